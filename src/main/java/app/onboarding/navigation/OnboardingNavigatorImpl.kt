package app.onboarding.navigation

import android.app.Activity
import android.content.Intent
import app.ui.screen.ActivityScreenCloser
import com.calnovo.onboarding.presentation.view.activity.OnboardingActivity

class OnboardingNavigatorImpl(activity: Activity) : ActivityScreenCloser(activity), OnboardingNavigator {

    override fun start() {
        activity.get()?.let { it.startActivity(Intent(it, OnboardingActivity::class.java)) }
    }
}
