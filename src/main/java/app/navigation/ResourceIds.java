/*
 * Holds int ids as compile-time constants, one per name, so code can refer to an entry by name
 * instead of by a raw number. Each field is static final with a literal value, so javac copies the
 * value into any class that reads it. Changing a number here reaches a caller only after that
 * caller is recompiled. The values rise strictly from the first field to the last and none
 * repeats. Some name groups form runs of consecutive numbers, and there are gaps between groups.
 */
package app.navigation;

/**
 * String resource ids.
 */
public final class ResourceIds {
	/**
	 * The 27 abc_ ids run without a gap from 2131886138 to 2131886164, one step per field. Nothing
	 * in the class enforces this order or uniqueness. The compiler accepts two names with the same
	 * number, so keeping fields sorted by value is what makes a duplicate easy to spot.
	 */
	public final static int abc_action_bar_home_description = 2131886138;
	public final static int abc_action_bar_up_description = 2131886139;
	public final static int abc_action_menu_overflow_description = 2131886140;
	public final static int abc_action_mode_done = 2131886141;
	public final static int abc_activity_chooser_view_see_all = 2131886142;
	public final static int abc_activitychooserview_choose_application = 2131886143;
	public final static int abc_capital_off = 2131886144;
	public final static int abc_capital_on = 2131886145;
	public final static int abc_menu_alt_shortcut_label = 2131886146;
	public final static int abc_menu_ctrl_shortcut_label = 2131886147;
	public final static int abc_menu_delete_shortcut_label = 2131886148;
	public final static int abc_menu_enter_shortcut_label = 2131886149;
	public final static int abc_menu_function_shortcut_label = 2131886150;
	public final static int abc_menu_meta_shortcut_label = 2131886151;
	public final static int abc_menu_shift_shortcut_label = 2131886152;
	public final static int abc_menu_space_shortcut_label = 2131886153;
	public final static int abc_menu_sym_shortcut_label = 2131886154;
	public final static int abc_prepend_shortcut_label = 2131886155;
	public final static int abc_search_hint = 2131886156;
	public final static int abc_searchview_description_clear = 2131886157;
	public final static int abc_searchview_description_query = 2131886158;
	public final static int abc_searchview_description_search = 2131886159;
	public final static int abc_searchview_description_submit = 2131886160;
	public final static int abc_searchview_description_voice = 2131886161;
	public final static int abc_shareactionprovider_share_with = 2131886162;
	public final static int abc_shareactionprovider_share_with_application = 2131886163;
	public final static int abc_toolbar_collapse_description = 2131886164;
	/**
	 * Spacing between values carries no meaning here. In this group the steps are 18, 7, 1, 1 and
	 * 2 (2131886300 to 2131886318, 2131886325, 2131886326, 2131886327, 2131886329). Readers of
	 * these ids should look them up by name and never compute one id from another.
	 */
	public final static int an_event_app_first_start = 2131886300;
	public final static int an_legal = 2131886318;
	public final static int an_more = 2131886325;
	public final static int an_more_screen = 2131886326;
	public final static int an_new_install = 2131886327;
	public final static int an_param_article_id = 2131886329;
	public final static int an_param_banner_id = 2131886333;
	public final static int an_param_category_id = 2131886348;
	public final static int an_param_install_type = 2131886361;
	public final static int an_param_issue_id = 2131886362;
	public final static int an_param_list_id = 2131886371;
	public final static int an_param_publication_id = 2131886384;
	public final static int an_param_publication_name = 2131886385;
	public final static int an_value_sign_up_source_screen_deeplink = 2131886453;
	public final static int app_name = 2131886454;
	public final static int appbar_scrolling_view_behavior = 2131886457;
	/**
	 * The six bottom_bar_ ids are consecutive, 2131886508 to 2131886513, and bottom_sheet_behavior
	 * follows at 2131886514. This adjacency comes only from the literals, not from any rule in the
	 * class.
	 */
	public final static int bottom_bar_account = 2131886508;
	public final static int bottom_bar_explore = 2131886509;
	public final static int bottom_bar_latest_news = 2131886510;
	public final static int bottom_bar_read = 2131886511;
	public final static int bottom_bar_search = 2131886512;
	public final static int bottom_bar_shop = 2131886513;
	public final static int bottom_sheet_behavior = 2131886514;
	public final static int character_counter_content_description = 2131886538;
	public final static int character_counter_overflowed_content_description = 2131886539;
	public final static int character_counter_pattern = 2131886540;
	public final static int chip_text = 2131886541;
	public final static int clear_text_end_icon_content_description = 2131886543;
	/**
	 * The common_ fields, from this line through common_signin_button_text_long, are 18
	 * consecutive values from 2131886577 to 2131886594.
	 */
	public final static int common_google_play_services_enable_button = 2131886577;
	public final static int common_google_play_services_enable_text = 2131886578;
	public final static int common_google_play_services_enable_title = 2131886579;
	public final static int common_google_play_services_install_button = 2131886580;
	public final static int common_google_play_services_install_text = 2131886581;
	public final static int common_google_play_services_install_title = 2131886582;
	public final static int common_google_play_services_notification_channel_name = 2131886583;
	public final static int common_google_play_services_notification_ticker = 2131886584;
	public final static int common_google_play_services_unknown_issue = 2131886585;
	public final static int common_google_play_services_unsupported_text = 2131886586;
	public final static int common_google_play_services_update_button = 2131886587;
	public final static int common_google_play_services_update_text = 2131886588;
	public final static int common_google_play_services_update_title = 2131886589;
	public final static int common_google_play_services_updating_text = 2131886590;
	public final static int common_google_play_services_wear_update_text = 2131886591;
	public final static int common_open_on_phone = 2131886592;
	public final static int common_signin_button_text = 2131886593;
	public final static int common_signin_button_text_long = 2131886594;
	public final static int error_icon_content_description = 2131886638;
	public final static int exposed_dropdown_menu_content_description = 2131886688;
	public final static int fab_transformation_scrim_behavior = 2131886691;
	public final static int fab_transformation_sheet_behavior = 2131886692;
	public final static int hide_bottom_view_on_scroll_behavior = 2131886766;
	public final static int icon_content_description = 2131886768;
	public final static int issue_detail_transition = 2131886774;
	public final static int item_view_role_description = 2131886784;
	/**
	 * End is declared, and numbered, one below start. Fields follow their names alphabetically
	 * here, so the numeric order says nothing about what a pair of ids means.
	 */
	public final static int material_slider_range_end = 2131886812;
	public final static int material_slider_range_start = 2131886813;
	/**
	 * The mtrl_ fields are 35 consecutive values, 2131886817 to 2131886851. The mtrl_picker_ run
	 * inside them covers the last 31 of these.
	 */
	public final static int mtrl_badge_numberless_content_description = 2131886817;
	public final static int mtrl_chip_close_icon_content_description = 2131886818;
	public final static int mtrl_exceed_max_badge_number_content_description = 2131886819;
	public final static int mtrl_exceed_max_badge_number_suffix = 2131886820;
	public final static int mtrl_picker_a11y_next_month = 2131886821;
	public final static int mtrl_picker_a11y_prev_month = 2131886822;
	public final static int mtrl_picker_announce_current_selection = 2131886823;
	public final static int mtrl_picker_cancel = 2131886824;
	public final static int mtrl_picker_confirm = 2131886825;
	public final static int mtrl_picker_date_header_selected = 2131886826;
	public final static int mtrl_picker_date_header_title = 2131886827;
	public final static int mtrl_picker_date_header_unselected = 2131886828;
	public final static int mtrl_picker_day_of_week_column_header = 2131886829;
	public final static int mtrl_picker_invalid_format = 2131886830;
	public final static int mtrl_picker_invalid_format_example = 2131886831;
	public final static int mtrl_picker_invalid_format_use = 2131886832;
	public final static int mtrl_picker_invalid_range = 2131886833;
	public final static int mtrl_picker_navigate_to_year_description = 2131886834;
	public final static int mtrl_picker_out_of_range = 2131886835;
	public final static int mtrl_picker_range_header_only_end_selected = 2131886836;
	public final static int mtrl_picker_range_header_only_start_selected = 2131886837;
	public final static int mtrl_picker_range_header_selected = 2131886838;
	public final static int mtrl_picker_range_header_title = 2131886839;
	public final static int mtrl_picker_range_header_unselected = 2131886840;
	public final static int mtrl_picker_save = 2131886841;
	public final static int mtrl_picker_text_input_date_hint = 2131886842;
	public final static int mtrl_picker_text_input_date_range_end_hint = 2131886843;
	public final static int mtrl_picker_text_input_date_range_start_hint = 2131886844;
	public final static int mtrl_picker_text_input_day_abbr = 2131886845;
	public final static int mtrl_picker_text_input_month_abbr = 2131886846;
	public final static int mtrl_picker_text_input_year_abbr = 2131886847;
	public final static int mtrl_picker_toggle_to_calendar_input_mode = 2131886848;
	public final static int mtrl_picker_toggle_to_day_selection = 2131886849;
	public final static int mtrl_picker_toggle_to_text_input_mode = 2131886850;
	public final static int mtrl_picker_toggle_to_year_selection = 2131886851;
	/**
	 * password_toggle_content_description and the four path_password_ ids form one consecutive
	 * run, 2131886936 to 2131886940, even though the prefixes differ.
	 */
	public final static int password_toggle_content_description = 2131886936;
	public final static int path_password_eye = 2131886937;
	public final static int path_password_eye_mask_strike_through = 2131886938;
	public final static int path_password_eye_mask_visible = 2131886939;
	public final static int path_password_strike_through = 2131886940;
	/**
	 * The value jumps here from 2131886940 to 2131887069, so the spacing between neighbouring
	 * names can be large as well as one.
	 */
	public final static int search_menu_title = 2131887069;
	public final static int status_bar_notification_info_overflow = 2131887123;
	public final static int toolbar_title_transition = 2131887229;
	/**
	 * The calnovo_ entries break the alphabetical order followed up to toolbar_title_transition,
	 * yet they continue the rising values. Through the whole class it is the values, not the
	 * names, that stay in order.
	 */
	public final static int calnovo_already_have_account = 2131887264;
	public final static int calnovo_have_account = 2131887265;
	/**
	 * zsdk_an_param_page_number is one above zsdk_an_param_page, but zsdk_an_param_issue_id sits
	 * four below that at 2131887357. Even names that share a prefix cannot be assumed to be
	 * adjacent.
	 */
	public final static int zsdk_an_param_issue_id = 2131887357;
	public final static int zsdk_an_param_page = 2131887361;
	public final static int zsdk_an_param_page_number = 2131887362;

	/**
	 * With the class final and this constructor private, code reaches the fields only through the
	 * class name and never through an instance.
	 */
	private ResourceIds() {
		/* inhibit creation */
	}
}
