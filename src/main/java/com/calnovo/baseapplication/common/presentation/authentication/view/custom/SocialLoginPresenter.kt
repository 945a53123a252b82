/*
 * Receives the token from a successful Facebook login and logs click events.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

interface SocialLoginPresenter {

    fun socialLogin(token: String)

    fun trackEvent(eventResId: Int, paramSourceScreen: String)

}
