/*
 * Declares saving country and state to a user's payment profile.
 */
package app.domain.interactor

interface PaymentProfileInteractor {

    suspend fun saveCountryAndStateToUserPaymentProfile(userId: Long)
}
