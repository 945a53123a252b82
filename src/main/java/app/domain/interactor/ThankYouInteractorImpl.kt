/*
 * Reports completed single-issue and subscription purchases to analytics, and clears the user
 * session after a purchase. Each tracking call fetches exchange rates for the given currency from
 * PaymentApi and divides the price by the first rate. It then builds a SparseArray of analytics
 * parameters keyed by string resource IDs and sends two click events and one purchase event. When
 * no rate comes back, nothing is tracked and an error tagged with ThankYouInteractorTags.TAG is
 * sent to ErrorReporter instead.
 */
package app.domain.interactor

import android.util.SparseArray
import app.analytics.purchase.AnalyticsPurchaseItem as PurchaseItem
import app.analytics2.AnalyticsRepository
import app.entitlement.repository.PaymentApi
import app.issue.detail.PurchaseOption
import app.domain.interactor.ErrorReporter as ErrorLogRepository
import app.ui.support.formatPrice
import app.user.repository.UserManagerRepository
import com.audiencemedia.app501.R
import app.domain.interactor.PurchaseTracker as ThankYouInteractor

class ThankYouInteractorImpl(
    private val commerceApiRepository: PaymentApi,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val userManagerRepository: UserManagerRepository,
    private val errorLogRepository: ErrorLogRepository
) : ThankYouInteractor {

    /**
     * Clears the session held by UserManagerRepository; no analytics are sent here.
     */
    override fun cleanUpLastIssueProfileToPurchaseData() {
        userManagerRepository.clearSession()
    }

    override suspend fun trackSingleIssuePurchase(
        issueId: Int,
        issueName: String,
        publicationId: Int,
        publicationName: String,
        price: Double,
        itemType: String,
        currency: String
    ) {

        // Only the first entry of the returned list is used; an empty list skips all tracking and
        // logs the target currency as an error.
        val exchangedRateList = commerceApiRepository.getExchangedRate(currency)

        if (exchangedRateList.isNotEmpty()) {

            val amount =
                exchangeAmount(
                    exchangeRate = exchangedRateList[0].exchangeRate,
                    price = price
                )

            val params =
                getTrackSinglePurchaseParams(
                    issueId,
                    issueName,
                    publicationId,
                    publicationName,
                    amount,
                    currency,
                    itemType
                )
            // The same params go to both click events, first the issue-purchase action and then
            // purchase-complete. A purchase event follows, carrying the issue name, the id as a
            // string, the item type and the converted amount.
            calnovoAnalyticsRepository.trackClick(R.string.an_action_purchase_issue, params)
            calnovoAnalyticsRepository.trackClick(R.string.an_action_purchase_complete, params)
            calnovoAnalyticsRepository.trackPurchase(
                R.string.an_action_purchase_complete,
                PurchaseItem(
                    issueName,
                    issueId.toString(),
                    itemType,
                    amount
                )
            )
        } else {
            errorLogRepository.sendError(
                ThankYouInteractorTags.TAG,
                "Unable to get exchangedRateList. Target currency: $currency"
            )
        }
    }

    override suspend fun trackSubscriptionPurchase(
        publicationId: Int,
        publicationName: String,
        price: Double,
        itemType: String,
        currency: String,
        bannerCampaignId: String?,
        campaignNumIssues: String,
        purchaseOption: PurchaseOption?
    ) {
        // Follows the same rate lookup and empty-list fallback as single-issue tracking, but the
        // params and purchase item describe the publication instead of an issue.
        val exchangedRateList = commerceApiRepository.getExchangedRate(currency)
        if (exchangedRateList.isNotEmpty()) {
            val amount =
                exchangeAmount(
                    exchangeRate = exchangedRateList[0].exchangeRate,
                    price = price
                )
            val params =
                getTrackSubscriptionParams(
                    publicationId,
                    publicationName,
                    amount,
                    currency,
                    itemType,
                    bannerCampaignId,
                    campaignNumIssues,
                    purchaseOption
                )
            calnovoAnalyticsRepository.trackClick(R.string.an_action_purchase_subs, params)
            calnovoAnalyticsRepository.trackClick(R.string.an_action_purchase_complete, params)
            calnovoAnalyticsRepository.trackPurchase(
                R.string.an_action_purchase_complete,
                PurchaseItem(
                    publicationName,
                    publicationId.toString(),
                    itemType,
                    amount
                )
            )
        } else {
            errorLogRepository.sendError(
                ThankYouInteractorTags.TAG,
                "Unable to get exchangedRateList. Target currency: $currency"
            )
        }
    }

    /**
     * Converts by division, so a price of 10.0 with a rate of 2.0 gives 5.0; under Double
     * arithmetic a rate of 0.0 yields Infinity, or NaN for a zero price.
     */
    private fun exchangeAmount(exchangeRate: Double, price: Double): Double {
        return price / exchangeRate
    }

    private fun getTrackSinglePurchaseParams(
        issueId: Int,
        issueName: String,
        publicationId: Int,
        publicationName: String,
        exchangedPrice: Double,
        currencyCode: String,
        itemType: String
    ): SparseArray<String> {

        // The converted amount is formatted with the currency code before it is stored, so the
        // price param is text while PurchaseItem gets the raw Double.
        val formattedPrice = formatPrice(currencyCode, exchangedPrice)

        val params = SparseArray<String>()
        params.put(R.string.an_param_issue_id, issueId.toString())
        params.put(R.string.an_param_issue_name, issueName)
        params.put(R.string.an_param_publication_id, publicationId.toString())
        // The publication-name key comes from a different R class than the other keys.
        params.put(com.calnovo.sdk.R.string.an_param_publication_name, publicationName)
        params.put(R.string.an_param_item_type, itemType)
        params.put(R.string.an_param_price, formattedPrice)
        // The timestamp is the wall-clock time in milliseconds at the moment the params are built.
        params.put(R.string.an_param_timestamp, System.currentTimeMillis().toString())

        val userId = userManagerRepository.getLastSyncTime()
        if (userId == -1L) {
            params.put(R.string.an_param_device_id, userId.toString())
        }

        return params
    }

    private fun getTrackSubscriptionParams(
        publicationId: Int,
        publicationName: String,
        exchangedPrice: Double,
        currencyCode: String,
        itemType: String,
        bannerCampaignId: String?,
        campaignNumIssues: String,
        purchaseOption: PurchaseOption?
    ): SparseArray<String> {

        val formattedPrice = formatPrice(currencyCode, exchangedPrice)

        val params = SparseArray<String>()
        params.put(R.string.an_param_publication_id, publicationId.toString())
        params.put(com.calnovo.sdk.R.string.an_param_publication_name, publicationName)
        params.put(R.string.an_param_item_type, itemType)
        params.put(R.string.an_param_price, formattedPrice)
        params.put(R.string.an_param_timestamp, System.currentTimeMillis().toString())

        // campaignNumIssues is stored as given, even when empty.
        params.put(R.string.an_param_campaign_num_issues, campaignNumIssues)

        // The free-trial flag is "true" only for PurchaseOption.NoOption; a null or any other
        // option gives "false".
        if (purchaseOption != null && purchaseOption is PurchaseOption.NoOption) {
            params.put(R.string.an_param_free_trial, "true")
        } else {
            params.put(R.string.an_param_free_trial, "false")
        }

        // The banner campaign id is added only when it is non-null and non-empty, so otherwise the
        // key is absent.
        if (!bannerCampaignId.isNullOrEmpty()) {
            params.put(R.string.an_param_banner_campaign_id, bannerCampaignId)
        }

        val userId = userManagerRepository.getLastSyncTime()
        if (userId == -1L) {
            params.put(R.string.an_param_device_id, userId.toString())
        }

        return params
    }
}
