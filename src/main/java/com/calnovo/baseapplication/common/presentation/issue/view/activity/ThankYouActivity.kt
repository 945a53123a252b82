/*
 * Shows the confirmation screen after a purchase, built from an OrderResultView carried in the
 * launching intent, and reports the purchase, screen views and button clicks to analytics.
 * onCreate injects the OrderDetailView presenter, inflates the layout, wires the read and back
 * buttons, fills cover, name and price, hands the order to the presenter and tracks the purchase.
 * The SubscriptionView2 overrides fill the order contents rows, toggle progress and show download,
 * network or unexpected errors. Between onStart and onStop the activity is subscribed to the
 * default EventBus, so reader download errors reach the presenter. Order data and promo type are
 * re-read from the intent extras on every access.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.audiencemedia.app501.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.CalnovoConversionButton
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.calnovo.sdk.presentation.download.event.DownloadErrorEvent
import app.analytics.AnalyticsTracker
import com.audiencemedia.app501.R.id as ViewIds
import app.injection.component.ThankYouComponentImpl
import app.di.factory.ThankYouModule
import app.ui.support.formatPrice
import app.issue.view.OrderDetailView
import app.issue.view.SubscriptionView2
import app.issue.detail.OrderResultView
import app.issue.detail.PurchaseOption
import app.task.base.TaskCanceller
import app.ui.common.dismissProgress
import app.ui.common.makeSnackBar
import app.ui.common.setGone
import app.ui.common.showProgress
import app.ui.common.toScaledImageUri
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject
import app.ui.common.loadSource

/**
 * Acts as the click listener for both the read and back buttons.
 */
class ThankYouActivity : BaseActivity2(), SubscriptionView2, View.OnClickListener {

    private lateinit var toolbar: CalnovoToolbar

    /**
     * Kept after creation so that a later forbidden download error without ids shows the previous
     * dialog again.
     */
    private var forbiddenDownloadDialog: ForbiddenDownloadDialogFragment? = null

    /**
     * Set by initializeInjector, so it must not be touched before onCreate has injected it.
     */
    @Inject lateinit var presenter: OrderDetailView
    /**
     * Exposes the presenter to the base class only as a TaskCanceller.
     */
    override fun getPresenter(): TaskCanceller = presenter

    /**
     * Order matters: the presenter must be injected and setContentView called before views are
     * looked up, filled or handed to the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initializeInjector()
        getViews()
        setViewsListener()
        setInitialData()
        trackPurchase()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so download errors are only delivered while the
        // screen is started.
        registerToSdkEvents()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen sends the screen event again.
        trackScreen()
    }

    override fun onStop() {
        super.onStop()
        unRegisterFromSdkEvents()
    }

    /**
     * Builds the component with a ThankYouModule bound to this activity and injects the presenter
     * field.
     */
    fun initializeInjector() {
        ThankYouComponentImpl.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .thankYouModule(ThankYouModule(this))
            .build()
            .inject(this)
    }

    private fun getViews() {
        // Must precede every findViewById call in this class, which would otherwise find no views.
        setContentView(R.layout.activity_thank_you)

        toolbar = findViewById(R.id.toolbar)
        toolbar.attachToActivity(this)
        toolbar.setHomeButtonEnabled(true)
        toolbar.setTitleVisible(true)
        toolbar.title = this.getString(R.string.title_thank_you_page)
    }

