/*
 * Extends BaseView with callbacks for authentication success, failure with a code and message,
 * network and unexpected errors, hiding loading, and naming the source screen.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface AuthenticationResultView : BaseView {

    fun onAuthenticationSuccess()

    fun onAuthenticationFailure(errorCode: String, errorMessage: String)

    fun getSourceScreen(): String

    fun hideLoading()

    fun onNetworkError()

    fun onUnexpectedError()
}
