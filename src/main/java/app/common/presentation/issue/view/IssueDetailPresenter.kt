package app.common.presentation.issue.view

import android.view.View
import app.entitlement.issue.AccessIssueState
import app.entitlement.subscription.SubscriptionValidationState
import app.issue.detail.Issue
import app.issue.detail.IssueDetailView
import app.issue.presenter.PurchaseType
import app.task.base.TaskCanceller
import com.android.billingclient.api.Purchase

/**
 * What the magazine profile screen asks of its presenter: loading the issue, its single-issue and
 * subscription access states, the purchase buttons, and the navigation actions its lists and
 * toolbar trigger.
 */
interface IssueDetailPresenter : TaskCanceller {

    /**
     * The purchase flow the user started last; kept across recreation so it can be resumed.
     */
    var purchaseMode: PurchaseType?

    fun getIssueDetail(publicationId: Int, issueId: Int? = null, campaignCode: String? = null)

    fun getSingleIssueStatus(
        issueDetailView: IssueDetailView,
        campaignCode: String? = null,
        onSuccess: ((AccessIssueState) -> Unit)? = null,
        onError: (() -> Unit)? = null,
        isRecreating: Boolean = false
    )

    fun getSubscriptionStatus(
        issueDetailView: IssueDetailView,
        campaignCode: String? = null,
        onSuccess: ((SubscriptionValidationState) -> Unit)? = null,
        onError: (() -> Unit)? = null,
        isRecreating: Boolean = false
    )

    fun isGooglePurchase(): Boolean

    /** Called with true when the user asks to read, false to buy. */
    val onClickSingleIssueButton: (Boolean) -> Unit

    /** Called with the campaign code the profile was opened with. */
    val onClickSubscriptionButton: (String?) -> Unit

    /** position, category title, issue id, publication id */
    val openIssueCategory: (Int, String, String, String) -> Unit

    /** shared cover view, publication name, cover image */
    val openIssueCover: (View, String, String) -> Unit

    /** issue, shared view, source screen, position, list name */
    val openIssueDetail: (Issue, View, String, Int, String) -> Unit

    /** title, list code */
    val openRecommendationsList: (String, Int) -> Unit

    /** publication id, issue id */
    val openIssueMoreInfo: (Int, Int) -> Unit

    /** publication id, issue id */
    val openTocList: (Int, Int) -> Unit

    /** article id, position, list name, issue id, publication id */
    val openTocStory: (Int, Int, String, Int, Int) -> Unit

    /** recent and special list ids */
    val openPublicationIssueList: (Int, Int) -> Unit

    fun getHasShareOption(): Boolean

    fun makeFreePurchase()

    fun onClickShareButton()

    fun cancelDownload()

    fun loadNewLayout(): Boolean

    fun refreshMagazineStatus()

    fun processBillingFlowResponse(billingResponseCode: Int, purchases: List<Purchase>?)
}
