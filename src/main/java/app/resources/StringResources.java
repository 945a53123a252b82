/*
 * Gathers named int values in one holder so other code can refer to them by field name instead of
 * by raw number. Every field is public static final int, and the fields are grouped loosely by
 * feature area, with some groups marked by the javadoc blocks. Most fields have inline literal
 * initializers, which makes them compile-time constants that the compiler copies into any class
 * that reads them. Eleven fields are blank finals that get their values in the static block at the
 * end, so readers fetch those at run time, after the class is initialized. The class has no other
 * state and no methods.
 */
package app.resources;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated, so callers only ever read its static fields, as in StringResources.cancel.
 */
public final class StringResources {
    /**
     * Empty and private so that no instance can be made from outside, and an instance would carry
     * nothing anyway, since every field is static.
     */
    private StringResources() {
    }

    /**
     * A literal inline initializer makes this a constant variable, so a use such as
     * StringResources.cancel in another class is compiled as the literal 2131886521 itself. A
     * changed value here reaches those callers only once they are recompiled too. In return, these
     * fields can serve as switch case labels and annotation element values.
     */
    public static final int cancel = 2131886521;
    public static final int next = 2131886895;
    /**
     * These eight onboarding fields are blank finals with no initializer. Java requires the static
     * block below to assign each one exactly once, and a missing or repeated assignment is a
     * compile error. Because they are not constant variables, callers read the current value at
     * run time, and these fields cannot appear as switch case labels or annotation element values.
     */
    public static final int onboarding_step1_title;
    public static final int onboarding_step1_subtitle;
    public static final int onboarding_step2_title;
    public static final int onboarding_step2_subtitle;
    public static final int onboarding_step3_title;
    public static final int onboarding_step3_subtitle;
    public static final int onboarding_step4_title;
    public static final int onboarding_step4_subtitle;
    public static final int learn_more_about_auth = 2131886788;
    public static final int item_view_role_description = 2131886784;
    public static final int search_menu_title = 2131887069;
    public static final int appbar_scrolling_view_behavior = 2131886457;
    /**
     * The three character_counter fields take the consecutive values 2131886538 to 2131886540. The
     * compiler does not check these literals for clashes or gaps, so a mistyped digit silently
     * yields a different int, and possibly one another field already holds.
     */
    public static final int character_counter_content_description = 2131886538;
    public static final int character_counter_overflowed_content_description = 2131886539;
    public static final int character_counter_pattern = 2131886540;
    public static final int password_toggle_content_description = 2131886936;
    /**
     * path_password_eye is 2131886937, and its strike-through, mask-visible and
     * mask-strike-through variants are 2131886940, 2131886939 and 2131886938. Together the eye
     * fields fill 2131886937 to 2131886940, though not in declaration order, and
     * password_toggle_content_description sits just below them at 2131886936.
     */
    public static final int path_password_eye = 2131886937;
    public static final int path_password_strike_through = 2131886940;
    public static final int clear_text_end_icon_content_description = 2131886543;
    public static final int path_password_eye_mask_visible = 2131886939;
    public static final int path_password_eye_mask_strike_through = 2131886938;
    public static final int error_icon_content_description = 2131886638;
    public static final int exposed_dropdown_menu_content_description = 2131886688;
    /**
     * Names and numeric order need not agree. The range start here is 2131886813, while the range
     * end on the next line is 2131886812. Code must not derive one field from another by adding to
     * or subtracting from its value.
     */
    public static final int material_slider_range_start = 2131886813;
    public static final int material_slider_range_end = 2131886812;
    public static final int bottom_sheet_behavior = 2131886514;
    public static final int fab_transformation_sheet_behavior = 2131886692;
    public static final int fab_transformation_scrim_behavior = 2131886691;
    /**
     * Its value 2131886585 fills the one gap in the run of common_ fields declared further down,
     * which otherwise goes from 2131886577 to 2131886594.
     */
    public static final int common_google_play_services_unknown_issue = 2131886585;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886766;
    public static final int mtrl_chip_close_icon_content_description = 2131886818;
    public static final int mtrl_badge_numberless_content_description = 2131886817;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886820;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131886819;
    /**
     * The mtrl_picker values span 2131886821 to 2131886851 but are not declared in value order.
     * For example, mtrl_picker_cancel is 2131886824, while the two a11y month fields that come
     * last in the run hold the lowest values, 2131886821 and 2131886822.
     */
    public static final int mtrl_picker_range_header_only_start_selected = 2131886837;
    public static final int mtrl_picker_range_header_only_end_selected = 2131886836;
    public static final int mtrl_picker_range_header_selected = 2131886838;
    public static final int mtrl_picker_range_header_title = 2131886839;
    public static final int mtrl_picker_range_header_unselected = 2131886840;
    public static final int mtrl_picker_navigate_to_year_description = 2131886834;
    public static final int mtrl_picker_cancel = 2131886824;
    /**
     * This field shares the zui_ prefix of the zui_strings group below, and its value 2131887481
     * sits between zui_button_label_no at 2131887480 and zui_cell_text_suggested_article_header at
     * 2131887482. Moving the declaration into that group would change no value.
     */
    public static final int zui_button_label_yes = 2131887481;
    public static final int mtrl_picker_day_of_week_column_header = 2131886829;
    public static final int mtrl_picker_date_header_title = 2131886827;
    public static final int mtrl_picker_date_header_selected = 2131886826;
    public static final int mtrl_picker_date_header_unselected = 2131886828;
    public static final int mtrl_picker_invalid_format = 2131886830;
    public static final int mtrl_picker_invalid_format_use = 2131886832;
    public static final int mtrl_picker_invalid_format_example = 2131886831;
    public static final int mtrl_picker_invalid_range = 2131886833;
    public static final int mtrl_picker_out_of_range = 2131886835;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886848;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886850;
    public static final int mtrl_picker_toggle_to_year_selection = 2131886851;
    public static final int mtrl_picker_toggle_to_day_selection = 2131886849;
    public static final int mtrl_picker_text_input_day_abbr = 2131886845;
    public static final int mtrl_picker_text_input_month_abbr = 2131886846;
    public static final int mtrl_picker_text_input_year_abbr = 2131886847;
    public static final int mtrl_picker_text_input_date_hint = 2131886842;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886844;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886843;
    public static final int mtrl_picker_save = 2131886841;
    public static final int mtrl_picker_confirm = 2131886825;
    public static final int mtrl_picker_announce_current_selection = 2131886823;
    public static final int mtrl_picker_a11y_next_month = 2131886821;
    public static final int mtrl_picker_a11y_prev_month = 2131886822;
    public static final int verify = 2131887234;
    public static final int resend_code = 2131887057;
    public static final int title_activity_onboarding = 2131887216;
    public static final int app_name = 2131886454;

