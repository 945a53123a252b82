/*
 * Adapts prices from the base mapper for Braintree by flagging VAT and free prices and building
 * the price text. The text uses the tax-inclusive after-coupon amount whenever a non-zero
 * tax-inclusive price exists.
 */
package app.entitlements.mapper

import app.catalog.dto.PriceDto
import app.issue.detail.PriceView
import app.ui.support.formatPrice

class BraintreePriceMapper : BasePriceMapper() {

    /**
     * A null view gives -1.0. A zero tax-inclusive price counts as absent, so the plain display
     * price is used instead.
     */
    private fun getDisplayPrice(priceView: PriceView?): Double = when {
        priceView == null -> -1.0
        priceView.taxInclusiveDisplayPrice == 0.0 -> priceView.displayPrice
        else -> priceView.taxInclusiveDisplayPriceAfterCoupon
    }

    private fun hasVat(priceView: PriceView?): Boolean = priceView != null && (
        (priceView.taxInclusiveDisplayPrice != 0.0 &&
            priceView.displayPrice != 0.0 &&
            priceView.taxInclusiveDisplayPrice != priceView.displayPrice) ||
            (priceView.taxInclusiveDisplayPriceAfterCoupon != 0.0 &&
                priceView.displayPriceAfterCoupon != 0.0 &&
                priceView.taxInclusiveDisplayPriceAfterCoupon != priceView.displayPriceAfterCoupon)
        )

    override suspend fun mapToPriceView(priceDto: PriceDto): PriceView {
        return super.mapToPriceView(priceDto).apply {
            hasVat = hasVat(this)
            isFree = this.displayPrice == 0.0

            // The text stays null when no currency code is set.
            priceText = currencyCode?.let { formatPrice(it, getDisplayPrice(this)) }
        }
    }

    override suspend fun mapToSubscriptionPriceView(priceDto: PriceDto): PriceView =
        mapToPriceView(priceDto)
}
