/*
 * Declares suspending payment-profile operations: adding a profile for a user, reading the current
 * user, and reading a customer's stored payment method. It also inherits the token call from
 * BrainTreeTokenService, imported here as PaymentInteractor.
 */
package app.domain.interactor

import app.catalog.dto.PaymentMethod
import app.catalog.dto.PaymentRequest
import com.calnovo.baseapplication.common.data.database.model.UserTable
import app.domain.interactor.BrainTreeTokenService as PaymentInteractor

interface PaymentProfileRepository : PaymentInteractor {

    suspend fun addPaymentProfile(
        paymentRequest: PaymentRequest,
        userId: Int,
        userToken: String
    ): PaymentMethod

    override suspend fun getBrainTreeToken(
        customerId: Long,
        customerUsername: String?,
        environment: String?
    ): String

    suspend fun getCurrentUser(): UserTable

    /**
     * This name is fully qualified because the imported PaymentMethod refers to the catalog DTO
     * type returned by addPaymentProfile.
     */
    suspend fun getUserPaymentProfile(customerId: Long): app.payments.model.PaymentMethod
}
