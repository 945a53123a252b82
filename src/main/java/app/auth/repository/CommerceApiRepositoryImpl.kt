/*
 * Implements PaymentApi as a thin layer over CommerceApi: each method forwards one request and, in
 * all but deletePaymentProfile, passes the response through validate. Some calls are wrapped in
 * retryIO and others are not. Order and restore methods first write this instance's project and,
 * for restores, application ids into the caller's DTO.
 */
package app.auth.repository

import app.catalog.dto.BraintreeTokenDto
import app.catalog.dto.ExchangeRateDto
import app.catalog.dto.PaymentMethod
import app.catalog.dto.PaymentRequest
import app.catalog.dto.OrderResponseDto
import app.coroutine.retryIO
import app.dto.CouponOrder
import app.dto.GoogleRestorePurchasesDto
import app.dto.ItemOrder
import app.dto.PurchaseOrderDto
import app.entitlement.repository.PaymentApi
import app.network.zenith.ZenithApiClient
import com.calnovo.baseapplication.common.data.webservice.configuration.api.CommerceApi
import com.calnovo.common.data.webservice.model.validate
import com.calnovo.common.domain.exception.CalnovoException

class CommerceApiRepositoryImpl(
    retrofitAdapter: ZenithApiClient,
    private val projectId: Int,
    private val applicationId: Int
) : PaymentApi {
    /**
     * Resolved once when the object is built, so every method shares the same service instance.
     */
    private val commerceApi: CommerceApi = retrofitAdapter.getCommerceService()

    @Throws(CalnovoException::class)
    override suspend fun addUserPaymentProfile(paymentRequest: PaymentRequest): PaymentMethod {
        return validate(retryIO { commerceApi.addUserPaymentProfile(paymentRequest) })
    }

    override suspend fun deletePaymentProfile(paymentProfileId: Long): Boolean {
        // Skips validate and returns the response's status flag as is.
        return commerceApi.deletePaymentProfile(paymentProfileId).status
    }

    override suspend fun getBraintreeToken(
        userId: Long,
        projectId: Int,
        paymentHandler: String?,
        currencyCode: String?
    ): BraintreeTokenDto {
        // The projectId parameter shadows the constructor field, so the caller's value is sent
        // rather than the one stamped onto orders.
        return validate(retryIO {
            commerceApi.getBraintreeToken(
                userId,
                projectId,
                paymentHandler,
                currencyCode
            )
        })
    }

    override suspend fun getExchangedRate(currencyCode: String): List<ExchangeRateDto> {
        // Always requests a conversion from USD to the given code with an amount of 1.
        return validate(commerceApi.exchangeAmount("USD", currencyCode, 1))
    }

    override suspend fun getUserPaymentProfile(userId: Long): List<PaymentMethod> {
        return validate(commerceApi.getUserPaymentProfiles(userId))
    }

    override suspend fun postGoogleIapOrder(purchaseOrder: PurchaseOrderDto): OrderResponseDto {
        // This changes the caller's object and overwrites any sourceProjectId it already held.
        // Unlike postOrder, this call is not wrapped in retryIO.
        purchaseOrder.sourceProjectId = projectId
        return validate(commerceApi.postGoogleIapOrder(purchaseOrder))
    }

    override suspend fun postOrder(itemOrder: ItemOrder): OrderResponseDto {
        itemOrder.sourceProjectId = projectId
        return validate(retryIO { commerceApi.postOrder(itemOrder) })
    }

    override suspend fun postPromoOrder(couponOrder: CouponOrder): OrderResponseDto {
        couponOrder.sourceProjectId = projectId
        return validate(retryIO { commerceApi.postPromoOrder(couponOrder) })
    }

    override suspend fun restoreGooglePurchases(restoreDto: GoogleRestorePurchasesDto): List<Any> {
        // The restore DTO holds Long ids, so both Int fields are widened.
        restoreDto.sourceProjectId = projectId.toLong()
        restoreDto.sourceApplicationId = applicationId.toLong()
        return validate(commerceApi.restoreGooglePurchases(restoreDto))
    }
}
