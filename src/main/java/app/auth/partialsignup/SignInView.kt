/*
 * Declares the callbacks a sign-in or sign-up screen implements: success and error results, legal
 * texts, showing or hiding extra sign-up options, and one method for each form validation failure.
 */
package app.auth.partialsignup

import com.calnovo.baseapplication.common.presentation.common.view.BaseView
import com.calnovo.baseapplication.common.presentation.common.view.TextOverrideable

interface SignInView : BaseView, TextOverrideable {
    fun onSuccess()
    fun onNetworkError()
    fun onUnexpectedError()
    fun onAuthenticationFailed(code: String, errorMessage: String)
    fun showLegalInformation(text: Int, linkText: Int)
    fun showPublisherLegalInformation(text: Int, linkText: Int)
    fun getSourceScreen(): String
    fun hideLoading()

    /**
     * Options arrive as integers, and hideExtraSignUpOptions removes them again.
     */
    fun addExtraSignUpOptions(options: List<Int>)
    fun hideExtraSignUpOptions()

    fun incorrectEmail()
    fun incorrectPasswordFormat()
    fun passwordsMismatch()
    fun firstNameEmpty()
    fun lastNameEmpty()
    fun checkConsent(isChecked: Boolean)
}
