/*
 * Supplies named int identifiers as public static final fields and has no methods or state beyond
 * them. All but one field carry their value inline and are compile-time constants that javac
 * copies into every class that reads them. Changing such a value leaves previously built callers
 * holding the old number until they are rebuilt. Values increase strictly from top to bottom, so
 * no two fields here share an identifier.
 */
package app.resources.drawable;

public final class DrawableIds {

    /**
     * The abc_ entries from here through abc_vector_test take consecutive values 2131230733 to
     * 2131230818, a run of 86 fields with no gaps.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230733;

    public static final int abc_action_bar_item_background_material = 2131230734;

    public static final int abc_btn_borderless_material = 2131230735;

    public static final int abc_btn_check_material = 2131230736;

    public static final int abc_btn_check_material_anim = 2131230737;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230738;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230739;

    public static final int abc_btn_colored_material = 2131230740;

    public static final int abc_btn_default_mtrl_shape = 2131230741;

    public static final int abc_btn_radio_material = 2131230742;

    public static final int abc_btn_radio_material_anim = 2131230743;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230744;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230745;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230746;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230747;

    public static final int abc_cab_background_internal_bg = 2131230748;

    public static final int abc_cab_background_top_material = 2131230749;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230750;

    public static final int abc_control_background_material = 2131230751;

    public static final int abc_dialog_material_background = 2131230752;

    public static final int abc_edit_text_material = 2131230753;

    public static final int abc_ic_ab_back_material = 2131230754;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230755;

    public static final int abc_ic_clear_material = 2131230756;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230757;

    public static final int abc_ic_go_search_api_material = 2131230758;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230759;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230760;

    public static final int abc_ic_menu_overflow_material = 2131230761;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230762;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230763;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230764;

    public static final int abc_ic_search_api_material = 2131230765;

    public static final int abc_ic_star_black_16dp = 2131230766;

    public static final int abc_ic_star_black_36dp = 2131230767;

    public static final int abc_ic_star_black_48dp = 2131230768;

    public static final int abc_ic_star_half_black_16dp = 2131230769;

    public static final int abc_ic_star_half_black_36dp = 2131230770;

    public static final int abc_ic_star_half_black_48dp = 2131230771;

    public static final int abc_ic_voice_search_api_material = 2131230772;

    /**
     * In every abc_ dark and light pair here and below, the dark entry is exactly one below its
     * light partner, for example 2131230773 against 2131230774.
     */
    public static final int abc_item_background_holo_dark = 2131230773;

    public static final int abc_item_background_holo_light = 2131230774;

    public static final int abc_list_divider_material = 2131230775;

    public static final int abc_list_divider_mtrl_alpha = 2131230776;

    public static final int abc_list_focused_holo = 2131230777;

    public static final int abc_list_longpressed_holo = 2131230778;

    public static final int abc_list_pressed_holo_dark = 2131230779;

    public static final int abc_list_pressed_holo_light = 2131230780;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230781;

    public static final int abc_list_selector_background_transition_holo_light = 2131230782;

    public static final int abc_list_selector_disabled_holo_dark = 2131230783;

    public static final int abc_list_selector_disabled_holo_light = 2131230784;

    public static final int abc_list_selector_holo_dark = 2131230785;

    public static final int abc_list_selector_holo_light = 2131230786;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230787;

    public static final int abc_popup_background_mtrl_mult = 2131230788;

    public static final int abc_ratingbar_indicator_material = 2131230789;

    public static final int abc_ratingbar_material = 2131230790;

    public static final int abc_ratingbar_small_material = 2131230791;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230792;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230793;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230794;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230795;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230796;

    public static final int abc_seekbar_thumb_material = 2131230797;

    public static final int abc_seekbar_tick_mark_material = 2131230798;

    public static final int abc_seekbar_track_material = 2131230799;

    public static final int abc_spinner_mtrl_am_alpha = 2131230800;

    public static final int abc_spinner_textfield_background_material = 2131230801;

    public static final int abc_switch_thumb_material = 2131230802;

    public static final int abc_switch_track_mtrl_alpha = 2131230803;

