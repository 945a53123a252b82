/*
 * Holds int identifiers for boolean settings, one public static final field each, in a final class
 * with a private constructor. Every field except isTablet is a compile-time constant that javac
 * inlines into readers; isTablet is set in the static block, and values rise in declaration order
 * from 2131034112 to 2131034149.
 */
package app.resources;

public final class BoolResources {
  public static final int abc_action_bar_embed_tabs = 2131034112;

  public static final int abc_allow_stacked_button_bar = 2131034113;

  public static final int abc_config_actionMenuItemAllCaps = 2131034114;

  /**
   * Blank final, assigned once in the static block, so it is read at run time rather than inlined;
   * is_tablet below is a separate field, 2131034129, two above this one's 2131034127.
   */
  public static final int isTablet;

  public static final int is_tablet = 2131034129;

  public static final int ll_collect_adid = 2131034130;

  public static final int ll_collect_android_id = 2131034131;

  public static final int ll_fcm_push_services_enabled = 2131034132;

  public static final int ll_gdpr_server_integration = 2131034133;

  public static final int ll_ignore_standard_event_clv = 2131034134;

  public static final int ll_live_logging_enabled = 2131034135;

  public static final int ll_places_background_service_enabled = 2131034136;

  public static final int ll_places_enabled = 2131034137;

  public static final int ll_push_tracking_activity_enabled = 2131034138;

  public static final int ll_referral_receiver_enabled = 2131034139;

  public static final int ll_use_https = 2131034140;

  public static final int mtrl_btn_textappearance_all_caps = 2131034141;

  public static final int zs_request_image_picker_full_screen = 2131034148;

  public static final int zsdk_isTablet = 2131034149;

  static {
    isTablet = 2131034127;
  }

  private BoolResources() {
  }
}
