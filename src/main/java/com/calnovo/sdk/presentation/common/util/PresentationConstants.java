package com.calnovo.sdk.presentation.common.util;

/**
 * Utility class with all the constants and reusable values for the presentation layer.
 */
public class PresentationConstants {

    /**
     * Sentinel for "not set"; only usable where -1 can never be a real value.
     */
    public static final int NO_VALUE = -1;

    /**
     * File name of the SharedPreferences store; changing it orphans values saved under the old
     * name.
     */
    public static final String PREF_NAME = "calnovo_sdk_prefs";

    /**
     * Preference keys; renaming any of them loses the value stored under the old key.
     */
    public static final String PREF_READER_MODE = "calnovo_reader_mode";
    public static final String PREF_READER_SCREEN_BRIGHTNESS = "calnovo_reader_screen_brightness";
    public static final String PREF_READER_FONT_SIZE = "calnovo_reader_font_size";

    /**
     * Default brightness, taken as the midpoint of the 0 to 255 window brightness scale.
     */
    public static final int MID_BRIGHTNESS_VALUE = 125;

    /**
     * Upper bounds in pixels for generated thumbnails.
     */
    public static final int MAX_WIDTH_THUMBNAIL = 480;
    public static final int MAX_HEIGHT_THUMBNAIL = 600;
}
