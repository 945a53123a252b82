/*
 * Signs a user in, then brings their payment profile's country data into line. The credential
 * sign-in runs first, and a login-required configuration ends the flow right there. Otherwise the
 * user's country and state are saved to their payment profile. After that, a stored country code
 * that is not empty triggers a matched-country override, together with the stored state code.
 */
package app.domain.interactor

import app.config.model.ConfigurationRepository
import app.user.repository.UserManagerRepository
import app.domain.interactor.PaymentProfileInteractor as PaymentCountryInfoInteractor
import app.domain.interactor.PaymentProfileCountryRepository as PaymentProfileMatchCountryInteractor

class SignInComposedInteractorImpl constructor(
    private val signInInteractor: SignInInteractor,
    private val paymentCountryInfoInteractor: PaymentCountryInfoInteractor,
    private val userManagerRepository: UserManagerRepository,
    private val configurationRepository: ConfigurationRepository,
    private val paymentProfileMatchCountryInteractor: PaymentProfileMatchCountryInteractor
) : SignInComposedInteractor {
    override suspend fun signIn(mEmail: String, mPassword: String) {
        // Nothing here catches an exception from this call, so a failed sign-in stops every later
        // step.
        signInInteractor.signIn(mEmail, mPassword)
        if (configurationRepository.isLoginRequired()) {
            return
        }
        val userId = userManagerRepository.getUserId()
        paymentCountryInfoInteractor.saveCountryAndStateToUserPaymentProfile(userId)
        // orEmpty turns a null stored code into an empty string, so null follows the same skip
        // path as empty.
        with(userManagerRepository.getPaymentProfileCountryCode().orEmpty()) {
            // An empty stored country skips the country override; the country and state save above
            // has already run.
            if (this.isNotEmpty()) {
                paymentProfileMatchCountryInteractor.overridePaymentProfileMatchedCountry(
                    this,
                    userManagerRepository.getPaymentProfileStateCode()
                )
            }
        }
    }
}
