/*
 * Copies price data between the catalog PriceDto and the PriceView used for issue details, in both
 * directions, with each coupon mapped through its own helper. The two directions are not exact
 * mirrors: defaultProduct is carried only from DTO to view, and currency travels only as its code.
 * Mapping of subscription prices is left abstract, so each subclass decides how they differ from a
 * plain price.
 */
package app.entitlements.mapper

import app.catalog.dto.CouponDto
import app.catalog.dto.CurrencyDto
import app.catalog.dto.PriceDto
import app.issue.detail.PriceView

abstract class BasePriceMapper : PriceMapper{
    override suspend fun mapToPriceView(priceDto: PriceDto): PriceView =
        PriceView().apply {
            this.id = priceDto.id
            this.publicationId = priceDto.publicationId
            this.productId = priceDto.productId
            this.productType = priceDto.productType
            this.defaultProduct = priceDto.defaultProduct
            this.displayPrice = priceDto.displayPrice
            this.taxInclusiveDisplayPrice = priceDto.taxInclusiveDisplayPrice
            this.displayPriceAfterCoupon = priceDto.displayPriceAfterCoupon
            this.taxInclusiveDisplayPriceAfterCoupon =
                priceDto.taxInclusiveDisplayPriceAfterCoupon
            // Only the currency code is kept; a null displayCurrency gives a null currencyCode.
            this.currencyCode = priceDto.displayCurrency?.code
            this.distributionPlatform = priceDto.distributionPlatform
            this.taxRate = priceDto.taxRate
            // A missing coupon leaves coupon null rather than an empty Coupon.
            this.coupon = priceDto.couponDto?.let { mapToPriceViewCoupon(it) }
            this.sku = priceDto.sku
        }

    private fun mapToPriceViewCoupon(couponDto: CouponDto) = PriceView.Coupon().apply {
        this.id = couponDto.id
        this.name = couponDto.name
        this.type = couponDto.type
        this.amountOne = couponDto.amountOne
        this.amountTwo = couponDto.amountTwo
        this.priceCurrency = couponDto.priceCurrency
        this.campaignId = couponDto.campaignId
        this.campaignCode = couponDto.campaignCode
    }

    /**
     * Subclasses must supply this; SubscriptionMapperImpl calls it for an offer's first price.
     */
    abstract override suspend fun mapToSubscriptionPriceView(priceDto: PriceDto): PriceView
    /**
     * In the reverse direction defaultProduct is not copied, so the DTO keeps whatever PriceDto()
     * starts with.
     */
    override fun mapToPriceDto(priceView: PriceView): PriceDto = PriceDto().apply {
        this.id = priceView.id
        this.publicationId = priceView.publicationId
        this.productId = priceView.productId
        this.productType = priceView.productType
        this.displayPrice = priceView.displayPrice
        this.taxInclusiveDisplayPrice = priceView.taxInclusiveDisplayPrice
        this.displayPriceAfterCoupon = priceView.displayPriceAfterCoupon
        this.taxInclusiveDisplayPriceAfterCoupon =
            priceView.taxInclusiveDisplayPriceAfterCoupon
        // A new CurrencyDto is built with its first two arguments null, so only the code survives
        // a round trip through the view.
        this.displayCurrency = CurrencyDto(null, null, priceView.currencyCode)
        this.distributionPlatform = priceView.distributionPlatform
        this.taxRate = priceView.taxRate
        this.couponDto = priceView.coupon?.let { mapToPriceDtoCoupon(it) }
        this.sku = priceView.sku
    }

    /**
     * Open so subclasses can change how coupons map back, while the forward coupon mapping stays
     * private.
     */
    open fun mapToPriceDtoCoupon(couponView: PriceView.Coupon) = CouponDto().apply {
        this.id = couponView.id
        this.name = couponView.name
        this.type = couponView.type
        this.amountOne = couponView.amountOne
        this.amountTwo = couponView.amountTwo
        this.priceCurrency = couponView.priceCurrency
        this.campaignId = couponView.campaignId
        this.campaignCode = couponView.campaignCode
    }
}
