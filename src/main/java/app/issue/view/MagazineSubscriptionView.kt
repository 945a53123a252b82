/*
 * A cancellable magazine subscription screen that loads issue detail, handles Google billing
 * responses, reacts to terms and privacy clicks, and picks or resumes a subscription option.
 */
package app.issue.view

import app.entitlement.subscription.SubscriptionValidationState
import app.issue.detail.IssueDetailView
import app.task.base.TaskCanceller
import com.android.billingclient.api.Purchase

interface MagazineSubscriptionView : TaskCanceller {

    /**
     * issueDetail and subscriptionState default to null, so only issueId and entryPoint must be
     * given, and entryPoint itself may be null.
     */
    fun getIssueDetail(issueDetail: IssueDetailView? = null, subscriptionState: SubscriptionValidationState? = null, issueId: Int,
                       entryPoint: String?)

    fun isGooglePurchase(): Boolean

    fun processBillingFlowResponse(responseCode: Int, purchases: List<Purchase>?)

    fun onClickTermsConditions()

    fun onClickPrivacyPolicy()

    override fun cancelTasks()

    /**
     * subscriptionId and googleSkuId default to null, so an option can be chosen by its index
     * alone.
     */
    fun onClickMagazineMultiSubscriptionDialogOption(option: Int, subscriptionId: String? = null, googleSkuId: String? = null)

    fun resumeMagazineSubscription()
}
