/*
 * Contract for the main issue screen: it reads launch settings such as the source screen and
 * whether to open the reader, shows the issue, its recent, special and recommended lists, TOC and
 * promo, removes ghost-mode placeholders as sections arrive, and starts checkout, free-purchase,
 * subscription and read-latest dialogs.
 */
package app.issue.view

import app.content.model.IssueList
import app.content.model.IssueToc
import app.entitlement.subscription.SubscriptionValidationState
import app.issue.detail.IssueDetailView
import com.android.billingclient.api.SkuDetails
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueStatus

interface IssueMainView {

    fun getSignInTitle(): String
    fun getSourceScreen(): String
    fun getOpenReaderFromIntent(): Boolean
    fun isRecreatingView(): Boolean

    fun getIssueDetail()

    fun confirmMagazineCheckout()

    /**
     * IssueDetailView here is the import from app.issue.detail, not the IssueDetailView interface
     * in this package.
     */
    fun showIssueData(issueDetail: IssueDetailView)

    fun render(status: IssueStatus)

    fun showRecentIssuesList(issueList: IssueList)

    fun showSpecialIssuesList(issueList: IssueList)

    /**
     * SkuDetails is the billing-library type passed on to launch the Google billing flow.
     */
    fun launchGoogleBillingFlow(skuDetailsParam: SkuDetails)

    fun showFreePurchaseDialog(issueDetail: IssueDetailView)

    fun showMagazineSubscriptionOptions(issueDetail: IssueDetailView, subscriptionState: SubscriptionValidationState, campaignCode: String?)

    fun showMagazineSubscriptionWarningDialog(title: String, text: String, action: () -> Unit)

    fun hideButtonsGhostMode()

    fun hideIssuesListGhostModeView()

    fun showRecommendedIssues(issueList: IssueList)

    fun showRecommendationsListGhostModeView()

    fun hideRecommendationsListGhostModeView()

    fun showPromoBox(promo: String)

    fun showTocList(issueToc: IssueToc, issueId: Int, page: Int)

    fun hideTocListGhostModeView()

    fun openReadLatestIssueDialog(issueDetail: IssueDetailView)
}
