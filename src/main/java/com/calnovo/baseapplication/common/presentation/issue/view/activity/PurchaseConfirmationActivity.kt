/*
 * Shows the purchase summary of the product passed in the launching intent and forwards every user
 * action to the injected presenter, which answers through the ProductPurchaseView callbacks below.
 * onCreate sets the layout, injects the presenter, wires the clicks and asks for the payment
 * profile; the price, payment, coupon and error callbacks then update single views. The buy
 * button's enabled state is shared by showPriceInfo, onBrainTreeTokenReceived, showPriceError and
 * showDisclaimerPublicationRestricted, and a visible restricted-title text keeps it disabled. A
 * finished purchase only sets RESULT_OK for the caller.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.di.factory.PurchaseModule
import app.injection.component.DaggerPurchaseConfirmationComponent
import app.issue.detail.ProductPurchaseView as ProductPurchaseInfo
import app.issue.view.PaymentView
import app.issue.view.ProductPurchaseView
import app.payments.model.PaymentMethod
import app.task.base.TaskCanceller
import app.ui.common.dismissProgress
import app.ui.common.makeSnackBar
import app.ui.common.setGone
import app.ui.common.setVisible
import app.ui.common.showProgress
import app.ui.support.blockRotation
import app.ui.support.restoreRotation
import com.audiencemedia.app501.R
import com.braintreepayments.api.models.ThreeDSecureRequest
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.baseapplication.common.presentation.issue.view.custom.CouponCodeDialogFragment
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * Purchase summary opened by the navigator's navigateToPurchaseSummary / navigateToAycrPurchaseSummary
 * with the product in "EXTRA_PRODUCT_PURCHASE". PurchaseConfirmationPresenter (injected as its
 * PaymentView) prices it for the user's country, applies coupons and places the order.
 */
