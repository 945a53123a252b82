/*
 * Holds named int identifiers as public static final fields, with no methods. Six get their value
 * in the static block; only zendesk-free inline field zendesk_category_list is a compile-time
 * constant that javac copies into callers.
 */
package app.prefs;

public final class ArrayIds {

    public static final int auth_options;

    public static final int library_sort;

    public static final int reader_mode_phone;

    public static final int reader_mode_tablet;

    public static final int search_options;

    public static final int tab_items;

    public static final int zendesk_category_list = 2130903063;

    static {
        auth_options = 2130903040;
        library_sort = 2130903050;
        reader_mode_phone = 2130903055;
        reader_mode_tablet = 2130903056;
        search_options = 2130903057;
        tab_items = 2130903058;
    }
}
