/*
 * Builds purchase orders for catalog products and posts them, either as a nonce-based order
 * through the "braintree" handler or as a Google Play order through "google_play". Both routes
 * fill a fresh PurchaseRecord with the user, the country, the payment profile state code and the
 * currency, and wrap it in an order with one line item. Each post method then reads the current
 * cydenex from the database and stamps its id on the order before sending. Alongside this it loads
 * issue and publication details, checks country restrictions, fetches Google Play SKU details,
 * polls the entitlement service after a purchase, and records analytics for purchase confirmation
 * and coupon use.
 */
package app.domain.interactor

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.billing.google.GoogleBillingRepository
import app.catalog.dto.ContentDetails
import app.catalog.dto.OrderResponseDto
import app.catalog.dto.PriceDto
import app.domain.interactor.GooglePaymentRepository as PurchaseInteractor
import app.config.model.ConfigurationRepository
import app.data.dao.CountryConsentDao
import app.data.dao.LibraryIssueDao
import app.data.dao.UserDao
import app.exception.EntitlementException
import app.dto.CouponOrder
import app.dto.GooglePurchaseDto
import app.dto.ItemOrder
import app.dto.PurchaseRecord as PurchaseDTO
import app.dto.PurchaseOrderDto
import app.entitlement.repository.CatalogApi
import app.entitlement.repository.CheckoutApi
import app.entitlement.repository.PaymentApi
import app.issue.detail.IssueDetailView
import app.issue.detail.PriceView
import app.issue.detail.ProductPurchaseView
import app.issue.detail.ProductType
import app.issue.detail.ProductView
import app.issue.presenter.PurchaseType
import app.locale.data.CountryData
import app.user.repository.UserManagerRepository
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.audiencemedia.app501.R
import kotlinx.coroutines.delay
import java.util.Date

/**
 * Implements the payment interface imported here under the alias PurchaseInteractor;
 * commerceApiRepository, authenticationDatabaseRepository and maxRetries go only to the base
 * class, while the other dependencies are kept as properties.
 */
