package app.entitlement.repository

import app.catalog.dto.AccessValidationsDto
import app.catalog.dto.CheckoutBody
import app.catalog.dto.EntitlementVerificationDto

/**
 * Тонкий контракт для checkout-related endpoints.
 */
interface CheckoutApi {

    /**
     * isSubscription picks between a single-item checkout and a subscription checkout.
     */
    suspend fun checkout(
        userId: Long,
        countryId: Int,
        itemId: Int,
        isSubscription: Boolean
    ): CheckoutBody

    /**
     * Here isSubscription is an Int, unlike checkout, and orderId may be null.
     */
    suspend fun verification(orderId: Long?, isSubscription: Int): EntitlementVerificationDto

    suspend fun accessValidation(orderId: Long): List<AccessValidationsDto>
}
