/*
 * Reads the system brightness on a 0–255 scale and applies a brightness to the activity's window.
 * In manual mode the stored value is returned as is. In adaptive mode the stored adjustment, from
 * -1 to 1, is mapped to 0–255. Writing divides by 255, so a value that was read can be passed
 * straight back.
 */
package com.calnovo.sdk.common.extension

import android.app.Activity
import android.provider.Settings
import android.view.WindowManager

const val ADAPTIVE_BRIGHTNESS = "screen_auto_brightness_adj"
const val MAX_BRIGHTNESS_SCREEN_VALUE = 255f
const val MIN_BRIGHTNESS_SCREEN_VALUE = 0f
const val MAX_BRIGHTNESS_SCREEN_ADAPTIVE_VALUE = 1f
const val MIN_BRIGHTNESS_SCREEN_ADAPTIVE_VALUE = -1f

fun Activity.getScreenBrightness(): Int {
    return try {
        if (Settings.System.getInt(applicationContext.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
            == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
        ) {
            Settings.System.getInt(applicationContext.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
        } else {
            // Linear mapping: an adjustment of 0 gives 0 + 255 × (0 − (−1)) / 2 = 127.5, which
            // toInt truncates to 127.
            scaleValueInRange(MIN_BRIGHTNESS_SCREEN_ADAPTIVE_VALUE, MAX_BRIGHTNESS_SCREEN_ADAPTIVE_VALUE,
                MIN_BRIGHTNESS_SCREEN_VALUE, MAX_BRIGHTNESS_SCREEN_VALUE,
                Settings.System.getFloat(applicationContext.contentResolver, ADAPTIVE_BRIGHTNESS)).toInt()
        }
    } catch (ignored: Settings.SettingNotFoundException) {
        // Fallback used when either setting is missing.
        125
    }
}

fun Activity.setScreenBrightness(brightness: Int) {
    val layoutParams: WindowManager.LayoutParams = window.attributes
    // Window brightness is a 0–1 fraction. For example, 255 gives 1.0 and 128 gives about 0.502.
    layoutParams.screenBrightness = brightness / MAX_BRIGHTNESS_SCREEN_VALUE
    // The attributes must be assigned back to the window, because changing the fetched copy alone
    // has no effect.
    window.attributes = layoutParams
}

private fun scaleValueInRange(inMin: Float, inMax: Float, outMin: Float, outMax: Float, value: Float): Float {
    return outMin + (outMax - outMin) * (value - inMin) / (inMax - inMin)
}
