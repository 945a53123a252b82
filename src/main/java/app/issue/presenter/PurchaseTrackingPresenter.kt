/*
 * Sends analytics for a completed bundle purchase and offers navigation back to home.
 * trackBundlePurchase records two click events, each with its own freshly built parameter set. It
 * then records a purchase event carrying the product, currency, price and quantity.
 */
package app.issue.presenter

import android.util.SparseArray
import app.analytics.purchase.AnalyticsPurchaseBundle as PurchaseBundle
import app.analytics2.AnalyticsRepository
import app.issue.detail.BundleOrderResultView as BundleOrderResult
import app.issue.detail.PurchaseOption
import app.issue.view.BundleShopView
import app.navigation.AppNavigator
import app.task.base.BaseTaskRunner
import app.ui.support.formatPrice
import com.audiencemedia.app501.R

/**
 * Presenter for bundle purchase tracking.
 */

class PurchaseTrackingPresenter(
    private val navigator: AppNavigator,
    private val calnovoAnalyticsRepository: AnalyticsRepository
) : BaseTaskRunner(), BundleShopView {
    override fun goToHome() {
        navigator.navigateToHomeAndSelectShopTab(1010)
    }

    /**
     * Keys are string resource ids and values are strings. The free-trial flag is "true" only when
     * the option is NoOption; any other option, or a null option, gives "false".
     */
    private fun getTrackSubscriptionParams(order: BundleOrderResult, purchaseOption: PurchaseOption?): SparseArray<String> {
        val formattedPrice = formatPrice(order.currency, order.price)
        val trackingParams = SparseArray<String>()
        trackingParams.put(R.string.an_param_price, formattedPrice)
        // The timestamp is taken each time the parameters are built, so the two click events in
        // trackBundlePurchase may carry different timestamps.
        trackingParams.put(R.string.an_param_timestamp, System.currentTimeMillis().toString())
        purchaseOption?.let {
            if (it is PurchaseOption.NoOption) {
                trackingParams.put(R.string.an_param_free_trial, "true")
            } else {
                trackingParams.put(R.string.an_param_free_trial, "false")
            }
        } ?: trackingParams.put(R.string.an_param_free_trial, "false")
        return trackingParams
    }

    /**
     * trackBundlePurchase
     *
     * This method tracks bundle purchase
     *
     * @param order object contains the purchased bundle data
     */
    override fun trackBundlePurchase(
        order: BundleOrderResult,
        purchaseOption: PurchaseOption?
    ) {
        calnovoAnalyticsRepository.trackClick(
            R.string.an_action_purchase_access_bundle,
            getTrackSubscriptionParams(order, purchaseOption)
        )
        calnovoAnalyticsRepository.trackClick(
            R.string.an_action_purchase_complete,
            getTrackSubscriptionParams(order, purchaseOption)
        )
        val action = R.string.an_action_purchase_complete
        val purchaseBundle = PurchaseBundle(
            order.productId,
            order.productName,
            order.currency,
            order.price,
            order.quantity.toLong()
        )
        calnovoAnalyticsRepository.trackPurchase(action, purchaseBundle)
    }
}
