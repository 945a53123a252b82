package app.entitlements.mapper

import app.billing.google.GoogleBillingRepository
import app.catalog.dto.PriceDto
import app.issue.detail.PriceView

/**
 * Maps Google Play pricing information to price
 * domain objects.
 *
 * @property googleIapRepository Google Play repo
 * for querying product prices.
 */
class GooglePriceMapper(
    private val googleIapRepository: GoogleBillingRepository
) : BasePriceMapper() {

    /**
     * With a SKU, the store's price text, price and currency replace the catalog values; without
     * one the catalog values stand.
     */
    override suspend fun mapToPriceView(priceDto: PriceDto): PriceView {
        val priceView = super.mapToPriceView(priceDto)

        /* Get SKU */
        priceView.sku?.let { sku ->
            val skuPrice = googleIapRepository.requestSinglePurchaseGooglePlayPrice(sku)
            priceView.priceText = skuPrice.priceText
            priceView.displayPrice = skuPrice.price
            priceView.currencyCode = skuPrice.currencyCode
        }
        return priceView
    }

    /**
     * Subscriptions skip the store lookup here; their store prices are filled in by the
     * subscription mapper instead.
     */
    override suspend fun mapToSubscriptionPriceView(priceDto: PriceDto): PriceView =
        super.mapToPriceView(priceDto)
}
