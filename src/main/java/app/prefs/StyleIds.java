/*
 * Names six int identifiers as public static final fields. Five are compile-time constants, while
 * remote_config_defaults gets 2132082690 in the static block and is read from this class at run
 * time.
 */
package app.prefs;

public final class StyleIds {

    public static final int remote_config_defaults;

    public static final int standalone_badge = 2132082692;

    public static final int standalone_badge_gravity_bottom_end = 2132082693;

    public static final int standalone_badge_gravity_bottom_start = 2132082694;

    public static final int standalone_badge_gravity_top_start = 2132082695;

    public static final int standalone_badge_offset = 2132082696;

    static {
        remote_config_defaults = 2132082690;
    }
}