    /**
     * belvedere strings.
     */
    public static final int belvedere_stream_item_camera_tile_desc = 2131886498;
    /**
     * Counting the unnumbered camera tile field just above, the belvedere fields take every value
     * from 2131886487 to 2131886503 once each, 17 in all, in no value order. For instance, the
     * image select and unselect fields are 2131886500 and 2131886502, and the file ones are
     * 2131886499 and 2131886501.
     */
    public static final int belvedere_stream_item_select_image_desc = 2131886500;
    public static final int belvedere_stream_item_unselect_image_desc = 2131886502;
    public static final int belvedere_stream_item_select_file_desc = 2131886499;
    public static final int belvedere_stream_item_unselect_file_desc = 2131886501;
    public static final int belvedere_toolbar_desc_collapse = 2131886503;
    public static final int belvedere_fam_desc_expand_fam = 2131886490;
    public static final int belvedere_fam_desc_open_google_photos = 2131886492;
    public static final int belvedere_fam_desc_open_gallery = 2131886491;
    public static final int belvedere_fam_desc_collapse_fam = 2131886489;
    public static final int belvedere_permissions_denied = 2131886496;
    public static final int belvedere_dialog_camera = 2131886487;
    public static final int belvedere_dialog_gallery = 2131886488;
    public static final int belvedere_image_stream_title = 2131886494;
    public static final int belvedere_image_stream_unknown_app = 2131886495;
    public static final int belvedere_image_stream_file_too_large = 2131886493;
    public static final int belvedere_sdk_fpa_suffix_v2 = 2131886497;

