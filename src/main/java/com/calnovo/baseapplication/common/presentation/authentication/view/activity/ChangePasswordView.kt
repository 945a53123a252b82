/*
 * Callbacks a change-password screen implements: loading, network or unexpected errors, clearing
 * and setting field errors, authentication failure with code and message, and success.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface ChangePasswordView : BaseView {

    fun hideLoading()

    fun onNetworkError()

    fun onUnexpectedError()

    fun clearInputFieldsError()

    fun onAuthenticationFailed(errorCode: String?, errorMessage: String?)

    fun notifySuccess()

    fun passwordsMismatch()

    fun incorrectPasswordFormat()
}
