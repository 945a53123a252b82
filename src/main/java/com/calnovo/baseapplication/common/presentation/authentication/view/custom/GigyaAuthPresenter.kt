/*
 * Operations the Gigya buttons call: start sign-in or sign-up for a source screen, and log click
 * events.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

interface GigyaAuthPresenter {

    fun signInGigya(paramSourceScreen: String)

    fun signUpGigya(paramSourceScreen: String)

    fun trackEvent(eventResId: Int, paramSourceScreen: String)

}
