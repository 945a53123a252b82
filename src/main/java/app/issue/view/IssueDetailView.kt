/*
 * Contract for the issue detail screen, which loads an issue, checks subscription and single-issue
 * access, handles Google billing responses and free purchases, and exposes its navigation actions
 * as function-typed properties. purchaseMode is nullable and mutable, so it can be unset between
 * purchases, and cancelTasks is redeclared from TaskCanceller.
 */
package app.issue.view

import android.view.View
import app.entitlement.issue.AccessIssueState
import app.entitlement.subscription.SubscriptionValidationState
import app.issue.detail.Issue
import app.issue.presenter.PurchaseType
import app.task.base.TaskCanceller
import com.android.billingclient.api.Purchase

interface IssueDetailView : TaskCanceller {

    var purchaseMode: PurchaseType?

    fun isGooglePurchase(): Boolean

    fun getHasShareOption(): Boolean

    fun loadNewLayout(): Boolean

    /**
     * The parameter type is written in full because this interface is also named IssueDetailView;
     * all other parameters have defaults, so a caller may pass only the issue detail, and
     * isRecreating is false unless set.
     */
    fun getSubscriptionStatus(issueDetail: app.issue.detail.IssueDetailView,
                              campaignCode: String? = null,
                              onSuccess: ((subscriptionState: SubscriptionValidationState) -> Unit)? = null,
                              onError: (() -> Unit)? = null,
                              isRecreating: Boolean = false)

    fun getSingleIssueStatus(issueDetail: app.issue.detail.IssueDetailView,
                             campaignCode: String? = null,
                             onSuccess: ((subscriptionState: AccessIssueState) -> Unit)? = null,
                             onError: (() -> Unit)? = null,
                             isRecreating: Boolean = false)

    fun processBillingFlowResponse(responseCode: Int, purchases: List<Purchase>?)

    fun makeFreePurchase()

    fun refreshMagazineStatus()

    /**
     * issueId and campaignCode default to null, so a call with only a publication id is valid.
     */
    fun getIssueDetail(publicationId: Int, issueId: Int? = null, campaignCode: String? = null)

    fun cancelDownload()

    override fun cancelTasks()

    /**
     * A property holding a lambda rather than a method, so callers invoke it with a campaign code
     * that may be null.
     */
    val onClickSubscriptionButton: (campaignCode: String?) -> Unit

    val onClickSingleIssueButton: (afterReading: Boolean) -> Unit

    fun onClickShareButton()

    val openIssueCategory: (categoryId: Int, categoryName: String, screenName: String, screenProvider: String) -> Unit

    val openTocStory: (publicationId: Int, issueId: Int, screenName: String, index: Int, articleId: Int) -> Unit

    val openRecommendationsList: (screenName: String, issueId: Int) -> Unit

    val openPublicationIssueList: (publicationId: Int, issueId: Int) -> Unit

    val openIssueMoreInfo: (publicationId: Int, issueId: Int) -> Unit

    val openIssueCover: (anchor: View, issueCoverUrl: String, screeName: String) -> Unit

    val openTocList: (publicationId: Int, issueId: Int) -> Unit

    val openIssueDetail: (issue: Issue, anchor: View, sourceSlug: String, itemLayout: Int, screenName: String) -> Unit
}
