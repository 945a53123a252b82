/*
 * Turns catalog product offers into SubscriptionView objects, pairing a ProductView copied from
 * the offer's product with a PriceView built by the injected PriceMapper's subscription mapping.
 * Only the first listed price of an offer is used. How a whole list is mapped is left abstract for
 * subclasses, which can call mapToSubscriptionView for each offer.
 */
package app.entitlements.mapper

import app.catalog.dto.PriceDto
import app.catalog.dto.ProductDto2 as ProductDto
import app.catalog.dto.ProductOffer
import app.issue.detail.PriceView
import app.issue.detail.ProductView
import app.issue.detail.SubscriptionType
import app.issue.detail.SubscriptionView

abstract class SubscriptionMapperImpl(
    private val priceMapper: PriceMapper
) : SubscriptionMapper {
    /**
     * The default price is just the first entry; an empty list gives null.
     */
    private fun getDefaultPrice(prices: List<PriceDto>) = prices.firstOrNull()

    private fun mapToProductView(productDto: ProductDto) = ProductView().apply {
        this.id = productDto.id.toInt()
        this.description = productDto.description
        this.code = productDto.code
        this.type = SubscriptionType.set(productDto.type)
        this.name = productDto.name
        this.publicationId = productDto.publicationId
        this.issueId = productDto.issueId
        this.status = productDto.status
        this.availabilityDate = productDto.availabilityDate
        this.credits = productDto.credits
    }

    abstract override suspend fun mapToSubscriptionViews(productOffers: List<ProductOffer>): List<SubscriptionView>

    suspend fun mapToSubscriptionView(subscriptionDto: ProductOffer): SubscriptionView {
        val defaultPrice = getDefaultPrice(subscriptionDto.prices)
        // An offer without prices still gets a view, holding an empty PriceView.
        val priceView = defaultPrice?.let { priceMapper.mapToSubscriptionPriceView(it) }
            ?: PriceView()
        val productId = subscriptionDto.productId.toInt()
        val allowFreeTrial = subscriptionDto.isAllowFreeTrial
        val productView = mapToProductView(subscriptionDto.product)
        // Default only when defaultProduct equals 1; for example 0 or null gives false.
        val isDefault = priceView.defaultProduct == 1

        return SubscriptionView(
            productId = productId,
            isDefault = isDefault,
            allowFreeTrial = allowFreeTrial,
            product = productView,
            price = priceView
        )
    }
}