class PurchaseInteractorImpl(
        commerceApiRepository: PaymentApi,
        authenticationDatabaseRepository: UserDao,
        private val newsstandsApiRepository: CatalogApi,
        private val newsstandsDatabaseRepository: LibraryIssueDao,
        private val entitlementApiRepository: CheckoutApi,
        private val userManagerRepository: UserManagerRepository,
        private val configurationRepository: ConfigurationRepository,
        private val projectConfigurationRepository: CountryConsentDao,
        private val countryCurrencyInteractor: CountryCurrencyInteractor,
        private val calnovoAnalyticsRepository: AnalyticsRepository,
        private val regionsRepository: CountryData,
        private val googleIapRepository: GoogleBillingRepository,
        maxRetries: Int,
        private val applicationId: Int

) : BasePaymentInteractorImpl(
        commerceApiRepository,
        authenticationDatabaseRepository,
        configurationRepository,
        regionsRepository,
        maxRetries
), PurchaseInteractor {

    private var is3DSecureEnabled = false

    /**
     * Read from configuration on first use and cached for the life of the instance, so
     * getActivePrice keeps matching the platform seen at that moment.
     */
    private val distributionPlatform: Int by lazy {
        configurationRepository.getDistributionPlatform()
    }

    /**
     * Maps the app's purchase type to a Play Billing SKU type: only SINGLE_ISSUE is a one-time
     * in-app product, and every other type is requested as a subscription.
     */
    private fun getSkuType(purchaseType: PurchaseType) = when (purchaseType) {
        PurchaseType.SINGLE_ISSUE -> SkuType.INAPP
        else -> SkuType.SUBS
    }

    /**
     * A null IP country code is passed on as an empty string, so the catalog calls always get a
     * non-null value.
     */
    override suspend fun getIssueAndPublication(
            issueId: Int,
            publicationId: Int,
            countryCode: String,
            ipCountryCode: String?
    ) = executeGetIssueAndPublication(issueId, publicationId, countryCode, ipCountryCode.orEmpty())

    private suspend fun executeGetIssueAndPublication(
            issueId: Int,
            publicationId: Int,
            countryCode: String,
            ipCountryCode: String
    ): ContentDetails {
        // The issue and the publication are both fetched for the same cydenex id, payment profile
        // state code and default currency, so their prices are resolved under one context.
        val project = newsstandsDatabaseRepository.getCurrentCydenex()
        val stateCode = userManagerRepository.getPaymentProfileStateCode()
        val defaultCurrency = getDefaultCurrencyForCountry(countryCode)
        // Unlike getActivePrice, both catalog calls ask the configuration for the distribution
        // platform each time rather than using the cached value.
        val issue = newsstandsApiRepository.getIssue(
                project.id,
                issueId,
                configurationRepository.getDistributionPlatform(),
                countryCode,
                stateCode,
                defaultCurrency,
                ipCountryCode
        )
        val publication = newsstandsApiRepository.getPublication(
                project.id,
                publicationId,
                configurationRepository.getDistributionPlatform(),
                countryCode,
                stateCode,
                defaultCurrency,
                ipCountryCode
        )
        return ContentDetails(issue, publication)
    }

    /**
     * Gets the active price based on the current distribution platform
     */
    fun getActivePrice(prices: List<PriceDto>): PriceDto? =
            prices.firstOrNull { price ->
                price.distributionPlatform == distributionPlatform
            }

    /**
     * Returns true only when the restriction list for the publication contains an entry whose
     * country code equals countryCode; for restrictions [US, CA], "CA" gives true, "FR" gives
     * false, and an empty list gives false.
     */
    override suspend fun isPublicationForPaymentCountryRestricted(
            publicationId: Int,
            countryCode: String
    ): Boolean {
        val restrictions = newsstandsApiRepository.getCountryRestrictions(
                publicationId, countryCode
        )
        return !restrictions.isEmpty()
                && restrictions
                .map { countryRestriction -> countryRestriction.country.code }
                .contains(countryCode)
    }

    /**
     * The project's configured currency for the country, or an empty string when none is set, is
     * handed with the country code to countryCurrencyInteractor, whose answer is the currency
     * returned.
     */
    override suspend fun getDefaultCurrencyForCountry(countryCode: String): String =
            projectConfigurationRepository.getDefaultCurrencyForCountry(countryCode).orEmpty().run {
                countryCurrencyInteractor.getAssociatedCountryCurrency(countryCode, this)
            }

    /**
     * Uses the country from countryCurrencyInteractor and the currency derived for it, so the
     * order's country can differ from the one used when loading issue prices.
     */
    override suspend fun makePurchase(
            productId: Int,
            priceId: Int,
            coupon: PriceView.Coupon?,
            paymentMethodNonce: String?
    ): OrderResponseDto {
        val countryCode = countryCurrencyInteractor.getCountryCode()
        val currencyCode = getDefaultCurrencyForCountry(countryCode)

        val purchaseDto = PurchaseDTO()
        // The nonce route always sends distribution platform 1 with the "braintree" handler; the
        // Google Play route below sends 3 with "google_play".
        purchaseDto.distributionPlatform = 1
        purchaseDto.paymentHandler = "braintree"
        purchaseDto.sourceApplicationId = applicationId
        purchaseDto.type = 2
        purchaseDto.sourceType = 1
        purchaseDto.userId = userManagerRepository.getUserId()
        purchaseDto.countryCode = countryCode
        // The payment profile state code is written into stateCode here, the same way it is in
        // the Google Play order.
        purchaseDto.stateCode = userManagerRepository.getPaymentProfileStateCode()
        purchaseDto.transactedDate = Date()
        purchaseDto.currencyCode = currencyCode
        // With no nonce the record's paymentMethodNonce is left at whatever its constructor set.
        if (paymentMethodNonce != null) {
            purchaseDto.paymentMethodNonce = paymentMethodNonce
        }

        // A coupon switches the order type: a CouponOrder whose single CouponLineItem carries the
        // coupon id goes to postPromoOrder, and otherwise a plain ItemOrder with one LineItem goes
        // to postOrder.
        return if (coupon != null) {
            val order = CouponOrder(purchaseDto)
            val couponItem = PurchaseDTO.CouponLineItem()
            couponItem.priceId = priceId
            couponItem.productId = productId
            couponItem.couponId = coupon.id
            couponItem.partnerAccountId = 1
            order.items = arrayListOf(couponItem)
            postPromoOrder(order)
        } else {
            val order = ItemOrder(purchaseDto)
            val lineItem = PurchaseDTO.LineItem()
            lineItem.priceId = priceId
            lineItem.productId = productId
            lineItem.partnerAccountId = 1
            order.items = arrayListOf(lineItem)
            postOrder(order)
        }
    }

    override fun is3DSecureEnabled() = is3DSecureEnabled

    /**
     * The current cydenex is read again on each post, so the order always carries its id and not
     * a cached value.
     */
    suspend fun postOrder(order: ItemOrder) =
            newsstandsDatabaseRepository.getCurrentCydenex().let { cydenex ->
                order.cydenexId = cydenex.id
                commerceApiRepository.postOrder(order)
            }

    /**
     * Same as postOrder but sends through the promo endpoint.
     */
    suspend fun postPromoOrder(order: CouponOrder) =
            newsstandsDatabaseRepository.getCurrentCydenex().let { cydenex ->
                order.cydenexId = cydenex.id
                commerceApiRepository.postPromoOrder(order)
            }

    /**
     * Stamps the order from the current cydenex before posting it through the Google Play order
     * endpoint.
     */
    suspend fun postGoogleIapOrder(order: PurchaseOrderDto) =
            newsstandsDatabaseRepository.getCurrentCydenex().let { cydenex ->
                order.cydenexId = cydenex.id
                // Only Google Play orders also send the project id of the cydenex.
                order.sourceProjectId = cydenex.projectId
                commerceApiRepository.postGoogleIapOrder(order)
            }

    /**
     * Rebuilds the product and price that were bought from the issue detail view, then posts a
     * Google Play order that carries the store purchase and the display price.
     */
    override suspend fun sendGooglePaymentToZenith(
            date: Date,
            googlePurchase: GooglePurchaseDto,
            purchaseType: PurchaseType,
            issueDetail: IssueDetailView
    ): OrderResponseDto {
        var productView: ProductView? = null
        var priceView: PriceView? = null

        when (purchaseType) {
            PurchaseType.SINGLE_ISSUE -> {
                productView = issueDetail.productView
                priceView = issueDetail.price
                if( priceView != null ) {
                    priceView.displayPrice = issueDetail.price?.displayPrice ?: 0.0
                }
            }
            else -> {
                // A subscription is matched by its price SKU equal to the Play product id; with no
                // match, product and price stay null, so the line item gets no price or product
                // id, the currency is not set, and the display price is sent as null.
                val selectedSubscription =
                        issueDetail.subscriptionViews.firstOrNull { subscription ->
                            subscription.price.sku == googlePurchase.productId
                        }
                productView = selectedSubscription?.product
                priceView = selectedSubscription?.price
            }
        }

        val purchaseDto = PurchaseDTO()
        purchaseDto.userId = userManagerRepository.getUserId()
        purchaseDto.countryCode = countryCurrencyInteractor.getCountryCode()
        purchaseDto.stateCode = userManagerRepository.getPaymentProfileStateCode()
        purchaseDto.sourceApplicationId = applicationId
        purchaseDto.type = 2
        purchaseDto.sourceType = 1
        purchaseDto.transactedDate = date
        purchaseDto.distributionPlatform = 3
        purchaseDto.paymentHandler = "google_play"
        // The currency is copied only when the matched price has one, so the record otherwise
        // keeps its default currency.
        priceView?.currencyCode?.let { currencyCode ->
            purchaseDto.currencyCode = currencyCode
        }

        val orderRequest = PurchaseOrderDto(purchaseDto, priceView?.displayPrice)

        val lineItem = PurchaseDTO.LineItem()
        priceView?.id?.let { lineItem.priceId = it }
        productView?.id?.let { lineItem.productId = it }
        lineItem.partnerAccountId = 1

        orderRequest.items = listOf(lineItem)
        orderRequest.googlePurchase = googlePurchase

        return postGoogleIapOrder(orderRequest)
    }

    /**
     * Only the first product id of each purchase is kept, and first() throws
     * NoSuchElementException if a purchase lists no products; the purchase time in epoch
     * milliseconds is sent as its decimal string.
     */
    override fun mapToGooglePurchase(purchases: List<Purchase>): List<GooglePurchaseDto> =
            purchases.map { purchase ->
                GooglePurchaseDto(
                        productId = purchase.products.first(),
                        purchaseToken = purchase.purchaseToken,
                        transactedDate = purchase.purchaseTime.toString(),
                        packageName = purchase.packageName,
                        orderId = purchase.orderId,
                )
            }

    /**
     * Polls the entitlement service for the current user and product, and returns true as soon as
     * a response has isAllow equal to true.
     */
    override suspend fun verifyEntitlement(productId: Int): Boolean {
        val userId = userManagerRepository.getUserId()
        val retryDelay = 10000L
        var retryCount = 0
        var retry = true

        // Asks up to four times, waiting between attempts, until the entitlement is allowed
        while (retry && retryCount <= 3) {
            // A null response, or an isAllow that is null or false, both count as not allowed and
            // cause another try.
            retry = entitlementApiRepository.verification(userId, productId)?.isAllow != true
            if (retry) {
                // No wait follows the last failed try. Traced: tries at counts 0, 1 and 2 fail and
                // each waits 10 seconds; the try at count 3 fails without waiting and raises the
                // count to 4, which ends the loop. That is four calls and at most 30 seconds of
                // delay.
                if (retryCount != 3) {
                    delay(retryDelay)
                }
                retryCount++
            }
        }

        // Reaching here with retry still set means all four tries failed, which is reported as an
        // EntitlementException rather than a false result.
        if (retry) throw EntitlementException()

        return true
    }

    /**
     * Delegates to the billing repository with the SKU type chosen by getSkuType.
     */
    override suspend fun getSkuDetails(sku: String, purchaseType: PurchaseType): SkuDetails {
        val skuType = getSkuType(purchaseType)

        return googleIapRepository.requestSkuDetails(sku, skuType);
    }

    /**
     * Sends two events that share one dimension array: first an event specific to the product
     * type, then the generic confirm-purchase event after more keys have been added to that same
     * array.
     */
    override fun trackClickConfirmPurchase(
            isTrialCode: Boolean?,
            productPurchaseView: ProductPurchaseView?,
            couponCode: String?
    ) {
        if (productPurchaseView == null) return

        // Keys are string resource ids; put on an existing key replaces its value, and later steps
        // rely on that.
        val dimens = SparseArray<String>()

        if (productPurchaseView.publicationId != null) {
            dimens.put(
                    R.string.an_param_publication_id,
                    productPurchaseView.publicationId.toString()
            )
        }

        if (productPurchaseView.issueId != null) {
            dimens.put(
                    R.string.an_param_issue_id,
                    productPurchaseView.issueId.toString()
            )
        }

        when (productPurchaseView.type) {
            ProductType.IssueType -> calnovoAnalyticsRepository.trackAction(
                    R.string.an_click_confirm_purchase_issue,
                    dimens
            )
            ProductType.SubscriptionType -> {
                dimens.put(
                        com.calnovo.sdk.R.string.an_param_publication_name,
                        productPurchaseView.publicationName
                )

                val coupon = productPurchaseView.price?.coupon
                // The coupon's campaign code is put first, and a non-blank couponCode then
                // overwrites it; with campaign code "A" and couponCode "B", the value sent is "B".
                coupon?.campaignCode?.let { code ->
                    dimens.put(R.string.an_param_banner_campaign_id, code)
                }
                couponCode?.takeUnless { it.isBlank() }?.let { code ->
                    dimens.put(R.string.an_param_banner_campaign_id, code)
                }
                calnovoAnalyticsRepository.trackAction(
                        R.string.an_click_confirm_purchase_subs,
                        dimens
                )
            }
            ProductType.BundleType -> {
                // For bundles the free-trial flag is added only when it is known; the step below
                // sets it again for every type.
                isTrialCode?.let {
                    dimens.put(
                            R.string.an_param_free_trial,
                            isTrialCode.toString()
                    )
                }
                calnovoAnalyticsRepository.trackAction(
                        R.string.an_click_confirm_purchase_access_bundle,
                        dimens
                )
            }
        }

        // These keys are added only after the type-specific event has been tracked, and they feed
        // the generic event; issue types add nothing here.
        when (productPurchaseView.type) {
            is ProductType.BundleType -> {
                val coupon = productPurchaseView.price?.coupon

                dimens.put(R.string.an_param_bundle_id, coupon?.id?.toString())
                dimens.put(R.string.an_param_bundle_name, coupon?.name)
            }

            is ProductType.SubscriptionType -> {
                val subsData = productPurchaseView.subscriptionPurchaseView?.subscriptionView

                dimens.put(R.string.an_param_subscription_name, subsData?.product?.name)
                dimens.put(R.string.an_param_renewal_frequency, productPurchaseView.subscriptionPurchaseView?.frequency)
                dimens.put(
                        R.string.an_param_campaign_num_issues,
                        subsData?.product?.credits.toString()
                )
            }

            else -> {
            }
        }

        // A null isTrialCode is reported as "false", and this replaces any free-trial value put
        // earlier.
        dimens.put(
                R.string.an_param_free_trial,
                (isTrialCode ?: false).toString()
        )

        calnovoAnalyticsRepository.trackAction(R.string.an_click_confirm_purchase, dimens)
    }

    /**
     * Nothing is tracked unless a subscription purchase view is present; couponCode and
     * numberIssues are added only when non-null.
     */
    override fun trackCouponApplied(
            couponCode: String?,
            numberIssues: Int?,
            productPurchaseView: ProductPurchaseView?
    ) {
        if (productPurchaseView?.subscriptionPurchaseView == null) return

        val dimens = SparseArray<String>()

        dimens.put(
                R.string.an_param_issue_id,
                productPurchaseView.issueId.toString()
        )
        dimens.put(
                R.string.an_param_publication_id,
                productPurchaseView.publicationId.toString()
        )
        couponCode?.let {
            dimens.put(R.string.an_param_banner_campaign_id, it)
        }
        numberIssues?.let {
            dimens.put(R.string.an_param_campaign_num_issues, numberIssues.toString())
        }

        calnovoAnalyticsRepository.trackAction(R.string.an_action_click_apply_coupon, dimens)
    }

    /**
     * Delegates to the user manager's setLastReadPosition with the issue and publication ids.
     */
    override fun saveLastIssueProfileToPurchaseData(issueId: Int, publicationId: Int) =
            userManagerRepository.setLastReadPosition(issueId, publicationId)
}
