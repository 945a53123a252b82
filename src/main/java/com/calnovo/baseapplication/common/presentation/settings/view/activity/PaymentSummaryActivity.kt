/*
 * Shows the user's stored payment method, either PayPal or a card, with its billing address, and
 * lets them add, edit or delete it. onCreate injects the presenter, builds the layout, wires the
 * buttons and asks the presenter for the profile. The presenter then answers through the
 * PaymentMethodDeleteView callbacks, which switch between the progress bar, summary,
 * call-to-action and error views. The id and type of the shown method are kept in fields so that
 * delete and retry calls can send them back. A successful return from request code 1003 refetches
 * the profile and marks it updated, which decides the result given to the caller on back or home.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.audiencemedia.app501.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.common.presentation.view.CalnovoToolbar
import app.analytics.AnalyticsTracker
import app.injection.component.DaggerPaymentSummaryComponent
import app.di.factory.PaymentModule2 as PaymentSummaryModule
import app.payments.model.PaymentMethod
import app.settings.mvp.PaymentMethodDeleteView
import app.settings.mvp.PaymentMethodsPresenter
import app.task.base.TaskCanceller
import app.ui.common.setGone
import app.ui.common.setVisible
import app.ui.support.maskEmail
import javax.inject.Inject
import app.ui.common.makeSnackBar

class PaymentSummaryActivity : BaseActivity2(), PaymentMethodDeleteView {

    @Inject
    lateinit var paymentPurchasePresenter: PaymentMethodsPresenter

    private lateinit var toolbar: CalnovoToolbar
    /**
     * Empty until a profile is received and reset to empty after deletion; passed to both
     * navigation and deletion calls.
     */
    private var userPaymentProfileType: String = ""
    /**
     * -1 means no method is loaded: it is set from the received profile and restored after a
     * successful delete.
     */
    private var userPaymentProfileId: Long = -1L
    /**
     * Only used as a non-null check before a snackbar is shown.
     */
    private var rootView: View? = null
    /**
     * Written only in onActivityResult; any result other than an OK for code 1003 clears it, even
     * after an earlier success.
     */
    private var isPaymentUpdated: Boolean = false
    /**
     * Filled from the launching intent's extra and forwarded to the presenter whenever the update
     * screen is opened.
     */
    private var sourceScreen: String = ""

    /**
     * Lazy, so the dialog is built once, on first show, with the application name formatted into
     * the message.
     */
    private val renewableSubscriptionsDialog by lazy {
        AlertDialog.Builder(this)
                .setMessage(String.format(getString(R.string.payment_summary_auto_renewable_subscription),
                        getString(R.string.application_name)))
                .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                }.create()
    }

    /**
     * The confirm lambda reads the id and type fields when clicked, not when the dialog is built,
     * so it always deletes the method currently loaded.
     */
    private val deletionDialog by lazy {
        AlertDialog.Builder(this)
                .setMessage(getString(R.string.payment_summary_delete))
                .setPositiveButton(getString(R.string.confirm)) { dialog, _ ->
                    dialog.dismiss()
                    paymentPurchasePresenter.deletePaymentMethod(userPaymentProfileId,
                            userPaymentProfileType)
                }
                .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView = findViewById(android.R.id.content)
        setupComponent()
        setContentView(R.layout.activity_payment_summary)
        setToolbar()
        setListeners()
        paymentPurchasePresenter.fetchUserPaymentProfile()
        trackScreen()

        // The listeners read sourceScreen at click time, so setting it after they are wired still
        // reaches every navigation call.
        if (intent.hasExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN")) {
            sourceScreen = intent.getStringExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN")
                    ?: ""
        }
    }

    override fun onDeletePaymentMethodNetworkError() {
        val message = getString(R.string.network_error)
        showDeletePaymentSnackbarWithMessage(message)
    }

    override fun onDeletePaymentMethodUnexpectedError() {
        val message = getString(R.string.unexpected_error)
        showDeletePaymentSnackbarWithMessage(message)
    }

    override fun onNetworkError() {
        showErrorView()
    }

    /**
     * Hides only the call-to-action and error views; the summary root becomes visible through
     * hideLoading. A null method leaves the fields and texts from any earlier load unchanged.
     */
    override fun onPaymentProfileReceived(paymentMethod: PaymentMethod?) {
        findViewById<ConstraintLayout>(R.id.payment_method_call_to_action_root)?.setGone()
        findViewById<ConstraintLayout>(R.id.error_view)?.setGone()

        paymentMethod?.let {
            userPaymentProfileId = it.id.toLong()

            // The match ignores case, so "paypal" and "PAYPAL" also take this branch; any other
            // provider is shown as a card.
            if (it.provider.equals("PayPal", true)) {
                userPaymentProfileType = getString(R.string.an_value_payment_method_type_paypal)
                setupPaypalFields(it)
            } else {
                userPaymentProfileType = getString(
                        R.string.an_value_payment_method_type_creditcard
                )

                setupCreditCardFields(it)
            }

            setupBillingInfoFields(it)
        }
    }

    override fun onUnexpectedError() {
        showErrorView()
    }

    /**
     * Home sets the activity result and consumes the event; every other item goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean = when (item?.itemId) {
        android.R.id.home -> {
            returnIfPaymentUpdated()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Restoring the sentinels means a following add call sends an empty type and no stale id
     * survives for retries.
     */
    override fun onPaymentMethodDeleted() {
        userPaymentProfileId = -1L
        userPaymentProfileType = ""

        findViewById<LinearLayout>(R.id.payment_summary_root)?.setGone()
        findViewById<ConstraintLayout>(R.id.payment_method_call_to_action_root)?.setVisible()
    }

    /**
     * The result is set before the superclass handles back, so it is in place when the activity
     * finishes.
     */
    override fun onBackPressed() {
        returnIfPaymentUpdated()
        super.onBackPressed()
    }

    override fun getPresenter(): TaskCanceller = paymentPurchasePresenter

    override fun showAutoRenewableSubscriptionAlert() {
        renewableSubscriptionsDialog.show()
    }

    override fun showDeleteConfirmationDialog() {
        deletionDialog.show()
    }

    /**
     * The isLoading argument is ignored: the spinner is always shown and the three content views
     * are hidden.
     */
    override fun showLoading(isLoading: Boolean) {
        findViewById<ProgressBar>(R.id.progress_bar)?.setVisible()
        findViewById<ConstraintLayout>(R.id.payment_method_call_to_action_root)?.setGone()
        findViewById<LinearLayout>(R.id.payment_summary_root)?.setGone()
        findViewById<ConstraintLayout>(R.id.error_view)?.setGone()
    }

    /**
     * Error and call-to-action callbacks hide the summary again if they follow this one.
     */
    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.progress_bar)?.setGone()
        findViewById<LinearLayout>(R.id.payment_summary_root)?.setVisible()
    }

    override fun showPaymentMethodCallToAction() {
        findViewById<ProgressBar>(R.id.progress_bar)?.setGone()
        findViewById<LinearLayout>(R.id.payment_summary_root)?.setGone()
        findViewById<ConstraintLayout>(R.id.payment_method_call_to_action_root)?.setVisible()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1003 with RESULT_OK refetches; every other code or result sets the
        // flag back to false.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            paymentPurchasePresenter.fetchUserPaymentProfile()
            isPaymentUpdated = true
        } else {
            isPaymentUpdated = false
        }
    }

    /**
     * Maps the flag to RESULT_OK or RESULT_CANCELED for whichever screen started this one.
     */
    private fun returnIfPaymentUpdated() {
        if (isPaymentUpdated) {
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
    }

    private fun setupComponent() {
        DaggerPaymentSummaryComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .paymentSummaryModule(PaymentSummaryModule(this))
                .build()
                .inject(this)
    }

    private fun setToolbar() {
        // The cast throws if the toolbar view is not a CalnovoToolbar.
        toolbar = findViewById(R.id.toolbar) as CalnovoToolbar
        toolbar.attachToActivity(this)
        toolbar.setHomeButtonEnabled(true)
        toolbar.setTitleVisible(true)
        toolbar.title = getString(R.string.payment_info_title)
    }

    private fun setListeners() {
        // Add and update call the same presenter method and differ only in the action string
        // resource they pass.
        findViewById<Button>(R.id.add_payment_button)?.setOnClickListener {
            paymentPurchasePresenter.navigateToUpdatePaymentInfo(R.string.an_action_add_payment_method,
                    sourceScreen, userPaymentProfileType)
        }

        findViewById<AppCompatButton>(R.id.btn_update)?.setOnClickListener {
            paymentPurchasePresenter.navigateToUpdatePaymentInfo(R.string.an_action_edit_payment_method,
                    sourceScreen, userPaymentProfileType)
        }

        // The delete button does not delete; deletePaymentMethod runs only from the confirmation
        // dialog's confirm button or the snackbar's retry action.
        findViewById<AppCompatButton>(R.id.btn_delete)?.setOnClickListener {
            paymentPurchasePresenter.fetchAutoRenewableSubscriptions()
        }

        // Button shown in the error state that restarts the profile fetch.
        findViewById<Button>(R.id.empty_state_view_cta_b)?.setOnClickListener {
            paymentPurchasePresenter.fetchUserPaymentProfile()
        }
    }

    private fun setupCreditCardFields(paymentMethod: PaymentMethod) {
        // The PayPal branch hides this row, so it must be shown again when a card is loaded in the
        // same screen.
        findViewById<TableRow>(R.id.second_row)?.setVisible()
        findViewById<TextView>(R.id.tv_payment_method)?.text = String.format(
                getString(R.string.payment_summary_credit_card),
                paymentMethod.provider
        )
        findViewById<TextView>(R.id.tv_first_row_label)
                ?.text = getString(R.string.payment_summary_card_holder)
        // First and last name joined by one space, for example "Ana" and "Ruiz" give "Ana Ruiz".
        val cardHolder = "${paymentMethod.firstName} ${paymentMethod.lastName}"
        findViewById<TextView>(R.id.tv_first_row_item).text = cardHolder
        findViewById<TextView>(R.id.tv_second_row_label)
                .text = getString(R.string.payment_summary_card_number)

        // A last4 of "0000" shows the fully masked string instead of formatting the digits into
        // the mask.
        if ("0000" == paymentMethod.last4) {
            findViewById<TextView>(R.id.tv_second_row_item)?.text = getString(
                    R.string.payment_summary_credit_all_card_mask
            )
        } else {
            findViewById<TextView>(R.id.tv_second_row_item)?.text = String.format(
                    getString(R.string.payment_summary_credit_card_mask),
                    paymentMethod.last4
            )
        }
    }

    private fun setupPaypalFields(paymentMethod: PaymentMethod) {
        findViewById<TableRow>(R.id.second_row)?.setGone()
        findViewById<TextView>(R.id.tv_payment_method)
                ?.text = getString(R.string.payment_info_paypal)
        findViewById<TextView>(R.id.tv_first_row_label)
                ?.text = getString(R.string.payment_summary_email_address)

        // With no email the first-row value keeps whatever text it already had.
        if (paymentMethod.emailPaypal != null) {
            findViewById<TextView>(R.id.tv_first_row_item)?.text =
                    paymentMethod.emailPaypal?.maskEmail()
        }
    }

    /**
     * Filled the same way for both PayPal and card methods.
     */
    private fun setupBillingInfoFields(paymentMethod: PaymentMethod) {
        findViewById<TextView>(R.id.tv_address)?.text = paymentMethod.address
        findViewById<TextView>(R.id.tv_city)?.text = paymentMethod.city
        findViewById<TextView>(R.id.tv_state)?.text = paymentMethod.provinceCode
        findViewById<TextView>(R.id.tv_country)?.text = paymentMethod.countryCode
    }

    private fun showDeletePaymentSnackbarWithMessage(message: String) {
        // Indefinite length keeps the snackbar up until it is dismissed or retried; retry resends
        // deletion with the current id and type.
        rootView?.let {
            val snackBar = makeSnackBar(this,
                    message,
                    Snackbar.LENGTH_INDEFINITE,
                    resources.getInteger(R.integer.snackbar_max_lines))

            snackBar?.setAction(getString(R.string.retry), {
                paymentPurchasePresenter.deletePaymentMethod(userPaymentProfileId,
                        userPaymentProfileType)
            })
            snackBar?.show()
        }
    }

    /**
     * The progress bar is left untouched here; it is hidden only by hideLoading or
     * showPaymentMethodCallToAction.
     */
    private fun showErrorView() {
        findViewById<ConstraintLayout>(R.id.payment_method_call_to_action_root)?.setGone()
        findViewById<LinearLayout>(R.id.payment_summary_root)?.setGone()
        findViewById<ConstraintLayout>(R.id.error_view)?.setVisible()
    }

    /**
     * The varargs are ignored; category and page name always come from the same two string
     * resources.
     */
    override fun trackScreen(vararg params: String) {
        val category = getString(R.string.an_more)
        val pageName = getString(R.string.an_payment_info)
        AnalyticsTracker.instance.trackScreen(category, pageName)
    }
}
