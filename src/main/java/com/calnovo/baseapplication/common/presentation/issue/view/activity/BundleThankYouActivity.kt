/*
 * Shows a thank-you screen after a bundle purchase. onCreate injects the presenter through a
 * subcomponent and inflates the layout. It then wires the explore button to send the user home and
 * fills the welcome and ready texts with the application name. Only when the launching intent
 * carries both the order result and the purchase option extras is the presenter asked to track the
 * purchase. Injection has to come first, because the click handler and the tracking both use the
 * lateinit presenter.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.audiencemedia.app501.R
import com.audiencemedia.app501.R.id as ViewIds
import app.injection.component.BundleThankYouSubcomponent
import app.di.factory.BundleModule
import app.issue.detail.BundleOrderResultView as BundleOrderResult
import app.issue.detail.PurchaseOption
import app.issue.view.BundleShopView
import app.issue.view.ViewMarker
import app.base.activity.BaseActivity2 as BaseActivity
import javax.inject.Inject

class BundleThankYouActivity : BaseActivity(), ViewMarker {
    @Inject
    lateinit var presenter: BundleShopView

    private fun getViews() {
        setContentView(R.layout.activity_bundle_thank_you)
    }

    private fun setInitialData() {
        val welcomeView = findViewById<TextView>(ViewIds.tv_welcome_message)
        if (welcomeView != null) {
            // The string resource is a format pattern, and the application name fills its
            // placeholder; the null checks let layouts without these views skip that text.
            val welcomeString = String.format(getString(R.string.yeah), getString(R.string.application_name))
            welcomeView.text = welcomeString
        }
        val messageView = findViewById<TextView>(ViewIds.tv_ready_message)
        if (messageView != null) {
            val fullString = String.format(getString(R.string.aycr_ready_message), getString(R.string.application_name))
            messageView.text = fullString
        }
    }

    private fun setViewsListener() {
        // Unlike the text views, this lookup is not null-checked, so the layout must contain the
        // button.
        findViewById<Button>(ViewIds.ty_explore_button).setOnClickListener {
            presenter.goToHome()
        }
    }

    fun initializeInjector() {
        BundleThankYouSubcomponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .bundleThankYouModule(BundleModule(this))
                .build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setViewsListener and the tracking call, since reading the lateinit
        // presenter earlier throws.
        initializeInjector()
        getViews()
        setViewsListener()
        setInitialData()
        // Tracking happens only when both keys are present; a screen opened without them just
        // shows the messages.
        if (intent.extras != null && intent.extras!!.containsKey("EXTRA_ORDER_BUNDLE_RESULT") &&
                intent.extras!!.containsKey("EXTRA_ORDER_PROMO_TYPE")) {
            val bundleOrderResult = intent.extras!!.getParcelable<BundleOrderResult>("EXTRA_ORDER_BUNDLE_RESULT")
            val purchaseOption = intent.extras!!.getParcelable<PurchaseOption>("EXTRA_ORDER_PROMO_TYPE")
            // The order result is force-unwrapped, so a present key holding null throws here,
            // while the purchase option is passed on even if null.
            presenter.trackBundlePurchase(bundleOrderResult!!, purchaseOption)
        }
    }
}
