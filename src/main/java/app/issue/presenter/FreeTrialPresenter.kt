/*
 * Drives a free-trial offer flow on a subscription alert view. validateFreeTrialAction branches on
 * login state: for logged-in users a background task first checks for active subscriptions, while
 * guests go straight to the price lookup. A successful price lookup is cached in priceView and
 * shown as an alert. performFreeTrialAction later reads that cache to build the purchase-summary
 * arguments, so it relies on an earlier successful lookup. Every task shows the loading indicator
 * first, and each task's error path hides it.
 */
package app.issue.presenter

import app.domain.interactor.ProductPriceProvider
import app.entitlement.subscription.SubscriptionValidator
import app.issue.detail.PriceView
import app.issue.view.FreeTrialView
import app.issue.view.SubscriptionAlertView
import app.navigation.AppNavigator
import app.purchase.mapper.PurchaseMapper
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.task.base.BaseTaskRunner
import app.bundle.BundleBuilder

class FreeTrialPresenter(
    private val view: SubscriptionAlertView,
    private val freeTrialInteractor: ProductPriceProvider,
    private val productPurchaseViewMapper: PurchaseMapper,
    private val navigator: AppNavigator,
    private val validationInteractor: SubscriptionValidator,
    private val coroutineDispatchers: CoroutineDispatchers
) : FreeTrialView, BaseTaskRunner() {

    /**
     * Holds the last price returned by the price lookup. It is null until a lookup succeeds and is
     * never cleared, so each later success replaces it.
     */
    private var priceView: PriceView? = null

    override fun checkUserActiveSubscriptionsForTrialAction(productId: Long) {
        view.showLoading()
        // An active subscription ends the flow with the subscription alert. Otherwise the
        // indicator stays up into the price lookup, which shows it again and hides it on
        // completion.
        runTask(
            task = {
                validationInteractor.hasActiveSubscriptions()
            },
            onSuccess = { hasActiveSubscription ->
                if (hasActiveSubscription) {
                    view.hideLoading()
                    view.showSubscriptionAlert()
                } else {
                    getPriceAfterTrialInformation(
                        productId = productId
                    )
                }
            },
            onError = {
                view.hideLoading()
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Called by validateFreeTrialAction directly for guests, and through the subscription check
     * for logged-in users. A failed lookup leaves any earlier cached price in place.
     */
    fun getPriceAfterTrialInformation(productId: Long) {
        view.showLoading()
        runTask(
            task = {
                freeTrialInteractor.getFreeTrialProductPrice(productId)
            },
            onSuccess = { priceView ->
                this.priceView = priceView
                view.hideLoading()
                view.showFreeTrialInformationAlert(
                    subscriptionPrice = priceView.taxInclusiveDisplayPrice,
                    currencyCode = priceView.currencyCode ?: ""
                )
            },
            onError = {
                view.hideLoading()
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun navigateToShop() {
        navigator.navigateToHomeAndSelectShopTab(1010)
    }

    override fun performFreeTrialAction() {
        // Only logged-in users get a purchase summary. Logged-out users are sent to sign-in, using
        // the title and source screen supplied by the view.
        if (freeTrialInteractor.isUserLogged()) {
            // The mapping dereferences priceView with !!, so this throws if the price has not
            // loaded (the button is only set once it has); a price without a coupon passes none.
            val productPurchaseMapper = productPurchaseViewMapper.mapFromBundlePurchaseInfo(
                price = priceView!!,
                bundleCoupon = priceView?.coupon,
                freeAycr = false
            )
            if (this.priceView != null) {
                navigator.navigateToAycrPurchaseSummary(
                    args = BundleBuilder("EXTRA_PRODUCT_PURCHASE" to productPurchaseMapper)
                )
            }
        } else {
            navigator.navigateToSignInForResult(
                title = view.signInTitle,
                sourceScreen = view.sourceScreen
            )
        }
    }

    /**
     * Example: with no active subscription a logged-in user makes two tasks, the check and the
     * price lookup, while a guest makes one.
     */
    override fun validateFreeTrialAction(productId: Long) {
        if (freeTrialInteractor.isUserLogged()) {
            checkUserActiveSubscriptionsForTrialAction(productId)
        } else {
            getPriceAfterTrialInformation(
                productId = productId
            )
        }
    }

}
