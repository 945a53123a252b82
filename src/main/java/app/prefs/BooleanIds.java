/*
 * Maps names to int identifiers through public static final fields and no methods. Fields given a
 * value where declared are compile-time constants that javac inlines into any class reading them,
 * so changing one means rebuilding those readers. The sixteen assigned in the static block are
 * read from this class at run time instead.
 */
package app.prefs;

public final class BooleanIds {

    public static final int abc_action_bar_embed_tabs = 2131034112;

    public static final int abc_allow_stacked_button_bar = 2131034113;

    public static final int abc_config_actionMenuItemAllCaps = 2131034114;

    public static final int allow_change_password = 2131034115;

    /**
     * Blank final, so it is not a constant expression: a switch can use allow_guest_user as a case
     * label but not this field, and reading it runs this class's static initializer first.
     */
    public static final int allow_delivery_emails;

    public static final int allow_guest_user = 2131034117;

    public static final int allow_marketing_emails;

    public static final int braintree_ignore_country;

    public static final int enable_firebase_analytics;

    public static final int has_auto_download;

    public static final int has_branch_io;

    public static final int has_faqs;

    public static final int has_multi_cydenex;

    public static final int hide_toc;

    public static final int in_app_reviews;

    public static final int isTablet;

    public static final int mtrl_btn_textappearance_all_caps = 2131034141;

    public static final int show_categories;

    public static final int supports_braintree;

    public static final int supports_google_iap;

    public static final int supports_paypal;

    public static final int yusp_recommendations;

    public static final int zendesk_show_contact_us = 2131034147;

    static {
        // Each blank final above must be assigned exactly once here, or compilation fails. The
        // value 2131034116 keeps the declared order, between allow_change_password at 2131034115
        // and allow_guest_user at 2131034117.
        allow_delivery_emails = 2131034116;
        allow_marketing_emails = 2131034118;
        braintree_ignore_country = 2131034119;
        enable_firebase_analytics = 2131034120;
        has_auto_download = 2131034121;
        has_branch_io = 2131034122;
        has_faqs = 2131034123;
        has_multi_cydenex = 2131034124;
        hide_toc = 2131034125;
        in_app_reviews = 2131034126;
        isTablet = 2131034127;
        show_categories = 2131034142;
        supports_braintree = 2131034143;
        supports_google_iap = 2131034144;
        supports_paypal = 2131034145;
        yusp_recommendations = 2131034146;
    }
}
