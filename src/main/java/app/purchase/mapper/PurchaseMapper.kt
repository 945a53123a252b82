/*
 * Turns issue, subscription and bundle data into the ProductPurchaseView used for a purchase,
 * formats a price into display, tax and total strings, and builds an OrderResultView from an order
 * response. The product type chosen in each map method decides which of the issue, subscription
 * and bundle slots gets filled; the other slots stay null. mapToOrderResultView later reads back
 * either the issue slot or the subscription slot, so its issueProduct flag must match how the view
 * was built.
 */
package app.purchase.mapper

import app.catalog.dto.OrderResponseDto
import app.issue.detail.BundlePurchaseView as BundlePurchase
import app.issue.detail.IssueDetailView
import app.issue.detail.IssuePurchaseView as IssuePurchase
import app.issue.detail.OrderResultView
import app.issue.detail.PriceView
import app.issue.detail.PriceView.Coupon
import app.issue.detail.ProductPriceInfo
import app.issue.detail.ProductPurchaseView
import app.issue.detail.ProductType
import app.issue.detail.SubscriptionPurchaseView
import app.issue.detail.SubscriptionView
import app.ui.support.formatPrice
import com.audiencemedia.app501.R
import e.i.d.i.config.resources.ResourcesRepository
import javax.inject.Inject

class PurchaseMapper @Inject constructor(
    private val resourcesRepository: ResourcesRepository
) {
    /**
     * Returns null when the issue detail has no product. The price comes from the issue detail
     * itself.
     */
    fun mapFromIssuePurchaseInfo(issueDetailView: IssueDetailView): ProductPurchaseView? {
        return issueDetailView.productView?.let { productView ->
            ProductPurchaseView(
                ProductType.IssueType,
                productView.id,
                issueDetailView.issueId,
                issueDetailView.issueLegacyId,
                issueDetailView.publicationId,
                issueDetailView.publicationName,
                issueDetailView.price,
                IssuePurchase().apply {
                    coverImage = issueDetailView.coverImage
                    issueName = issueDetailView.issueName
                },
                null,
                null
            )
        }
    }

    fun mapFromSubscriptionPurchaseInfo(
        issueDetailView: IssueDetailView,
        subscriptionView: SubscriptionView?,
        campaignCode: String? = null
    ): ProductPurchaseView? {
        // Returns null when there is no subscription or the subscription has no product. The
        // subscription's own price is used, not the issue's.
        return subscriptionView?.let { suscription ->
            suscription.product?.let { product ->
                ProductPurchaseView(
                    ProductType.SubscriptionType,
                    product.id,
                    issueDetailView.issueId,
                    issueDetailView.issueLegacyId,
                    issueDetailView.publicationId,
                    issueDetailView.publicationName,
                    suscription.price,
                    null,
                    SubscriptionPurchaseView(suscription).apply {
                        // A coupon of type 3 replaces the issue count with its amountOne,
                        // truncated to Int; if that coupon has no amountOne, the count becomes
                        // null. Otherwise the product's credits are used.
                        numberOfIssues = if (suscription.price.coupon?.type == 3) {
                            suscription.price.coupon?.amountOne?.toInt()
                        } else {
                            product.credits
                        }
                        latestIssueId = issueDetailView.latestIssueId
                        latestIssueCover = issueDetailView.latestIssueCover
                        latestIssueName = issueDetailView.latestIssueName
                        frequency = issueDetailView.frequency
                        this.campaignCode = campaignCode
                    },
                    null
                )
            }
        }
    }

    fun mapFromBundlePurchaseInfo(
        price: PriceView,
        bundleCoupon: Coupon?,
        freeAycr: Boolean
    ): ProductPurchaseView {
        // Bundles carry no issue or publication ids, so those fields are null and only the bundle
        // slot is filled.
        return ProductPurchaseView(
            ProductType.BundleType,
            price.productId,
            null,
            null,
            null,
            null,
            price.apply {
                // apply changes the PriceView passed in, so the caller's object also ends up with
                // this coupon, even when the coupon is null.
                coupon = bundleCoupon
            },
            null,
            null,
            BundlePurchase().apply {
                coupon = bundleCoupon
                this.isFreeAycr = freeAycr
            }
        )
    }

    fun mapFromPurchasePriceInfo(
        price: PriceView,
        coupon: Boolean
    ): ProductPriceInfo {
        val taxRate: String? = getTaxRate(price)
        // Picks the after-coupon pair when a coupon applies. The tax shown is the difference
        // between the two: a display price of 10 with a tax-inclusive price of 12 gives 2. All
        // three amounts use the price's currency code.
        val displayPriceParameters = if (coupon) {
            Pair(price.displayPriceAfterCoupon, price.taxInclusiveDisplayPriceAfterCoupon)
        } else {
            Pair(price.displayPrice, price.taxInclusiveDisplayPrice)
        }
        val displayPrice = displayPriceParameters.first
        val fullPrice = displayPriceParameters.second
        val taxIncluded = fullPrice - displayPrice

        val displayPriceFormatted = formatPrice(price.currencyCode ?: "", displayPrice)
        val taxIncludedFormatted = formatPrice(price.currencyCode ?: "", taxIncluded)
        val fullPriceFormatted = formatPrice(price.currencyCode ?: "", fullPrice)

        return ProductPriceInfo(
            displayPriceFormatted, taxIncludedFormatted,
            fullPriceFormatted, taxRate
        )
    }

    private fun getTaxRate(price: PriceView): String? {
        val taxRate = price.taxRate
        return if (taxRate != null) {
            // For example, a rate of 0.25 becomes 25.0 and uses the whole-number format, while
            // 0.125 becomes 12.5 and uses the decimals format. The value is then put into that
            // resource string with String.format. A missing rate gives null.
            val taxRateEffective = taxRate.toDouble() * 100
            // Whole percentages use the format without decimals
            val stringRes =
                if (taxRateEffective % 1 == 0.0) {
                    R.string.purchase_payment_summary_vat_with_tax
                } else {
                    R.string.purchase_payment_summary_vat_with_tax_decimals
                }
            String.format(resourcesRepository.getString(stringRes), taxRateEffective)
        } else {
            null
        }
    }

    /**
     * For an issue purchase, the issue's own id, name and cover are used; otherwise the
     * subscription's latest issue fields are used. A missing view or field falls back to 0 for ids
     * and an empty string for text.
     */
    fun mapToOrderResultView(
        order: OrderResponseDto,
        quantity: Int,
        productPurchaseView: ProductPurchaseView?,
        issueProduct: Boolean
    ) = OrderResultView(
        issueProduct,
        productPurchaseView?.publicationId ?: 0,
        if (issueProduct) {
            productPurchaseView?.issueId ?: 0
        } else {
            productPurchaseView?.subscriptionPurchaseView?.latestIssueId ?: 0
        },
        productPurchaseView?.issueLegacyId ?: 0,
        productPurchaseView?.publicationName ?: "",
        if (issueProduct) {
            productPurchaseView?.issuePurchaseView?.issueName ?: ""
        } else {
            productPurchaseView?.subscriptionPurchaseView?.latestIssueName ?: ""
        },
        if (issueProduct) {
            productPurchaseView?.issuePurchaseView?.coverImage ?: ""
        } else {
            productPurchaseView?.subscriptionPurchaseView?.latestIssueCover ?: ""
        },
        quantity,
        order.total,
        order.currency.code ?: ""
    )
}
