/*
 * Copies each step's title, subtitle, image and start and end colour resources into a page, one
 * page per step, keeping the list's order.
 */
package com.shared.onboarding.presentation.model.mapper

import com.shared.onboarding.presentation.model.OnboardingPage
import e.i.f.onboarding.model.OnboardingStep

/**
 * Turns the onboarding steps read from resources into the pages the pager shows, in the same order.
 */
class OnboardingDataPresenter {

    fun map(steps: List<OnboardingStep>): List<OnboardingPage> = steps.map {
        OnboardingPage(it.title, it.subtitle, it.imageRes, it.colorResStart, it.colorResEnd)
    }
}
