/*
 * Sends a password-reset request for an email through the user API and then records a
 * reset-password action in analytics. It supplies no auth options and no text overrides.
 */
package app.domain.interactor

import app.analytics2.AnalyticsRepository
import app.entitlement.repository.UserApi
import app.interactor.auth.SignInState
import com.audiencemedia.app501.R

class ZenithForgotPasswordInteractorImpl(
    private val authenticationApiRepository: UserApi,
    private val calnovoAnalyticsRepository: AnalyticsRepository
) : PasswordRecovery {
    override suspend fun forgotPassword(email: String) {
        // If this call throws, the analytics action below is never tracked.
        authenticationApiRepository.forgotPassword(email)
        calnovoAnalyticsRepository.trackAction(R.string.an_action_reset_password)
    }

    override fun getProperAuthOptions(): List<Int> = emptyList()

    override fun overrideTexts(): Map<SignInState, Int> = emptyMap()
}