    /**
     * zui_strings
     */
    public static final int zui_button_label_no = 2131887480;
    /**
     * Together with zui_button_label_yes among the picker fields, the zui_ fields take every value
     * from 2131887475 to 2131887497 once each. The attachment-indicator variants for no, one and n
     * attachments are 2131887477, 2131887478 and 2131887476, so reading them by plural form means
     * choosing the field, not adding to a base value.
     */
    public static final int zui_hint_type_message = 2131887487;
    public static final int zui_hint_write_a_message = 2131887488;
    public static final int zui_label_sent = 2131887495;
    public static final int zui_label_failed = 2131887491;
    public static final int zui_label_reconnecting = 2131887492;
    public static final int zui_label_send = 2131887494;
    public static final int zui_label_tap_retry = 2131887496;
    public static final int zui_retry_button_label = 2131887497;
    public static final int zui_label_retry_now = 2131887493;
    public static final int zui_failed_message_copy = 2131887484;
    public static final int zui_failed_message_retry = 2131887486;
    public static final int zui_failed_message_delete = 2131887485;
    public static final int zui_label_dialog_retry_btn = 2131887490;
    public static final int zui_label_dialog_delete_btn = 2131887489;
    public static final int zui_cell_text_suggested_article_header = 2131887482;
    public static final int zui_cell_text_suggested_articles_header = 2131887483;
    public static final int zui_bot_label = 2131887479;
    public static final int zui_attachment_indicator_no_attachments_selected_accessibility = 2131887477;
    public static final int zui_attachment_indicator_one_attachments_selected_accessibility = 2131887478;
    public static final int zui_attachment_indicator_n_attachments_selected_accessibility = 2131887476;
    public static final int zui_attachment_indicator_accessibility = 2131887475;

    /**
     * help_center strings
     */
    public static final int zs_view_article_voted_failed_accessibility_announce = 2131887301;
    /**
     * The zs_view_article fields, including zs_view_article_loading_title and
     * zs_view_article_error further down this group, cover 2131887294 to 2131887303 once each. The
     * two zs_help_center fields sit apart at 2131887268 and 2131887269.
     */
    public static final int zs_view_article_vote_no_remove_accessibility = 2131887298;
    public static final int zs_view_article_vote_yes_remove_accessibility = 2131887300;
    public static final int zs_view_article_loaded_accessibility = 2131887295;
    public static final int zs_view_article_voted_no_accessibility_announce = 2131887302;
    public static final int zs_view_article_vote_no_accessibility = 2131887297;
    public static final int zs_view_article_voted_yes_accessibility_announce = 2131887303;
    public static final int zs_view_article_vote_yes_accessibility = 2131887299;
    public static final int zs_help_center_search_loaded_accessibility = 2131887269;
    public static final int zs_help_center_content_loaded_accessibility = 2131887268;
    public static final int zs_view_article_loading_title = 2131887296;
    public static final int view_article_vote_prompt = 2131887240;
    public static final int view_article_seperator = 2131887239;
    public static final int view_article_html_body = 2131887238;
    /**
     * These unprefixed help and list fields have support_ counterparts further down with different
     * values, for example 2131886765 here against 2131887143 for
     * support_help_see_all_n_articles_label. Swapping one name for the other changes the int a
     * caller gets.
     */
    public static final int help_see_all_n_articles_label = 2131886765;
    public static final int help_see_all_articles_label = 2131886764;
    public static final int articles_list_fragment_no_articles_found = 2131886465;
    public static final int categories_list_fragment_error_message = 2131886532;
    public static final int sections_list_fragment_error_message = 2131887074;
    public static final int articles_list_fragment_error_message = 2131886464;
    public static final int view_article_attachments_error = 2131887237;
    public static final int zs_view_article_error = 2131887294;
    public static final int status_bar_notification_info_overflow = 2131887123;

    /**
     * API INFO
     */
    public static final int ll_manifest_host = 2131886804;
    /**
     * Despite the host names, each of these fields holds only an int such as 2131886804, and no
     * host text is stored anywhere in this class.
     */
    public static final int ll_analytics_host = 2131886793;
    public static final int ll_profiles_host = 2131886806;
    public static final int ll_live_logs_pairing_host = 2131886803;
    public static final int ll_push_api_host = 2131886807;
    public static final int ll_messaging_host = 2131886805;
    public static final int ll_test_devices_host = 2131886808;
    public static final int ll_test_push_events_host = 2131886809;
    public static final int ll_live_logs_host = 2131886802;

