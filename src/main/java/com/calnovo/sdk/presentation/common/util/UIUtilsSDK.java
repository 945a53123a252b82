/*
 * Static helpers that classify the device as tablet or phone and as landscape or portrait, turn
 * those answers into plain strings for the reader, and hide the soft keyboard.
 */
package com.calnovo.sdk.presentation.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calnovo.sdk.R;

/**
 * Utility methods for the UI to be used in the SDK
 */
public class UIUtilsSDK {

    /**
     * Function to hide the soft keyboard for a determined field
     */
    public static void closeKeyboard(Context context, View v) {
        // A null view is ignored, so callers can pass whatever view currently has focus without
        // checking it first.
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Reads a boolean resource through the application context, so the answer follows the resource
     * qualifiers that match the current configuration.
     */
    public static boolean isTablet(Context context) {
        return context.getApplicationContext().getResources().getBoolean(R.bool.zsdk_isTablet);
    }

    public static int getOrientation(Context context) {
        return context.getApplicationContext().getResources().getConfiguration().orientation;
    }

    public static boolean isLandscape(Context context) {
        return getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static String getReaderDeviceType(Context context) {
        return isTablet(context) ? "tablet" : "mobile";
    }

    public static String getReaderOrientation(Context context) {
        return isLandscape(context) ? "landscape" : "portrait";
    }
}
