/*
 * Base for the SDK's activities. On creation it locks phones to portrait, then puts the window
 * into sticky immersive full-screen with the screen kept on, and it re-applies those flags
 * whenever the system bars change visibility. The toolbar home button acts as back.
 */
package com.calnovo.sdk.presentation.common.view

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS

import androidx.appcompat.app.AppCompatActivity

import com.calnovo.sdk.presentation.common.util.UIUtilsSDK

@SuppressLint("Registered")
abstract class BaseActivity : AppCompatActivity() {

    private fun enableFullScreen() {

        // The flags are applied immediately here; the listener below fires only on later
        // visibility changes.
        setFullScreenFlags()

        // Re-apply the flags whenever the system UI visibility changes
        window?.decorView?.setOnSystemUiVisibilityChangeListener(object : View.OnSystemUiVisibilityChangeListener {
            override fun onSystemUiVisibilityChange(visibility: Int) {
                setFullScreenFlags()
            }
        })
    }

    private fun setFullScreenFlags() {
        // FLAG_KEEP_SCREEN_ON stops the display from sleeping while this window is shown.
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations.
        window.addFlags(FLAG_KEEP_SCREEN_ON)
        window.addFlags(FLAG_LAYOUT_NO_LIMITS)
        // IMMERSIVE_STICKY lets a swipe reveal the bars only temporarily. The LAYOUT_ flags lay
        // content out as if the bars were hidden, so content does not jump when the bars show or
        // hide.
        window.decorView.systemUiVisibility = (
                SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or SYSTEM_UI_FLAG_FULLSCREEN
                        or SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    protected open fun lockOrientationOnPhone() {
        // Tablets keep their free orientation. Subclasses can override this method to change the
        // rule.
        if (!UIUtilsSDK.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lockOrientationOnPhone()
        enableFullScreen()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val itemId = item?.itemId
        if (itemId != null) {
            when(itemId) {
                // The home press still falls through to super.onOptionsItemSelected, so that
                // result is returned rather than true.
                android.R.id.home -> onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