    /**
     * CONFIG VALUES
     */
    public static final int ll_app_key = 2131886794;

    /**
     * push channels
     */
    public static final int ll_default_push_channel_id = 2131886799;
    /**
     * Each channel has an id, a name and a description field. For places these are 2131886796,
     * 2131886797 and 2131886795, and for push they are 2131886799, 2131886800 and 2131886798, so
     * the description sits lowest in each triple.
     */
    public static final int ll_default_places_channel_id = 2131886796;
    public static final int ll_default_push_channel_name = 2131886800;
    public static final int ll_default_places_channel_name = 2131886797;

    public static final int ll_default_push_channel_description = 2131886798;
    public static final int ll_default_places_channel_description = 2131886795;

    /**
     * From the API INFO block down to here, the ll_ fields take every value from 2131886793 to
     * 2131886809 once each, 17 in all. The CONFIG VALUES field ll_app_key takes 2131886794, inside
     * that run.
     */
    public static final int ll_gcm_sender_id = 2131886801;

    /**
     * The abc_ fields run in strict step, each one more than the line above, from 2131886138 to
     * 2131886164, which gives 27 values. Since every value is its own literal, inserting or
     * removing a field here breaks that step without altering any other field.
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
     * These an_ fields use scattered values between 2131886318 and 2131886453. Unlike the three
     * an_ fields near the end of the class, which get their values in the static block, they are
     * compile-time constants.
     */
    public static final int an_legal = 2131886318;
    public static final int an_more = 2131886325;
    public static final int an_more_screen = 2131886326;
    public static final int an_param_article_id = 2131886329;
    public static final int an_param_banner_id = 2131886333;
    public static final int an_param_category_id = 2131886348;
    public static final int an_param_issue_id = 2131886362;
    public static final int an_param_list_id = 2131886371;
    public static final int an_param_publication_id = 2131886384;
    public static final int an_param_publication_name = 2131886385;
    public static final int an_value_sign_up_source_screen_deeplink = 2131886453;
    public static final int issue_detail_transition = 2131886774;
    public static final int toolbar_title_transition = 2131887229;

    public static final int need_some_help = 2131886890;
    public static final int ask_request_list_failed_request_message = 2131886466;
    public static final int request_list_activity_title = 2131887035;
    public static final int request_list_empty_text = 2131887037;
    public static final int request_list_error_message = 2131887038;
    public static final int request_list_ticket_closed = 2131887042;
    public static final int request_toolbar_last_reply = 2131887055;
    public static final int retry_view_button_label = 2131887062;
    public static final int processing = 2131886991;
    public static final int code = 2131886544;

    /**
     * Counting the five request_ fields above, the request_ fields take every value from
     * 2131887025 to 2131887056 once each, 32 in all, spread over three blocks in no value order.
     * For example, request_message_date_today is 2131887045 and request_message_date_yesterday is
     * 2131887046.
     */
    public static final int request_error_load_comments = 2131887033;
    public static final int request_menu_button_label_send = 2131887044;
    public static final int request_email_entry_hint = 2131887031;
    public static final int request_error_create_request = 2131887032;
    public static final int request_write_a_message = 2131887056;
    public static final int request_attachment_generic_unknown_app = 2131887026;
    public static final int request_list_me = 2131887040;
    public static final int request_message_inline_image_title_format = 2131887048;
    public static final int request_file_attachment_download_in_progress = 2131887034;
    public static final int request_list_re = 2131887041;