    public static final int abc_tab_indicator_material = 2131230804;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230805;

    public static final int abc_text_cursor_material = 2131230806;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131230807;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230808;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230809;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230810;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230811;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230812;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230813;

    public static final int abc_textfield_default_mtrl_alpha = 2131230814;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230815;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230816;

    public static final int abc_textfield_search_material = 2131230817;

    public static final int abc_vector_test = 2131230818;

    /**
     * The two avd_ entries are adjacent, 2131230826 and 2131230827, but start eight above
     * abc_vector_test, so identifiers are not contiguous across prefixes.
     */
    public static final int avd_hide_password = 2131230826;

    public static final int avd_show_password = 2131230827;

    /**
     * Five bottom_navigation_bar_ entries occupy 2131230842 to 2131230846 in one unbroken run.
     */
    public static final int bottom_navigation_bar_account = 2131230842;

    public static final int bottom_navigation_bar_explore = 2131230843;

    public static final int bottom_navigation_bar_library = 2131230844;

    public static final int bottom_navigation_bar_search = 2131230845;

    public static final int bottom_navigation_bar_store = 2131230846;

    /**
     * The btn_ checkbox and radio entries fill 2131230850 to 2131230857. Each static state is
     * followed directly by its animation entry, e.g. btn_radio_off_mtrl at 2131230854 then
     * btn_radio_off_to_on_mtrl_animation at 2131230855.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230850;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230851;

    public static final int btn_checkbox_unchecked_mtrl = 2131230852;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230853;

    public static final int btn_radio_off_mtrl = 2131230854;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230855;

    public static final int btn_radio_on_mtrl = 2131230856;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230857;

    /**
     * The common_ entries run from 2131230910 to 2131230928 without gaps. Within them the dark and
     * light families sit five apart (2131230911 and 2131230916), unlike the one-apart abc_ pairs.
     */
    public static final int common_full_open_on_phone = 2131230910;

    public static final int common_google_signin_btn_icon_dark = 2131230911;

    public static final int common_google_signin_btn_icon_dark_focused = 2131230912;

    public static final int common_google_signin_btn_icon_dark_normal = 2131230913;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230914;

    public static final int common_google_signin_btn_icon_disabled = 2131230915;

    public static final int common_google_signin_btn_icon_light = 2131230916;

    public static final int common_google_signin_btn_icon_light_focused = 2131230917;

    public static final int common_google_signin_btn_icon_light_normal = 2131230918;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131230919;

    public static final int common_google_signin_btn_text_dark = 2131230920;

    public static final int common_google_signin_btn_text_dark_focused = 2131230921;

    public static final int common_google_signin_btn_text_dark_normal = 2131230922;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131230923;

    public static final int common_google_signin_btn_text_disabled = 2131230924;

    public static final int common_google_signin_btn_text_light = 2131230925;

    public static final int common_google_signin_btn_text_light_focused = 2131230926;

    public static final int common_google_signin_btn_text_light_normal = 2131230927;

    public static final int common_google_signin_btn_text_light_normal_background = 2131230928;

    /**
     * The design_ entries span 2131230932 to 2131230937 consecutively, with design_ic_visibility
     * and its _off variant next to each other.
     */
    public static final int design_bottom_navigation_item_background = 2131230932;

    public static final int design_fab_background = 2131230933;

    public static final int design_ic_visibility = 2131230934;

    public static final int design_ic_visibility_off = 2131230935;

    public static final int design_password_eye = 2131230936;

    public static final int design_snackbar_background = 2131230937;

    public static final int googleg_disabled_color_18 = 2131231001;

    public static final int googleg_standard_color_18 = 2131231002;

    /**
     * The _active and _inactive pairs are not a fixed distance apart: ic_account_ differs by 2
     * (2131231006, 2131231008), ic_explore_ and ic_library_ by 1, and ic_store_ by 2. Each must be
     * looked up by name rather than derived by adding an offset.
     */
    public static final int ic_account_active = 2131231006;

    public static final int ic_account_inactive = 2131231008;

    public static final int ic_action_share = 2131231018;

    public static final int ic_category = 2131231034;

    public static final int ic_close = 2131231038;

