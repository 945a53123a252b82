/*
 * Sends a password-reset request for an email through the authentication API, then records a
 * reset-password analytics action. The other methods supply the string resources for the recovery
 * screen's text, and no auth options are offered.
 */
package app.domain.interactor

import com.audiencemedia.app501.R
import app.analytics2.AnalyticsRepository
import app.entitlement.repository.AuthApi
import app.interactor.auth.SignInState

class GigyaForgotPasswordInteractorImpl(
    private val gigyaAuthenticationApiRepository: AuthApi,
    private val calnovoAnalyticsRepository: AnalyticsRepository
) : PasswordRecovery {

    override fun getProperAuthOptions(): List<Int> {
        return listOf()
    }

    override suspend fun forgotPassword(email: String) {
        gigyaAuthenticationApiRepository.forgotPassword(email)
        // This runs only after forgotPassword returns, so an exception from the API call skips the
        // analytics action.
        calnovoAnalyticsRepository.trackAction(R.string.an_action_reset_password)
    }

    /**
     * Each call builds a new map from SignInState to string resource id.
     */
    override fun overrideTexts(): HashMap<SignInState, Int> {
        return hashMapOf(
            SignInState.Title to R.string.gigya_forgot_password_title,
            SignInState.Description to R.string.gigya_forgot_password_text,
            SignInState.EmailHint to R.string.gigya_email_hint,
            SignInState.SubmitButton to R.string.gigya_forgot_password_submit,
            SignInState.SuccessMessage to R.string.gigya_forgot_password_check_email
        )
    }

    override fun overridePasswordSuccessMessage(): Int? {
        return R.string.gigya_forgot_password_check_email
    }
}