    public static final int request_message_date_yesterday = 2131887046;
    public static final int request_message_entry_hint = 2131887047;
    public static final int request_message_date_today = 2131887045;
    public static final int request_menu_button_label_add_attachments = 2131887043;
    public static final int request_retry_dialog_retry = 2131887053;
    public static final int request_dialog_button_label_cancel = 2131887028;
    public static final int request_retry_dialog_delete_message = 2131887052;
    public static final int request_dialog_title_unsaved_changes = 2131887030;
    public static final int request_dialog_button_label_delete = 2131887029;
    public static final int request_name_entry_hint = 2131887051;
    public static final int request_message_status_delivered = 2131887049;
    public static final int request_messages_status_error = 2131887050;
    public static final int request_dialog_body_unsaved_changes = 2131887027;
    public static final int request_list_empty_start_conversation = 2131887036;
    public static final int request_list_fragment_error_message = 2131887039;
    public static final int request_activity_title = 2131887025;
    public static final int request_system_message_closed_ticket = 2131887054;
    public static final int ss_challengeinfo_lable = 2131887120;
    public static final int challInfoText = 2131886536;
    public static final int singe_select_challenge_info = 2131887111;
    public static final int card_network = 2131886531;
    public static final int issuer_image = 2131886783;
    public static final int ps_image = 2131886996;
    public static final int textview = 2131887172;
    public static final int verify_by_phone = 2131887235;
    public static final int calnovo_have_account = 2131887265;
    public static final int calnovo_already_have_account = 2131887264;
    public static final int contact_fragment_title = 2131886599;
    public static final int zs_general_contact_us_button_label_accessibility = 2131887266;
    public static final int zs_general_referrer_logo_label_accessibility = 2131887267;
    public static final int secured_checkout = 2131887075;
    public static final int payment_security = 2131886953;
    public static final int continueText = 2131886604;
    /**
     * onboarding_start is 2131886911, one below onboarding_step1_subtitle at 2131886912. However,
     * this field is a compile-time constant and the step fields are not, so a change here needs
     * callers recompiled and a change there does not.
     */
    public static final int onboarding_start = 2131886911;
    /**
     * Like the onboarding step fields, these three are blank finals set in the static block.
     * Reading one from another class therefore starts initialization of this class if it has not
     * yet run, whereas reading an inline constant does not.
     */
    public static final int an_param_install_type;
    public static final int an_new_install;
    public static final int an_event_app_first_start;

    public static final int chip_text = 2131886541;
    /**
     * The common_ fields here follow declaration order from 2131886577 to 2131886594, except that
     * 2131886585 is skipped because the unknown_issue field near the top of the class holds it.
     */
    public static final int common_google_play_services_enable_button = 2131886577;
    public static final int common_google_play_services_enable_text = 2131886578;
    public static final int common_google_play_services_enable_title = 2131886579;
    public static final int common_google_play_services_install_button = 2131886580;
    public static final int common_google_play_services_install_text = 2131886581;
    public static final int common_google_play_services_install_title = 2131886582;
    public static final int common_google_play_services_notification_channel_name = 2131886583;
    public static final int common_google_play_services_notification_ticker = 2131886584;
    public static final int common_google_play_services_unsupported_text = 2131886586;
    public static final int common_google_play_services_update_button = 2131886587;
    public static final int common_google_play_services_update_text = 2131886588;
    public static final int common_google_play_services_update_title = 2131886589;
    public static final int common_google_play_services_updating_text = 2131886590;
    public static final int common_google_play_services_wear_update_text = 2131886591;
    public static final int common_open_on_phone = 2131886592;
    public static final int common_signin_button_text = 2131886593;
    public static final int common_signin_button_text_long = 2131886594;
    public static final int fcm_fallback_notification_channel_label = 2131886696;
    /**
     * help_search_no_results_label is 2131886762 and support_help_search_no_results_label on the
     * next line is 2131887141, so the two are distinct ints despite the shared suffix.
     */
    public static final int help_search_no_results_label = 2131886762;
    public static final int support_help_search_no_results_label = 2131887141;
    public static final int help_search_subtitle_format = 2131886763;

    public static final int icon_content_description = 2131886768;
    public static final int network_activity_no_connectivity = 2131886891;
    public static final int toolbar_title = 2131887228;
    public static final int zendesk_no_connectivity_error = 2131887252;
    /**
     * zsdk_an_param_issue_id is 2131887357, while an_param_issue_id above is 2131886362. The two
     * names differ only by prefix and are not interchangeable.
     */
    public static final int zsdk_an_param_issue_id = 2131887357;
    public static final int zsdk_an_param_page = 2131887361;
    public static final int zsdk_an_param_page_number = 2131887362;
    public static final int zendesk_retry_button_label = 2131887255;
    public static final int support_articles_list_fragment_no_articles_found = 2131887138;
    public static final int support_categories_list_fragment_error_message = 2131887139;
    public static final int support_sections_list_fragment_error_message = 2131887144;
    public static final int support_articles_list_fragment_error_message = 2131887137;
    public static final int support_help_see_all_n_articles_label = 2131887143;
    public static final int support_help_see_all_articles_label = 2131887142;
    public static final int support_activity_title = 2131887136;
    public static final int support_conversations_menu = 2131887140;

