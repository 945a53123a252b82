/*
 * Callbacks a sign-up presenter drives on its screen: authentication failure with an
 * outdated-terms link, errors, success, field validation, loading, one extra sign-up section's
 * visibility, and the source screen.
 */
package app.auth.partialsignup

import com.calnovo.baseapplication.common.presentation.common.view.BaseView
import com.calnovo.baseapplication.common.presentation.common.view.TextOverrideable

interface SignUpView : BaseView, TextOverrideable {

    fun onAuthenticationFailed(errorMessage: String, outdatedTermsUrl: String)
    fun onNetworkError()
    fun onUnexpectedError()
    fun onSuccess()
    fun incorrectEmail()
    fun emptyPassword()
    fun hideLoading()
    fun showZenithSignUp()
    fun hideZenithSignUp()
    fun getSourceScreen(): String
}
