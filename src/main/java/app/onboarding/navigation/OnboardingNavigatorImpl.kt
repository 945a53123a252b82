/*
 * Starts the onboarding activity from the bound activity, naming it by its full class name as
 * text, so it is looked up only when started.
 */
package app.onboarding.navigation

import android.app.Activity
import android.content.Intent
import app.ui.screen.ActivityScreenCloser

class OnboardingNavigatorImpl(activity: Activity) : ActivityScreenCloser(activity), OnboardingNavigator {

    override fun start() {
        activity.get()?.let { it.startActivity(Intent().setClassName(it, "com.calnovo.onboarding.presentation.view.activity.OnboardingActivity")) }
    }
}