    /**
     * The six bottom_bar fields are consecutive, 2131886508 to 2131886513, and
     * bottom_sheet_behavior near the top of the class takes the next value, 2131886514.
     */
    public static final int bottom_bar_account = 2131886508;
    public static final int bottom_bar_explore = 2131886509;
    public static final int bottom_bar_latest_news = 2131886510;
    public static final int bottom_bar_read = 2131886511;
    public static final int bottom_bar_search = 2131886512;
    public static final int bottom_bar_shop = 2131886513;

    /**
     * The error_msg values 2131886639 to 2131886641 follow error_icon_content_description at
     * 2131886638, which is declared near the top of the class.
     */
    public static final int error_msg_invalid_email = 2131886639;
    public static final int error_msg_invalid_message = 2131886640;
    public static final int error_msg_invalid_name = 2131886641;

    /**
     * These 24 zs_request fields run in strict step, each one more than the line above, from
     * 2131887270 to 2131887293.
     */
    public static final int zs_request_announce_comment_created_accessibility = 2131887270;
    public static final int zs_request_announce_comment_failed_accessibility = 2131887271;
    public static final int zs_request_announce_comments_loaded_accessibility = 2131887272;
    public static final int zs_request_attachment_carousel_attachment_accessibility = 2131887273;
    public static final int zs_request_attachment_carousel_remove_attachment_accessibility = 2131887274;
    public static final int zs_request_attachment_indicator_accessibility = 2131887275;
    public static final int zs_request_attachment_indicator_n_attachments_selected_accessibility = 2131887276;
    public static final int zs_request_attachment_indicator_no_attachments_selected_accessibility = 2131887277;
    public static final int zs_request_attachment_indicator_one_attachments_selected_accessibility = 2131887278;
    public static final int zs_request_contact_option_leave_a_message = 2131887279;
    public static final int zs_request_list_content_load_failed_accessibility = 2131887280;
    public static final int zs_request_list_content_loaded_accessibility = 2131887281;
    public static final int zs_request_list_content_loaded_empty_accessibility = 2131887282;
    public static final int zs_request_list_content_loading_accessibility = 2131887283;
    public static final int zs_request_message_agent_file_accessibility = 2131887284;
    public static final int zs_request_message_agent_image_accessibility = 2131887285;
    public static final int zs_request_message_agent_sent_accessibility = 2131887286;
    public static final int zs_request_message_agent_text_accessibility = 2131887287;
    public static final int zs_request_message_user_error_accessibility = 2131887288;
    public static final int zs_request_message_user_file_accessibility = 2131887289;
    public static final int zs_request_message_user_image_accessibility = 2131887290;
    public static final int zs_request_message_user_sent_accessibility = 2131887291;
    public static final int zs_request_message_user_text_accessibility = 2131887292;
    public static final int zs_request_toolbar_accessibility = 2131887293;

    // Assigned here rather than inline, so these are not compile-time constants.
    static {
        // Java runs this block once, when the class is initialized, and it must assign each of the
        // eleven blank finals exactly once. Removing a line or adding a second assignment to the
        // same field fails compilation. The order of the assignments here has no effect, because
        // none of them reads another field.
        an_event_app_first_start = 2131886300;
        an_new_install = 2131886327;
        an_param_install_type = 2131886361;
        // For each step the subtitle is one below the title. Step 1 takes 2131886912 and
        // 2131886913, and so on up to step 4 at 2131886918 and 2131886919, giving eight
        // consecutive values.
        onboarding_step1_subtitle = 2131886912;
        onboarding_step1_title = 2131886913;
        onboarding_step2_subtitle = 2131886914;
        onboarding_step2_title = 2131886915;
        onboarding_step3_subtitle = 2131886916;
        onboarding_step3_title = 2131886917;
        onboarding_step4_subtitle = 2131886918;
        onboarding_step4_title = 2131886919;
    }

}
