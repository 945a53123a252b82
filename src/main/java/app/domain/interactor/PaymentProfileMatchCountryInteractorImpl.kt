/*
 * Saves and clears the payment profile's country and state codes through the user repository,
 * keeping no state itself.
 */
package app.domain.interactor

import app.user.repository.UserManagerRepository
import rx.Observable

/**
 * @see PaymentProfileStore
 */
class PaymentProfileMatchCountryInteractorImpl(private val userManagerRepository: UserManagerRepository) :
    PaymentProfileStore {

    /**
     * @see PaymentProfileStore.removeUserPaymentProfileCountryAndStateCode
     */
    override suspend fun removeUserPaymentProfileCountryAndStateCode() {
        userManagerRepository.clearPaymentProfileCountryAndStateCode()
    }

    /**
     * @see PaymentProfileStore.storeUserPaymentProfileCountryAndStateCode
     */
    override fun storeUserPaymentProfileCountryAndStateCode(
        countryCode: String?,
        stateCode: String?
    ): Observable<Boolean> {
        // The save runs as soon as this method is called, before anyone subscribes, and the
        // returned Observable then emits the single value true.
        userManagerRepository.savePaymentProfileCountryAndStateCode(countryCode = countryCode, stateCode = stateCode)
        return Observable.just(true)
    }
}
