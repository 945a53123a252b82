package app.entitlement.repository

import app.catalog.dto.AccessValidationsDto
import app.catalog.dto.CheckoutBodyDto as CheckoutBody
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
     * Whether the user may open the issue; null when there is no signed-in user to verify.
     */
    suspend fun verification(userId: Long?, issueId: Int): EntitlementVerificationDto?

    suspend fun accessValidation(userId: Long): List<AccessValidationsDto>
}
