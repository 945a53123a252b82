/*
 * Callbacks the forgot-password presenter drives: email validation failure, loading end, network,
 * unexpected and authentication errors, and success.
 */
package app.auth.partialsignup

import com.calnovo.baseapplication.common.presentation.common.view.BaseView
import com.calnovo.baseapplication.common.presentation.common.view.TextOverrideable

interface ForgotPasswordView : BaseView, TextOverrideable {
    fun incorrectEmail()
    fun hideLoading()
    fun onNetworkError()
    fun onUnexpectedError()
    fun onAuthenticationFailed(internalError: String, message: String)
    fun onSuccess()
}
