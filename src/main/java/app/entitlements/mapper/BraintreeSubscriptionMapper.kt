/*
 * Builds subscription views with the inherited mapping, then fills in each view's VAT flag,
 * discount price and formatted price texts. Each amount falls back from the tax-inclusive value to
 * the plain value when the tax-inclusive one is zero. If any subscription lacks a price text, for
 * example because it has no currency code, the whole list mapping fails with an internal error.
 */
package app.entitlements.mapper

import app.catalog.dto.ProductOffer
import app.issue.detail.PriceView
import app.issue.detail.SubscriptionView
import app.ui.support.formatPrice
import com.calnovo.common.domain.exception.CalnovoErrorType

class BraintreeSubscriptionMapper(
    private val priceMapper: PriceMapper
) : SubscriptionMapperImpl(priceMapper) {

    /**
     * Sets the discount price and the formatted price texts of the
     * subscription from its price.
     */
    private fun applySubscriptionDiscounts(subscriptionView: SubscriptionView): SubscriptionView {
        val displayPrice = when {
            subscriptionView.price.taxInclusiveDisplayPrice == 0.0 -> subscriptionView.price.displayPrice
            else -> subscriptionView.price.taxInclusiveDisplayPrice
        }
        // For example, a tax-inclusive after-coupon price of 0.0 and an after-coupon price of 8.0
        // give a discount price of 8.0. The discount price is set even when there is no coupon.
        subscriptionView.discountPrice = when {
            subscriptionView.price.taxInclusiveDisplayPriceAfterCoupon == 0.0 -> subscriptionView.price.displayPriceAfterCoupon
            else -> subscriptionView.price.taxInclusiveDisplayPriceAfterCoupon
        }

        val priceText = subscriptionView.price.currencyCode?.let { formatPrice(it, displayPrice) }
        priceText?.let {
            subscriptionView.hasVat = hasVat(subscriptionView.price)
            subscriptionView.priceText = it
            if (subscriptionView.price.coupon != null) {
                // The discount text is set only when a coupon exists. Otherwise it keeps its
                // earlier value.
                subscriptionView.discountPriceText =
                    subscriptionView.price.currencyCode?.let { c ->
                        formatPrice(
                            c,
                            subscriptionView.discountPrice
                        )
                    }
            }
            return subscriptionView
        }

        // Reached when no price text could be built, such as when the currency code is null.
        throw CalnovoErrorType.InternalError("Display currency for subscription ${subscriptionView.productId} is null")
    }

    /**
     * VAT counts as present when the regular or the after-coupon pair has both amounts non-zero
     * and different. For example, 10.0 and 12.0 give true, while 10.0 and 0.0 give false.
     */
    private fun hasVat(priceView: PriceView?): Boolean = priceView != null && (
        (priceView.taxInclusiveDisplayPrice != 0.0 &&
            priceView.displayPrice != 0.0 &&
            priceView.taxInclusiveDisplayPrice != priceView.displayPrice) ||
            (priceView.taxInclusiveDisplayPriceAfterCoupon != 0.0 &&
                priceView.displayPriceAfterCoupon != 0.0 &&
                priceView.taxInclusiveDisplayPriceAfterCoupon != priceView.displayPriceAfterCoupon)
        )

    override suspend fun mapToSubscriptionViews(list: List<ProductOffer>): List<SubscriptionView> =
        list.map { applySubscriptionDiscounts(mapToSubscriptionView(it)) }
}
