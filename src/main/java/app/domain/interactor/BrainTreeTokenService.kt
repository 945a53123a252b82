/*
 * Declares a suspend fetch of a nullable BrainTree token for a customer.
 */
package app.domain.interactor

interface BrainTreeTokenService {
    suspend fun getBrainTreeToken(customerId: Long, nameOnCard: String?, billingCountry: String? = null): String?
}
