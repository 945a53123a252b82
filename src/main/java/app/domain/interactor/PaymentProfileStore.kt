/*
 * Contract to save or clear the user's payment-profile country and state codes, either of which
 * may be null.
 */
package app.domain.interactor

import rx.Observable

interface PaymentProfileStore {
    fun storeUserPaymentProfileCountryAndStateCode(countryCode: String?, stateCode: String?): Observable<Boolean>

    suspend fun removeUserPaymentProfileCountryAndStateCode()
}
