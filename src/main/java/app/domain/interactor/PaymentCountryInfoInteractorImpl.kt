/*
 * Copies the country code and province code from a user's fetched payment profile into storage. It
 * does nothing when the profile or its country code is null, while a null province code is still
 * passed through. The interface is implemented under an import alias.
 */
package app.domain.interactor

import app.domain.interactor.PaymentProfileInteractor as PaymentCountryInfoInteractor

class PaymentCountryInfoInteractorImpl(
    private val addPaymentMethodInteractor: PaymentProfileRepository,
    private val paymentInfoStorageInteractor: PaymentProfileStore
) : PaymentCountryInfoInteractor {

    override suspend fun saveCountryAndStateToUserPaymentProfile(userId: Long) {
        val paymentMethod = addPaymentMethodInteractor.getUserPaymentProfile(userId)
        paymentMethod?.countryCode?.let {
            paymentInfoStorageInteractor.storeUserPaymentProfileCountryAndStateCode(it, paymentMethod?.provinceCode)
        }
    }
}
