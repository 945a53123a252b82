package com.calnovo.sdk.presentation.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.calnovo.sdk.R;

/**
 * Utility class to handle the device orientation.
 */
public class DeviceOrientation {

    /**
     * Retrieves the localized name of the current device orientation.
     */
    public static String getName(Context context) {
        // Landscape is the only orientation with its own label, so square or undefined
        // configurations are reported as portrait.
        Resources resources = context.getResources();
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return resources.getString(R.string.zsdk_an_value_landscape);
        }
        return resources.getString(R.string.zsdk_an_value_portrait);
    }
}