    public static final int ic_explore_active = 2131231051;

    public static final int ic_explore_inactive = 2131231052;

    public static final int ic_filter_list = 2131231055;

    public static final int ic_language = 2131231066;

    public static final int ic_library_active = 2131231067;

    public static final int ic_library_inactive = 2131231068;

    /**
     * The four ic_mtrl_ entries are consecutive, 2131231074 to 2131231077.
     */
    public static final int ic_mtrl_checked_circle = 2131231074;

    public static final int ic_mtrl_chip_checked_black = 2131231075;

    public static final int ic_mtrl_chip_checked_circle = 2131231076;

    public static final int ic_mtrl_chip_close_circle = 2131231077;

    /**
     * ic_search_active and ic_search_inactive sit one apart at 2131231090 and 2131231091.
     */
    public static final int ic_search_active = 2131231090;

    public static final int ic_search_inactive = 2131231091;

    public static final int ic_store_active = 2131231103;

    public static final int ic_store_inactive = 2131231105;

    public static final int ic_toolbar_logo = 2131231112;

    /**
     * The seven material_ic_ entries hold consecutive values 2131231124 through 2131231130.
     */
    public static final int material_ic_calendar_black_24dp = 2131231124;

    public static final int material_ic_clear_black_24dp = 2131231125;

    public static final int material_ic_edit_black_24dp = 2131231126;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231127;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231128;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231129;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231130;

    /**
     * The mtrl_ entries from mtrl_dialog_background to mtrl_tabs_default_indicator take
     * consecutive values 2131231141 to 2131231149, nine fields.
     */
    public static final int mtrl_dialog_background = 2131231141;

    public static final int mtrl_dropdown_arrow = 2131231142;

    public static final int mtrl_ic_arrow_drop_down = 2131231143;

    public static final int mtrl_ic_arrow_drop_up = 2131231144;

    public static final int mtrl_ic_cancel = 2131231145;

    public static final int mtrl_ic_error = 2131231146;

    public static final int mtrl_popupmenu_background = 2131231147;

    public static final int mtrl_popupmenu_background_dark = 2131231148;

    public static final int mtrl_tabs_default_indicator = 2131231149;

    public static final int navigation_empty_icon = 2131231152;

    /**
     * Twelve notification_ and notify_ entries run unbroken from 2131231155 to 2131231166.
     */
    public static final int notification_action_background = 2131231155;

    public static final int notification_bg = 2131231156;

    public static final int notification_bg_low = 2131231157;

    public static final int notification_bg_low_normal = 2131231158;

    public static final int notification_bg_low_pressed = 2131231159;

    public static final int notification_bg_normal = 2131231160;

    public static final int notification_bg_normal_pressed = 2131231161;

    public static final int notification_icon_background = 2131231162;

    public static final int notification_template_icon_bg = 2131231163;

    public static final int notification_template_icon_low_bg = 2131231164;

    public static final int notification_tile_bg = 2131231165;

    public static final int notify_panel_notification_icon_bg = 2131231166;

    /**
     * Having no initializer here, this field makes case DrawableIds.placeholder: fail to compile,
     * while case DrawableIds.tab_indicator_default: compiles. Reading this field also triggers
     * initialization of this class.
     */
    public static final int placeholder;

    /**
     * tab_indicator_default and tab_indicator_selected sit at 2131231199 and 2131231200, eighteen
     * above placeholder.
     */
    public static final int tab_indicator_default = 2131231199;

    public static final int tab_indicator_selected = 2131231200;

    public static final int test_custom_background = 2131231202;

    /**
     * The tooltip_ pair ends the class at 2131231203 and 2131231204, with dark one below light as
     * in the abc_ pairs.
     */
    public static final int tooltip_frame_dark = 2131231203;

    public static final int tooltip_frame_light = 2131231204;

    static {
        // The static initializer assigns 2131231181, which falls between
        // notify_panel_notification_icon_bg at 2131231166 and tab_indicator_default at 2131231199,
        // keeping the strictly rising order. Omitting this assignment would leave the blank final
        // unassigned, which is a compile error.
        placeholder = 2131231181;
    }
}