    private fun setViewsListener() {
        // Both buttons share this activity as listener and are told apart by view id in onClick.
        findViewById<CalnovoConversionButton>(ViewIds.read_button).setOnClickListener(this)
        findViewById<TextView>(ViewIds.back_button).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The click is tracked before the presenter acts on it.
            R.id.read_button -> {
                trackClickOpenIssue()
                presenter.clickOnReadButton()

            }
            R.id.back_button -> {
                trackBackToShop()
                presenter.clickOnBackToShopButton()
            }
        }
    }

    /**
     * Fills the header from the intent order; the cover corner radius comes from a dimension
     * resource in pixels.
     */
    private fun setInitialData() {
        val imageView = findViewById<ImageView>(ViewIds.iv_publication_cover)
        imageView.loadSource(
            orderResultView.coverImage.toScaledImageUri(),
            RoundedCorners(resources.getDimensionPixelOffset(R.dimen.rounded_image_corner))
        )

        val textView = findViewById<TextView>(ViewIds.tv_publication_name)
        textView.text = orderResultView.publicationName

        val totalPriceTextView = findViewById<TextView>(ViewIds.tv_total_price)
        totalPriceTextView.text = formatPrice(orderResultView.currencyCode, orderResultView.orderAmount)

        presenter.setOrderDetailData(orderResultView)
    }

    private fun trackPurchase() {
        // A single purchase counts as one issue only when it covers at most one; for example,
        // isSinglePurchase true with numberOfIssues 3 is tracked as a subscription.
        if(orderResultView.isSinglePurchase && orderResultView.numberOfIssues <= 1) {
            val itemType = getString(R.string.an_param_item_type_single_issue)
            presenter.trackSingleIssuePurchase(itemType)
            presenter.trackBuyEventYusp(orderResultView.publicationId, orderResultView.issueId, orderResultView.orderAmount, orderResultView.currencyCode)
        } else {
            val itemType = getString(R.string.an_param_item_type_subscription)
            presenter.trackSubscriptionPurchase(itemType, getAppliedCampaignCode(), promoType)
            presenter.trackSubscribeEventYusp(orderResultView.publicationId, orderResultView.orderAmount, orderResultView.currencyCode, orderResultView.numberOfIssues)
        }
    }

    /**
     * Returns null when the intent has no extras or no campaign code extra.
     */
    private fun getAppliedCampaignCode() : String? {
        return intent.extras?.let {
            it.getString("EXTRA_APPLIED_CAMPAIGN_CODE", null)
        }
    }

    /**
     * Precondition: the intent must carry this parcelable, or the non-null assertion throws on
     * first access, which happens in onCreate.
     */
    private val orderResultView: OrderResultView
        get() = intent.extras?.run {
            getParcelable<OrderResultView>("EXTRA_ORDER_RESULT_VIEW")
        }!!

    /**
     * Null when no promo type was passed; callers treat null like any option other than NoOption.
     */
    private val promoType: PurchaseOption?
        get() = intent.extras?.run {
            getParcelable<PurchaseOption>("EXTRA_ORDER_PROMO_TYPE")
        }

    fun registerToSdkEvents() {
        // The check keeps a second onStart from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun unRegisterFromSdkEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * POSTING delivers on whatever thread posted the event, so the presenter call may run off the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onDowloadErrorEvent(downloadErrorEvent: DownloadErrorEvent) {
        val publicationId = downloadErrorEvent.publicationId
        val issueId = downloadErrorEvent.issueId
        val error: Exception = downloadErrorEvent.exception
        presenter.onReaderOpenError(publicationId, issueId, error)
    }

    override fun showLoading(shouldShow: Boolean) {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun showSubscriptionData() {
        // With a NoOption promo the shown total is overwritten with zero in the order currency.
        if (promoType != null && promoType is PurchaseOption.NoOption) {
            findViewById<TextView>(ViewIds.tv_total_price).text = formatPrice(orderResultView.currencyCode, 0.0)
        }
        // For example, 12 issues with no promo shows the package title and the description
        // formatted with 12; zero issues or a NoOption promo hides both rows instead.
        if (orderResultView.numberOfIssues != 0 && (promoType == null || (promoType !is PurchaseOption.NoOption))) {
            findViewById<TextView>(ViewIds.tv_order_contains_title).setText(R.string.package_title)
            findViewById<TextView>(ViewIds.tv_order_contains_content).text = String.format(
                getString(R.string.subscribe_description),
                orderResultView.numberOfIssues
            )
        } else {
            findViewById<TextView>(ViewIds.tv_order_contains_title).setGone()
            findViewById<TextView>(ViewIds.tv_order_contains_content).setGone()
        }
        // The read button text is set for every subscription, whichever branch ran above.
        findViewById<CalnovoConversionButton>(ViewIds.read_button).text = getString(R.string.read_latest_issue)
    }

    override fun showSingleIssueData() {
        findViewById<TextView>(ViewIds.tv_order_contains_title).setText(R.string.issue_title)
        findViewById<TextView>(ViewIds.tv_order_contains_content).text = orderResultView.issueName
        findViewById<CalnovoConversionButton>(ViewIds.read_button).text = getString(R.string.read_issue)
    }

    override fun showForbiddenDownloadError(exception: Throwable?, publicationId: Int?, issueId: Int?) {
        // A dialog is built only when both ids are known; otherwise the last built dialog, if any,
        // is shown, and nothing appears if none exists.
        if (publicationId != null && issueId != null) {
            forbiddenDownloadDialog = ForbiddenDownloadDialogFragment.newInstance(publicationId, issueId)
        }
        forbiddenDownloadDialog?.show(supportFragmentManager, ForbiddenDownloadDialogFragment.TAG)
    }

    override fun onNetworkError() {
        // The snackbar stays until dismissed and its retry repeats the read action; if
        // makeSnackBar returns null nothing is shown.
        this@ThankYouActivity.makeSnackBar(
            getString(R.string.network_error),
            Snackbar.LENGTH_INDEFINITE,
            resources.getInteger(R.integer.snackbar_max_lines)
        )?.setAction(getString(R.string.retry)) {
            presenter.clickOnReadButton()
        }?.show()
    }

    override fun onUnexpectedError() {
        this@ThankYouActivity.makeSnackBar(
            getString(R.string.unexpected_error),
            Snackbar.LENGTH_INDEFINITE,
            resources.getInteger(R.integer.snackbar_max_lines)
        )?.setAction(getString(R.string.retry)) {
            // Retry goes through the same presenter call as the read button, without tracking a
            // click.
            presenter.clickOnReadButton()
        }?.show()
    }

    override fun finish() {
        // Every way of closing this screen reports RESULT_OK to the caller.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun trackScreen(vararg params: String) {
        val trackingOptions = HashMap<String, String>()
        trackingOptions[getString(R.string.an_param_issue_id)] = orderResultView.issueId.toString()
        trackingOptions[getString(R.string.an_param_publication_id)] = orderResultView.publicationId.toString()
        // The screen name depends only on isSinglePurchase, unlike trackPurchase, which also
        // checks the issue count.
        if (orderResultView.isSinglePurchase) {
            AnalyticsTracker.AnalyticsEvents.trackScreen(
                getString(R.string.an_shop),
                getString(R.string.an_issue_thanks),
                trackingOptions
            )
        } else {
            AnalyticsTracker.AnalyticsEvents.trackScreen(
                getString(R.string.an_shop),
                getString(R.string.an_subs_thanks),
                trackingOptions
            )
        }
    }

    private fun trackClickOpenIssue() {
        AnalyticsTracker.AnalyticsEvents.trackButtonClickEvent(
            getString(R.string.an_action_click_thank_you_open_issue),
            trackingThankYouButtonsParams()
        )
    }

    private fun trackBackToShop() {
        AnalyticsTracker.AnalyticsEvents.trackButtonClickEvent(
            getString(R.string.an_action_click_thank_you_go_to_shop),
            trackingThankYouButtonsParams()
        )
    }

    /**
     * A new map is built for each click, holding the issue and publication ids as strings.
     */
    private fun trackingThankYouButtonsParams(): MutableMap<String, String> {
        val trackingOptions = HashMap<String, String>()

        trackingOptions[getString(R.string.an_param_issue_id)] = orderResultView.issueId.toString()
        trackingOptions[getString(R.string.an_param_publication_id)] = orderResultView.publicationId.toString()
        return trackingOptions
    }
}
