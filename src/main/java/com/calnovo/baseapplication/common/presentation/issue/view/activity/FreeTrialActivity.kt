/*
 * Shows either a free-trial offer or a subscription notice for one product, whose id is read from
 * the launching intent's "EXTRA_TARGET_KEY" extra. onCreate inflates the layout, injects the
 * presenter and asks it to validate the trial for that product. The presenter then answers through
 * the SubscriptionAlertView callbacks, which reveal one shared card and rewire its single button
 * for the chosen case. Injection has to run before any presenter call because the presenter is
 * lateinit. When a result with request code 1001 returns RESULT_OK, the presenter re-checks the
 * user's active subscriptions for the same product.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.analytics.AnalyticsTracker
import app.issue.view.FreeTrialView
import app.issue.view.SubscriptionAlertView
import app.ui.support.formatPrice
import app.injection.component.FreeTrialComponentImpl
import app.di.factory.ProductPriceModule as PurchaseModule2
import app.task.base.TaskCanceller
import app.ui.common.makeSnackBar
import app.ui.common.setGone
import app.ui.common.setVisible
import com.audiencemedia.app501.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import javax.inject.Inject

/**
 * Activity responsible for displaying free trial content.
 */
class FreeTrialActivity : BaseActivity2(), SubscriptionAlertView {
    /**
     * Filled only by initializeInjector; any use before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: FreeTrialView
    override fun getPresenter(): TaskCanceller = presenter

    fun initializeInjector() {
        FreeTrialComponentImpl.builder().applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .freeTrialModule(PurchaseModule2(this)).build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_trial)
        // Injection follows setContentView and precedes validateFreeTrialAction, so the presenter
        // exists before it is first called.
        initializeInjector()

        presenter.validateFreeTrialAction(appProductId)
        trackScreen()
    }

    override fun showLoading(isVisible: Boolean) {
        // The safe call makes this a no-op when the layout lacks the loading container.
        findViewById<LinearLayout>(R.id.activity_free_trial_loading_container_ll)?.setVisible()
    }

    override fun hideLoading() {
        findViewById<LinearLayout>(R.id.activity_free_trial_loading_container_ll)?.setGone()
    }

    override val sourceScreen: String
        get() = getString(com.calnovo.sdk.R.string.zsdk_an_value_sourcescreen_issue_profile)

    /**
     * Trial case: the message inserts application_name into free_trial_description, the button
     * starts the trial, and the disclaimer inserts the formatPrice result for displayCurrency and
     * price into aycr_free_trial_text.
     */
    override fun showFreeTrialInformationAlert(price: Double, displayCurrency: String) {
        findViewById<CardView>(R.id.activity_free_trial_container_cv)?.setVisible()
        findViewById<TextView>(R.id.activity_free_trial_message_tv)?.text =
                String.format(getString(R.string.free_trial_description), getString(R.string.application_name))
        findViewById<Button>(R.id.activity_free_trial_cta_b)?.text =
                getString(R.string.free_trial_activity_button)
        findViewById<Button>(R.id.activity_free_trial_cta_b)?.setOnClickListener {
            presenter.performFreeTrialAction()
        }
        val priceWithCurrency = formatPrice(displayCurrency, price)
        findViewById<TextView>(R.id.activity_free_trial_disclaimer_tv)?.text =
                String.format(getString(R.string.aycr_free_trial_text), priceWithCurrency)
        findViewById<TextView>(R.id.activity_free_trial_disclaimer_tv)?.setVisible()
    }

    /**
     * Reuses the same card and button as the trial case; setting a new click listener replaces the
     * trial listener, and the price disclaimer is hidden.
     */
    override fun showSubscriptionAlert() {
        findViewById<CardView>(R.id.activity_free_trial_container_cv)?.setVisible()
        findViewById<Button>(R.id.activity_free_trial_cta_b)?.text = getString(R.string.back_to_shop)
        findViewById<Button>(R.id.activity_free_trial_cta_b)?.setOnClickListener {
            presenter.navigateToShop()
        }
        findViewById<TextView>(R.id.activity_free_trial_disclaimer_tv)?.setGone()
    }

    fun onNetworkError() {
        // Both error handlers show a long snackbar capped at snackbar_max_lines lines with a retry
        // label.
        makeSnackBar(getString(R.string.network_error),
                Snackbar.LENGTH_LONG,
                resources.getInteger(R.integer.snackbar_max_lines),
                getString(R.string.retry))?.show()
    }

    fun onUnexpectedError() {
        makeSnackBar(getString(R.string.unexpected_error),
                Snackbar.LENGTH_LONG,
                resources.getInteger(R.integer.snackbar_max_lines),
                getString(R.string.retry))?.show()
    }

    override val signInTitle: String get() = getString(R.string.start_reading)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK together with request code 1001 triggers the re-check; other results are
        // left to the base class.
        if (Activity.RESULT_OK == resultCode) {
            if (1001 == requestCode) {
                presenter.checkUserActiveSubscriptionsForTrialAction(appProductId)
            }
        }
    }

    private val appProductId: Long
        get() = intent.extras?.getLong("EXTRA_TARGET_KEY")!!

    override fun trackScreen(vararg params: String) {
        // Sends the shop product-page screen event with the product id as its only parameter.
        val paramsMap: MutableMap<String, String> = HashMap()
        paramsMap[getString(R.string.an_param_product_id)] = appProductId.toString()
        AnalyticsTracker.trackScreen(
                getString(R.string.an_shop),
                getString(R.string.an_screen_product_page),
                paramsMap)
    }
}
