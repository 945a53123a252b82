/*
 * Declares suspend lookups against Google Play billing: subscription and one-time prices, raw SKU
 * details, and purchase records for a purchase token.
 */
package app.billing.google

import app.billing.sku.SkuInfo
import app.dto.GooglePurchaseDto
import com.android.billingclient.api.SkuDetails
import com.calnovo.common.domain.exception.CalnovoErrorType

interface GoogleBillingRepository {
    /**
     * Only the subscription lookup declares CalnovoErrorType.InternalError, and the annotation
     * matters only to Java callers, since Kotlin has no checked exceptions.
     */
    @Throws(CalnovoErrorType.InternalError::class)
    suspend fun requestGoogleSubscriptionPrice(productId: String) : SkuInfo
    suspend fun requestSinglePurchaseGooglePlayPrice(productId: String) : GooglePrice
    suspend fun requestSkuDetails(skuType: String, productId: String): SkuDetails
    suspend fun requestPurchasesList(purchaseToken: String): List<GooglePurchaseDto>
}
