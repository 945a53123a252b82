/*
 * Declares the screen callbacks an auth-options presenter drives: sign-in or sign-up navigation
 * with optional prefilled email or account id, extra option ids, loading and error states.
 */
package app.auth.partialsignup

import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface AuthOptionsView : BaseView {
    fun goToSignIn(email: String?)
    fun goToSignUpWithPrefilledEmail(email: String)

    fun goToSignUpWithPrefilledAccountId(accountId: String)
    fun goToSignUpWithPrefilledAccountIdAndEmail(accountId: String?, email: String?)
    fun addExtraAuthOptions(authOptions: List<Int>)
    fun hideExtraAuthOptions()
    fun hideLoading()
    fun onNetworkError()
    fun onUnexpectedError()

    fun showUnregisteredInfoMessage()
}
