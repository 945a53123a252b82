/*
 * Base activity for the app's screens: onCreate injects the activity through the application
 * component and then, on phones, locks the screen to portrait. Back navigation is intercepted for
 * deep-link launches, which return to the home screen instead of the previous one. Subclasses also
 * get accessors for the application component and for a fresh activity module.
 */
package app.base.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.analytics.AnalyticsTracker
import app.di.factory.AppContextModule as ActivityModule2
import app.injection.component.AppComponent
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.R
import app.ui.common.isTablet

abstract class BaseActivity2 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
        lockOrientationOnPhone()
    }

    /**
     * When the launching intent carries EXTRA_IS_DEEPLINK true, back does not pop this activity
     * normally. It starts the home activity, named by a class string, on the shop tab with
     * CLEAR_TOP and NEW_TASK, then finishes this one. A missing extra reads as false and takes the
     * default path.
     */
    override fun onBackPressed() {
        if (intent.getBooleanExtra("EXTRA_IS_DEEPLINK", false)) {
            val homeActivity = Intent().apply {
                setClassName(this@BaseActivity2, "com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity")
                putExtra("TAB_MENU_ID_EXTRA", R.id.menu_shop)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(homeActivity)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private fun initializeInjector() {
        applicationComponent.inject(this)
    }

    private fun lockOrientationOnPhone() {
        if (!this.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Tracks this screen: params are the screen group and then the screen name, as the overrides
     * pass them to AnalyticsTracker. Activities that know their own screen override this.
     */
    open fun trackScreen(vararg params: String) {
        // Fewer than two params tracks nothing; any beyond the second are ignored.
        if (params.size >= 2) AnalyticsTracker.trackScreen(params[0], params[1])
    }

    /**
     * A getter, so each read builds a new module bound to this activity.
     */
    protected val activityModule get() = ActivityModule2(this)

    protected val applicationComponent: AppComponent
        get() = (application as CalnovoApplication).applicationComponent
}
