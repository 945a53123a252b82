/*
 * Holds named int identifiers as public static final fields, with no methods. Every value is
 * written inline except one, which the static block assigns. Values rise strictly in declaration
 * order, so no two fields in this class share a value.
 */
package app.prefs;

public final class DimenIds {

    public static final int abc_config_activityDefaultDur = 2131427328;

    public static final int abc_config_activityShortDur = 2131427329;

    public static final int app_bar_elevation_anim_duration = 2131427330;

    public static final int bottom_sheet_slide_duration = 2131427339;

    public static final int cancel_button_image_alpha = 2131427340;

    public static final int config_tooltipAnimTime = 2131427342;

    public static final int design_snackbar_text_max_lines = 2131427343;

    public static final int design_tab_indicator_anim_duration_ms = 2131427344;

    public static final int google_play_services_version = 2131427348;

    public static final int hide_password_duration = 2131427349;

    /**
     * The mtrl_ entries from here run consecutively from 2131427380 to 2131427389, one per field.
     */
    public static final int mtrl_badge_max_character_count = 2131427380;

    public static final int mtrl_btn_anim_delay_ms = 2131427381;

    public static final int mtrl_btn_anim_duration_ms = 2131427382;

    public static final int mtrl_calendar_header_orientation = 2131427383;

    public static final int mtrl_calendar_selection_text_lines = 2131427384;

    public static final int mtrl_calendar_year_selector_span = 2131427385;

    public static final int mtrl_card_anim_delay_ms = 2131427386;

    public static final int mtrl_card_anim_duration_ms = 2131427387;

    public static final int mtrl_chip_anim_duration = 2131427388;

    public static final int mtrl_tab_indicator_anim_duration_ms = 2131427389;

    /**
     * Assigned in the static block rather than here, so unlike its neighbours it cannot serve as a
     * switch case label or an annotation element value.
     */
    public static final int number_onboarding_cards;

    public static final int show_password_duration = 2131427397;

    public static final int status_bar_notification_info_maxnum = 2131427399;

    public static final int zenith_application_id = 2131427403;

    public static final int zenith_directory_id = 2131427404;

    public static final int zenith_project_id = 2131427405;

    static {
        // The value 2131427390 follows mtrl_tab_indicator_anim_duration_ms at 2131427389 and
        // precedes show_password_duration at 2131427397, keeping the rising order.
        number_onboarding_cards = 2131427390;
    }
}
