/*
 * Contract for turning a list of product offers into subscription views.
 */
package app.entitlements.mapper

import app.catalog.dto.ProductOffer
import app.issue.detail.SubscriptionView

interface SubscriptionMapper {
    suspend fun mapToSubscriptionViews(productOffers: List<ProductOffer>): List<SubscriptionView>
}
