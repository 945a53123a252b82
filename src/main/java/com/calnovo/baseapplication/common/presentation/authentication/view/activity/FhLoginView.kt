/*
 * Reports login success, or failure with an error text.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

interface FhLoginView {

    fun onLoginSuccess()

    fun onLoginError(error: String)
}
