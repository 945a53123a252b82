/*
 * Names int identifiers as public static final fields with no methods or other state. Most fields
 * are initialized inline and so are compile-time constants that javac inlines into readers. The
 * twenty-one fields assigned in the static block are instead loaded from this class when read,
 * which also makes the JVM initialize this class at that moment. Values climb strictly from top to
 * bottom, so each field's value is unique within the class.
 */
package app.prefs;

public final class StringIds {

    /**
     * The abc_ entries down to abc_toolbar_collapse_description are consecutive, 2131886138
     * through 2131886164, twenty-seven fields.
     */
    public static final int abc_action_bar_home_description = 2131886138;

    public static final int abc_action_bar_up_description = 2131886139;

    public static final int abc_action_menu_overflow_description = 2131886140;

    public static final int abc_action_mode_done = 2131886141;

    public static final int abc_activity_chooser_view_see_all = 2131886142;

    public static final int abc_activitychooserview_choose_application = 2131886143;

    public static final int abc_capital_off = 2131886144;

    public static final int abc_capital_on = 2131886145;

    public static final int abc_menu_alt_shortcut_label = 2131886146;

    public static final int abc_menu_ctrl_shortcut_label = 2131886147;

    public static final int abc_menu_delete_shortcut_label = 2131886148;

    public static final int abc_menu_enter_shortcut_label = 2131886149;

    public static final int abc_menu_function_shortcut_label = 2131886150;

    public static final int abc_menu_meta_shortcut_label = 2131886151;

    public static final int abc_menu_shift_shortcut_label = 2131886152;

    public static final int abc_menu_space_shortcut_label = 2131886153;

    public static final int abc_menu_sym_shortcut_label = 2131886154;

    public static final int abc_prepend_shortcut_label = 2131886155;

    public static final int abc_search_hint = 2131886156;

    public static final int abc_searchview_description_clear = 2131886157;

    public static final int abc_searchview_description_query = 2131886158;

    public static final int abc_searchview_description_search = 2131886159;

    public static final int abc_searchview_description_submit = 2131886160;

    public static final int abc_searchview_description_voice = 2131886161;

    public static final int abc_shareactionprovider_share_with = 2131886162;

    public static final int abc_shareactionprovider_share_with_application = 2131886163;

    public static final int abc_toolbar_collapse_description = 2131886164;

    /**
     * Blank final beside inline neighbours. Its value 2131886455 is one below app_version's
     * 2131886456, yet only app_version can be used in a switch case label or an annotation
     * element.
     */
    public static final int app_package_name;

    public static final int app_version = 2131886456;

    public static final int appbar_scrolling_view_behavior = 2131886457;

    public static final int application_name = 2131886458;

    public static final int bottom_sheet_behavior = 2131886514;

    /**
     * Both ccpa_ fields are blank finals with adjacent values, 2131886534 and 2131886535.
     */
    public static final int ccpa_title;

    public static final int ccpa_url;

    public static final int character_counter_content_description = 2131886538;

    public static final int character_counter_overflowed_content_description = 2131886539;

    public static final int character_counter_pattern = 2131886540;

    public static final int chip_text = 2131886541;

    public static final int clear_text_end_icon_content_description = 2131886543;

    public static final int common_google_play_services_unknown_issue = 2131886585;

    /**
     * contact_us_email and contact_us_url are not adjacent: 2131886600 and 2131886602 leave a gap
     * that no field in this class fills.
     */
    public static final int contact_us_email;

    public static final int contact_us_url;

    public static final int custom_privacy_policy_url;

    public static final int deeplink_scheme = 2131886611;

    public static final int do_not_sell_data_title;

    public static final int do_not_sell_data_url;

    public static final int error_icon_content_description = 2131886638;

    public static final int exposed_dropdown_menu_content_description = 2131886688;

    /**
     * external_url is assigned in the static block while external_url_title directly below is
     * inline. Of the pair 2131886689 and 2131886690, only the title is inlined into callers.
     */
    public static final int external_url;

    public static final int external_url_title = 2131886690;

    public static final int fab_transformation_scrim_behavior = 2131886691;

    public static final int fab_transformation_sheet_behavior = 2131886692;

    public static final int fh_login_url;

    public static final int hide_bottom_view_on_scroll_behavior = 2131886766;

    public static final int icon_content_description = 2131886768;

    public static final int initial_tab = 2131886771;

    public static final int item_view_role_description = 2131886784;

    public static final int latest_news_url;

    public static final int material_slider_range_end = 2131886812;

    public static final int material_slider_range_start = 2131886813;

    /**
     * The mtrl_ entries from here to mtrl_picker_toggle_to_year_selection form an unbroken run
     * from 2131886817 to 2131886851. That run has thirty-five fields, of which the last thirty-one
     * are mtrl_picker_ entries.
     */
    public static final int mtrl_badge_numberless_content_description = 2131886817;

    public static final int mtrl_chip_close_icon_content_description = 2131886818;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131886819;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131886820;

    public static final int mtrl_picker_a11y_next_month = 2131886821;

    public static final int mtrl_picker_a11y_prev_month = 2131886822;

