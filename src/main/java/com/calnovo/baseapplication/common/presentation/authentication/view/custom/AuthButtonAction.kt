/*
 * Callbacks BaseAuthButtonView invokes on click: first trackEvent, then onAuthLoginClicked.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

interface AuthButtonAction {

    fun trackEvent(sourceScreen: String)

    fun onAuthLoginClicked()
}