class PurchaseConfirmationActivity : BaseActivity2(), ProductPurchaseView,
    CouponCodeDialogFragment.CouponCodeActionsListener {

    @Inject
    lateinit var presenter: PaymentView
    /**
     * Exposes the injected presenter as a TaskCanceller; reading it before injection in onCreate
     * throws UninitializedPropertyAccessException.
     */
    override fun getPresenter(): TaskCanceller = presenter

    /**
     * Kept so the coupon callbacks can reach the open dialog. It stays null until the coupon text
     * is first tapped, and until then every ?. call is skipped.
     */
    private var couponDialog: CouponCodeDialogFragment? = null

    /**
     * This is a getter, so every access looks the toolbar up again, and it works only after
     * setContentView.
     */
    private val toolbar get() = findViewById<CalnovoToolbar>(R.id.toolbar)

    override val productPurchaseView: ProductPurchaseInfo by lazy {
        // Read on first access and then cached; the !! makes a missing extra throw
        // NullPointerException at that point.
        intent.getParcelableExtra<ProductPurchaseInfo>("EXTRA_PRODUCT_PURCHASE")!!
    }

    override val sourceScreen: String
        get() = getString(com.calnovo.sdk.R.string.zsdk_an_value_sourcescreen_issue_profile)

    override val paymentUpdateSourceScreen: String
        get() = getString(R.string.an_payment_info)

    override val signInTitle: String
        get() = getString(R.string.start_reading)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the toolbar and the findViewById calls below; otherwise
        // they find nothing and the first call on the result fails.
        setContentView(R.layout.activity_purchase_confirmation)
        toolbar.attachToActivity(this).setHomeButtonEnabled(true)
        // Injection has to come before the getPaymentProfile call at the end of onCreate, because
        // presenter is lateinit.
        DaggerPurchaseConfirmationComponent.builder().applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .purchaseConfirmationModule(PurchaseModule(this)).build().inject(this)
        findViewById<Button>(R.id.purchase_confirmation_buy_b).setOnClickListener {
            presenter.onClickPurchaseButton()
        }
        findViewById<TextView>(R.id.purchase_confirmation_payment_tv).setOnClickListener {
            presenter.clickEditPaymentProfile()
        }
        findViewById<TextView>(R.id.purchase_confirmation_coupon_tv).setOnClickListener {
            // Each tap builds and shows a new dialog and replaces the stored one, so coupon
            // results always go to the latest dialog.
            couponDialog = PurchaseConfirmationViewFactory().also {
                it.setCouponCodeActionsListener(this)
                it.show(supportFragmentManager, CouponCodeDialogFragment.TAG)
            }
        }
        findViewById<TextView>(R.id.purchase_confirmation_cancel_anytime_tv).setOnClickListener {
            presenter.openCancelAnytime()
        }
        findViewById<TextView>(R.id.purchase_confirmation_terms_tv).setOnClickListener {
            presenter.openTermsOfService()
        }
        presenter.getPaymentProfile(false)
    }

    /** Back from sign-in or the payment screens: price and payment profile are read again. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK asks for the updated price whatever the request code. Any other result
        // closes the screen only for request 1001 and leaves it open for every other request code.
        if (resultCode == Activity.RESULT_OK) presenter.getUpdatedPrice() else if (requestCode == 1001) finish()
    }

    override fun onDestroy() {
        // Tasks are cancelled before super.onDestroy, while the views they update still exist.
        presenter.cancelTasks()
        super.onDestroy()
    }

    override fun onCouponCodeSubmitted(code: String) = presenter.checkPriceWithCouponCode(code)

    override fun blockRotationUI() = blockRotation()

    override fun allowRotationUI() = restoreRotation()

    override fun showToolbarSubscription() { toolbar.setTitle(getString(R.string.purchase_summary_subscription_title)) }

    override fun showToolbarIssue() { toolbar.setTitle(getString(R.string.purchase_summary_issue_title)) }

    override fun showToolbarBundle() { toolbar.setTitle(getString(R.string.purchase_summary_bundle_title)) }

    /** The presenter passes the payment profile's billing address: street, city, state, country. */
    override fun showBillingInfo(itemName: String, cover: String, description: String, purchaseOption: String) {
        findViewById<TextView>(R.id.purchase_confirmation_billing_address_tv).text = "$itemName\n$cover"
        findViewById<TextView>(R.id.purchase_confirmation_billing_state_tv).text = description
        findViewById<TextView>(R.id.purchase_confirmation_billing_country_tv).text = purchaseOption
    }

    override fun showCreditCardPaymentProfile(paymentMethod: PaymentMethod) {
        // Only the card's last four digits are formatted into the masked string: last4 1234 fills
        // the mask's placeholder with 1234.
        findViewById<TextView>(R.id.purchase_confirmation_payment_tv).text =
            getString(R.string.payment_summary_credit_card_mask, paymentMethod.last4)
    }

    override fun showPaypalPaymentProfile(email: String, callback: String) {
        findViewById<TextView>(R.id.purchase_confirmation_payment_tv).text =
            getString(R.string.payment_info_paypal) + " " + email
    }

    override fun showAddCouponCode() = findViewById<TextView>(R.id.purchase_confirmation_coupon_tv).setVisible()

    override fun onCouponApplied(couponCode: String, couponDiscountPercent: String, discountTitleMessage: String) {
        // The dialog is closed before the discount line appears; if no dialog exists yet, the ?.
        // skips the call.
        couponDialog?.dismissAfterCouponApplied()
        findViewById<TextView>(R.id.purchase_confirmation_discount_tv).apply {
            // The three parts are joined by spaces: title Discount, code SAVE10 and percent 10%
            // give Discount SAVE10 10%.
            text = "$discountTitleMessage $couponCode $couponDiscountPercent"
            setVisible()
        }
    }

    override fun onCouponNotApplied() {
        couponDialog?.onCouponCodeError()
    }

    /** The presenter sends ProductPriceInfo in order: price, tax, total (tax included), tax-rate label. */
    override fun showPriceInfo(defaultPrice: String, currencyCode: String, discountPercent: String, discountedPrice: String) {
        findViewById<TextView>(R.id.purchase_confirmation_price_tv).text = defaultPrice
        // The discount and the discounted price share one view: 20% and 8.00 show as 20% 8.00.
        findViewById<TextView>(R.id.purchase_confirmation_total_tv).text = "$discountPercent $discountedPrice"
        // a restricted title stays unbuyable whichever answer comes first
        findViewById<Button>(R.id.purchase_confirmation_buy_b).isEnabled =
            findViewById<View>(R.id.purchase_confirmation_restricted_tv).visibility != View.VISIBLE
    }

    override fun showLoading(isLoading: Boolean) = showProgress()

    override fun showBlockingLoadingNonDismissable() = showProgress(false)

    override fun hideLoading() = dismissProgress()

    private fun showError(message: Int) {
        // Every error uses one long Snackbar with the configured line limit and a retry label; if
        // makeSnackBar returns null, nothing is shown.
        makeSnackBar(getString(message), Snackbar.LENGTH_LONG,
            resources.getInteger(R.integer.snackbar_max_lines), getString(R.string.retry))?.show()
    }

    override fun onPurchaseNetworkError() = showError(R.string.network_error)

    override fun onPurchaseUnexpectedError() = showError(R.string.unexpected_error)

    override fun onCouponUnexpectedError() {
        // An unexpected coupon failure is reported inside the dialog, like a rejected code, not as
        // a Snackbar.
        couponDialog?.onCouponCodeError()
    }

    override fun onPaymentProfileNetworkError() = showError(R.string.network_error)

    override fun onPaymentProfileUnexpectedError() = showError(R.string.unexpected_error)

    /**
     * This build carries no Braintree drop-in UI: with the payment token the saved card can be
     * charged, so buying is possible; the order goes out only when the user confirms.
     */
    override fun onBrainTreeTokenReceived(token: String) {
        // An empty token disables buying, and a visible restricted text keeps buying disabled even
        // with a token.
        findViewById<Button>(R.id.purchase_confirmation_buy_b).isEnabled = token.isNotEmpty() &&
            findViewById<View>(R.id.purchase_confirmation_restricted_tv).visibility != View.VISIBLE
    }

    /**
     * 3-D Secure verification is the backend's: the request's nonce is sent with the order as it
     * is, and the order stays pending until the payment is confirmed there.
     */
    override fun performPaymentVerification(paymentData: ThreeDSecureRequest) = presenter.doPurchase(paymentData.nonce)

    override fun showPriceError() {
        // Buying is disabled before the error shows and stays disabled until a later price or
        // token callback enables it again.
        findViewById<Button>(R.id.purchase_confirmation_buy_b).isEnabled = false
        showError(R.string.unexpected_error)
    }

    /**
     * Sets RESULT_OK for the caller without finishing the activity here.
     */
    override fun notifyIssuePurchaseDone(issueId: Int, publicationId: Int) = setResult(Activity.RESULT_OK)

    override fun notifyMagazineSubscriptionPurchaseDone(subscriptionId: Int, publicationId: Int) =
        setResult(Activity.RESULT_OK)

    override fun showDisclaimerPublicationRestricted() {
        // Once shown, this text also blocks buying in showPriceInfo and onBrainTreeTokenReceived,
        // so later price or token callbacks cannot enable the button.
        findViewById<TextView>(R.id.purchase_confirmation_restricted_tv).setVisible()
        findViewById<Button>(R.id.purchase_confirmation_buy_b).isEnabled = false
    }

    /**
     * Only true hides the state line; false leaves it as it is rather than showing it again.
     */
    override fun hideState(discountPercent: Boolean) {
        // called with true when the billing address has no state
        if (discountPercent) findViewById<TextView>(R.id.purchase_confirmation_billing_state_tv).setGone()
    }

    override fun showNumberOfIssues(numberOfIssues: Int) {
        findViewById<TextView>(R.id.purchase_confirmation_option_tv).apply {
            text = getString(R.string.subscribe_description, numberOfIssues)
            // For example, 12 sets the text with 12 and shows the line; 0 or a negative count
            // hides the line, although its text is still set.
            visibility = if (numberOfIssues > 0) View.VISIBLE else View.GONE
        }
    }
}
