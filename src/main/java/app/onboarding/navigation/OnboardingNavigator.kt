/*
 * A navigation contract that adds opening onboarding to the screen-closing calls it inherits.
 */
package app.onboarding.navigation

import app.ui.screen.ScreenCloser

/**
 * Opens the onboarding pages from the screen it is bound to.
 */
interface OnboardingNavigator : ScreenCloser {
    fun start()
}
