/*
 * Immutable description of one purchasable product. Its nullable fields hold the introductory
 * offer and subscription details, which may be absent.
 */
package app.billing.sku

data class SkuInfo(
    val sku: String,
    val title: String,
    val price: Double,
    val introductoryPrice: Double?,
    val introductoryOfferPeriod: String?,
    val introductoryOfferDuration: Int?,
    val isRecurrentPaymentOffer: Boolean,
    val currencyCode: String,
    val freeTrialPeriod: String,
    val subscriptionPeriod: String?,
    val subscriptionDuration: Int?
)
