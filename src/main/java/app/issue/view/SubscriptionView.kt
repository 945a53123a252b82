/*
 * A BaseView that lists subscription options for a validation state, launches Google billing with
 * a purchase type, and reports completion, forbidden downloads and each billing or in-app error
 * through its own method. Terms and privacy options are shown or hidden independently.
 */
package app.issue.view

import app.entitlement.subscription.SubscriptionValidationState
import app.issue.detail.IssueDetailView
import app.issue.detail.SubscriptionView as SubscriptionOption
import app.issue.presenter.PurchaseType
import com.android.billingclient.api.SkuDetails
import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface SubscriptionView : BaseView {

    val sourceScreen: String
    val signInTitle: String
    fun dismissDialog()
    /**
     * SubscriptionOption is the import alias of app.issue.detail.SubscriptionView, not this
     * interface.
     */
    fun showSubscriptionList(subscriptions: List<SubscriptionOption>, subscriptionState: SubscriptionValidationState)

    fun launchGoogleBillingFlow(skuDetailsParams: SkuDetails, purchaseType: PurchaseType)

    fun hideSubscriptionInfo()

    fun showTermsAndPrivacyOptions(showTerms: Boolean, showPrivacyPolicy: Boolean)

    fun onNetworkError()

    fun onUnexpectedError()

    fun hideLoading()

    /**
     * Overrides showLoading from BaseView, which takes whether the purchase is a Google one.
     */
    override fun showLoading(isGooglePurchase: Boolean)

    fun onPurchaseCompleted()

    fun openReadLatestIssueDialog(issueDetail: IssueDetailView)

    fun showForbiddenDownloadError(publicationId: Int, issueId: Int)

    fun setInfoText(title: Int, description: Int)
    fun showBillingUnavailableError()
    fun showGoogleInAppError()
    fun showItemUnavailableError()
    fun showItemAlreadyOwnedError()
    fun showMagazineSubscriptionError()
}