    public static final int mtrl_picker_announce_current_selection = 2131886823;

    public static final int mtrl_picker_cancel = 2131886824;

    public static final int mtrl_picker_confirm = 2131886825;

    public static final int mtrl_picker_date_header_selected = 2131886826;

    public static final int mtrl_picker_date_header_title = 2131886827;

    public static final int mtrl_picker_date_header_unselected = 2131886828;

    public static final int mtrl_picker_day_of_week_column_header = 2131886829;

    public static final int mtrl_picker_invalid_format = 2131886830;

    public static final int mtrl_picker_invalid_format_example = 2131886831;

    public static final int mtrl_picker_invalid_format_use = 2131886832;

    public static final int mtrl_picker_invalid_range = 2131886833;

    public static final int mtrl_picker_navigate_to_year_description = 2131886834;

    public static final int mtrl_picker_out_of_range = 2131886835;

    public static final int mtrl_picker_range_header_only_end_selected = 2131886836;

    public static final int mtrl_picker_range_header_only_start_selected = 2131886837;

    public static final int mtrl_picker_range_header_selected = 2131886838;

    public static final int mtrl_picker_range_header_title = 2131886839;

    public static final int mtrl_picker_range_header_unselected = 2131886840;

    public static final int mtrl_picker_save = 2131886841;

    public static final int mtrl_picker_text_input_date_hint = 2131886842;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886843;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886844;

    public static final int mtrl_picker_text_input_day_abbr = 2131886845;

    public static final int mtrl_picker_text_input_month_abbr = 2131886846;

    public static final int mtrl_picker_text_input_year_abbr = 2131886847;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886848;

    public static final int mtrl_picker_toggle_to_day_selection = 2131886849;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886850;

    public static final int mtrl_picker_toggle_to_year_selection = 2131886851;

    public static final int password_toggle_content_description = 2131886936;

    /**
     * The four path_ entries take 2131886937 to 2131886940, directly after
     * password_toggle_content_description at 2131886936.
     */
    public static final int path_password_eye = 2131886937;

    public static final int path_password_eye_mask_strike_through = 2131886938;

    public static final int path_password_eye_mask_visible = 2131886939;

    public static final int path_password_strike_through = 2131886940;

    /**
     * pdf_reading_mode (2131886966) and text_reading_mode (2131887169) are both static-block
     * fields, but they lie far apart in value, each following its position in the declaration
     * order.
     */
    public static final int pdf_reading_mode;

    public static final int privacy_policy_url;

    /**
     * publication_id is 2131886999 while publisher_id is 2131887001, so the two differ by 2, not
     * 1. publisher_name follows publisher_id directly at 2131887002.
     */
    public static final int publication_id;

    public static final int publisher_id;

    public static final int publisher_name;

    /**
     * search_authority and search_menu_title are inline constants four apart, 2131887065 and
     * 2131887069.
     */
    public static final int search_authority = 2131887065;

    public static final int search_menu_title = 2131887069;

    /**
     * Both share_redirect_ fields are blank finals with adjacent values: 2131887091 for the
     * magazine variant and 2131887092 for the plain one.
     */
    public static final int share_redirect_magazine_url;

    public static final int share_redirect_url;

    public static final int status_bar_notification_info_overflow = 2131887123;

    public static final int task_affinity = 2131887159;

    /**
     * The two terms_ fields are blank finals at 2131887161 and 2131887162, two above task_affinity
     * at 2131887159.
     */
    public static final int terms_and_conditions_url;

    public static final int terms_of_service_url;

    public static final int text_reading_mode;

    /**
     * From here to the end every field is inline, with values from 2131887249 to 2131887263.
     */
    public static final int zendesk_application_id = 2131887249;

    public static final int zendesk_label = 2131887251;

    public static final int zendesk_oauth_client_id = 2131887253;

    public static final int zendesk_url = 2131887258;

    public static final int zenith_client_id = 2131887259;

    public static final int zenith_client_secret = 2131887260;

    public static final int zenith_environment_label = 2131887261;

    public static final int zenith_host = 2131887262;

    public static final int zenith_version = 2131887263;

    static {
        // Assignments follow the declaration order of the blank finals. Each must be assigned
        // exactly once, since a missing or repeated assignment to a static final field is a
        // compile error.
        app_package_name = 2131886455;
        ccpa_title = 2131886534;
        ccpa_url = 2131886535;
        contact_us_email = 2131886600;
        contact_us_url = 2131886602;
        custom_privacy_policy_url = 2131886609;
        do_not_sell_data_title = 2131886623;
        do_not_sell_data_url = 2131886624;
        external_url = 2131886689;
        fh_login_url = 2131886697;
        latest_news_url = 2131886787;
        pdf_reading_mode = 2131886966;
        privacy_policy_url = 2131886990;
        publication_id = 2131886999;
        publisher_id = 2131887001;
        publisher_name = 2131887002;
        share_redirect_magazine_url = 2131887091;
        share_redirect_url = 2131887092;
        terms_and_conditions_url = 2131887161;
        terms_of_service_url = 2131887162;
        text_reading_mode = 2131887169;
    }
}
