/*
 * Builds subscription views with the inherited mapping, then overwrites their trial, period,
 * introductory offer and price fields with the values the Google billing repository reports for
 * each view's SKU. A view without a SKU, or whose price lookup throws an internal error, is logged
 * and returned with its existing fields. Any other exception propagates and aborts mapping of the
 * whole list.
 */
package app.entitlements.mapper

import android.util.Log
import app.billing.google.GoogleBillingRepository
import app.catalog.dto.ProductOffer
import app.issue.detail.SubscriptionView
import com.calnovo.common.domain.exception.CalnovoErrorType

class GoogleSubscriptionMapper(
    priceMapper: PriceMapper,
    private val googleIapRepository: GoogleBillingRepository
) : SubscriptionMapperImpl(priceMapper) {
    override suspend fun mapToSubscriptionViews(list: List<ProductOffer>): List<SubscriptionView> {
        return list.map { mapToSubscriptionView(it) }.map { subscriptionView ->
            val sku = subscriptionView.price.sku
            if (sku != null) {
                try {
                    val skuPrice = googleIapRepository.requestGoogleSubscriptionPrice(sku)
                    // An empty free-trial period string means the subscription offers no free
                    // trial.
                    subscriptionView.allowFreeTrial = skuPrice.freeTrialPeriod.isNotEmpty()
                    subscriptionView.freeTrialPeriod = skuPrice.freeTrialPeriod
                    subscriptionView.subscriptionPeriod = skuPrice.subscriptionPeriod
                    subscriptionView.subscriptionDuration = skuPrice.subscriptionDuration
                    subscriptionView.introductoryPrice = skuPrice.introductoryPrice
                    subscriptionView.introductoryOfferPeriod = skuPrice.introductoryOfferPeriod
                    subscriptionView.introductoryOfferDuration = skuPrice.introductoryOfferDuration
                    subscriptionView.recurrentPaymentOffer = skuPrice.isRecurrentPaymentOffer
                    subscriptionView.price.currencyCode = skuPrice.currencyCode
                    subscriptionView.price.regularPrice = skuPrice.price
                    // The shown price is the introductory price when one exists, otherwise the
                    // regular price. The regular price is also kept in regularPrice.
                    subscriptionView.price.displayPrice =
                        skuPrice.introductoryPrice ?: skuPrice.price
                } catch (ex: CalnovoErrorType.InternalError) {
                    Log.e(LogTag.TAG, "subscription price doesn't contain a valid sku")
                }
            } else {
                Log.e(LogTag.TAG, "subscription price doesn't contain a valid sku")
            }
            subscriptionView
        }
    }
}
