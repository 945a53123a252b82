/*
 * Callbacks a Facebook login presenter uses to report SDK outcomes, login errors, loading state
 * and final success back to its view.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

interface FacebookLoginView {

    fun onFacebookLoginSuccess(token: String)

    fun onFacebookLoginMissingEmail()

    fun onFacebookLoginCancel()

    fun onFacebookLoginError(errorMessage: String)

    fun onNetworkError()

    fun onError(code: String, errorMessage: String)

    fun onUnexpectedError()

    fun showLoading()

    fun hideLoading()

    fun socialLoginDone()

}
