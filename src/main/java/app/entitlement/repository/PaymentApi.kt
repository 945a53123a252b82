/*
 * Declares suspending payment calls: card, Google in-app and coupon orders, a Braintree client
 * token, restoring Google purchases, exchange rates, and listing, adding and deleting a user's
 * stored payment methods. The three order calls share the OrderResponseDto result type.
 */
package app.entitlement.repository

import app.catalog.dto.BraintreeTokenDto
import app.catalog.dto.ExchangeRateDto
import app.catalog.dto.OrderResponseDto
import app.catalog.dto.PaymentMethod
import app.catalog.dto.PaymentRequest
import app.dto.CouponOrder
import app.dto.GoogleRestorePurchasesDto
import app.dto.ItemOrder
import app.dto.PurchaseOrderDto
import com.calnovo.common.domain.exception.CalnovoException

interface PaymentApi {

    suspend fun postOrder(itemOrder: ItemOrder): OrderResponseDto

    suspend fun postGoogleIapOrder(itemOrder: PurchaseOrderDto): OrderResponseDto

    suspend fun postPromoOrder(couponOrder: CouponOrder): OrderResponseDto

    /**
     * clientUserId and clientPaymentMethodToken are nullable, so a token can be requested without
     * them.
     */
    suspend fun getBraintreeToken(
        accountType: Long,
        type: Int,
        clientUserId: String?,
        clientPaymentMethodToken: String?
    ): BraintreeTokenDto

    /**
     * Elements are typed Any, so this contract fixes no shape for restored purchases.
     */
    suspend fun restoreGooglePurchases(google: GoogleRestorePurchasesDto): List<Any>

    suspend fun getExchangedRate(currency: String): List<ExchangeRateDto>

    suspend fun getUserPaymentProfile(userId: Long): List<PaymentMethod>

    /**
     * Adding a profile is the only call here declared to throw CalnovoException.
     */
    @Throws(CalnovoException::class)
    suspend fun addUserPaymentProfile(paymentRequest: PaymentRequest): PaymentMethod

    suspend fun deletePaymentProfile(paymentProfileId: Long): Boolean
}
