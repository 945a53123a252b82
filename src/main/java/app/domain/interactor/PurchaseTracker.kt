/*
 * Declares suspending calls that report a single-issue purchase or a subscription purchase, plus a
 * plain call that clears data kept for the last issue profile to purchase.
 */
package app.domain.interactor

import app.issue.detail.PurchaseOption

interface PurchaseTracker {
    suspend fun trackSingleIssuePurchase(
            publicationId: Int,
            publicationName: String,
            issueId: Int,
            issueName: String,
            price: Double,
            currency: String,
            productId: String)

    /**
     * Campaign id and purchase option may be null, but the campaign issue count is always given as
     * a string.
     */
    suspend fun trackSubscriptionPurchase(
            publicationId: Int,
            publicationName: String,
            price: Double,
            itemType: String,
            currency: String,
            bannerCampaignId: String?,
            campaignNumIssues: String,
            purchaseOption: PurchaseOption?
    )

    fun cleanUpLastIssueProfileToPurchaseData()
}
