/*
 * Presenter contract for onboarding: first-start tracking, a completion flag and the list of
 * pages.
 */
package e.i.f.onboarding.presenter

import e.i.f.onboarding.model.OnboardingStep

interface OnboardingPresenter {
    fun trackFirstStart()
    fun markOnboardingCompleted()
    fun getOnboardingSteps(): List<OnboardingStep>
}
