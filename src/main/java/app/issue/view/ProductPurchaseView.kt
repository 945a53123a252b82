/*
 * A BaseView for buying an issue, subscription or bundle: it exposes the source screens, sign-in
 * title and purchase info, shows billing, price, coupon and card or PayPal profile details, and
 * reports purchase, coupon and payment-profile errors separately. It can also block and allow
 * rotation, receive a Braintree token and report when an issue or subscription purchase is done.
 */
package app.issue.view

import app.issue.detail.ProductPurchaseView as ProductPurchaseInfo
import app.payments.model.PaymentMethod
import com.braintreepayments.api.models.ThreeDSecureRequest
import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface ProductPurchaseView : BaseView {

    val sourceScreen: String
    val paymentUpdateSourceScreen: String
    /**
     * The type is ProductPurchaseInfo, the import alias for app.issue.detail.ProductPurchaseView,
     * not this interface.
     */
    val productPurchaseView: ProductPurchaseInfo
    val signInTitle: String

    fun blockRotationUI()


    fun allowRotationUI()

    fun showToolbarSubscription()

    fun showToolbarIssue()

    fun showToolbarBundle()

    fun showBillingInfo(itemName: String, cover: String, description: String, purchaseOption: String)

    fun showCreditCardPaymentProfile(paymentMethod: PaymentMethod)

    fun showPaypalPaymentProfile(email: String, callback: String)

    fun showAddCouponCode()

    fun onCouponApplied(couponCode: String, couponDiscountPercent: String, discountTitleMessage: String)

    fun onCouponNotApplied()

    fun showPriceInfo(defaultPrice: String, currencyCode: String, discountPercent: String, discountedPrice: String)

    fun showBlockingLoadingNonDismissable()

    fun hideLoading()

    fun onPurchaseNetworkError()

    fun onPurchaseUnexpectedError()

    fun onCouponUnexpectedError()

    fun onPaymentProfileNetworkError()

    fun onPaymentProfileUnexpectedError()

    fun onBrainTreeTokenReceived(token: String)

    /**
     * ThreeDSecureRequest is the Braintree payment-data type being verified.
     */
    fun performPaymentVerification(paymentData: ThreeDSecureRequest)

    fun showPriceError()

    fun notifyIssuePurchaseDone(issueId: Int, publicationId: Int)

    fun notifyMagazineSubscriptionPurchaseDone(subscriptionId: Int, publicationId: Int)

    fun showDisclaimerPublicationRestricted()

    fun hideState(discountPercent: Boolean)

    fun showNumberOfIssues(numberOfIssues: Int)
}
