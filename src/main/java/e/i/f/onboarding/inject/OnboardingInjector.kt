/*
 * Lets a dependency component inject fields into OnboardingActivity.
 */
package e.i.f.onboarding.inject

import com.calnovo.onboarding.presentation.view.activity.OnboardingActivity

interface OnboardingInjector {
    fun inject(activity: OnboardingActivity)
}
