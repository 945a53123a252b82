/*
 * Extends BrainTreeTokenService, imported as PaymentInteractor, with suspend calls to fetch a
 * user's payment method, delete payment information by user ID and token, and load the current
 * user, plus click tracking.
 */
package app.domain.interactor

import app.payments.model.PaymentMethod
import app.domain.interactor.BrainTreeTokenService as PaymentInteractor
import com.calnovo.baseapplication.common.data.database.model.UserTable

interface PaymentDataSource : PaymentInteractor {
    suspend fun getUserPaymentProfile(userId: Long): PaymentMethod
    fun trackClickEditPaymentMethod(name: String, method: String)
    suspend fun deletePaymentInformation(userId: Long, token: String): Boolean
    suspend fun getCurrentUser(): UserTable
}
