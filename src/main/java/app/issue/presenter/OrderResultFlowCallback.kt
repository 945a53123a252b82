package app.issue.presenter

import app.bundle.BundleBuilder
import app.issue.detail.OrderResultView
import app.issue.detail.PurchaseOption
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueStatus

/**
 * OrderResultFlowCallback class, runs the order status verification and, on success, navigates to the
 * thank-you page with the order result and the promotion type.
 */
internal class OrderResultFlowCallback(
    internal val presenter: MagazineProfilePresenter,
    private val orderResultView: OrderResultView,
    private val promotionType: PurchaseOption?
) : (Boolean) -> Unit {

    /**
     * The isNetworkAvailable flag is ignored; the status check always runs, and this callback is
     * passed to VerifyOrderStatusCoroutine so it can be re-run.
     */
    override fun invoke(isNetworkAvailable: Boolean) {
        // The view is set back to Idle before navigating, so no loading state is left behind.
        presenter.runTask(
            VerifyOrderStatusCoroutine(this),
            onSuccess = {
                presenter.view.render(IssueStatus.Idle)
                presenter.navigator.navigateToThankYouPage(
                    BundleBuilder(
                        "EXTRA_ORDER_RESULT_VIEW" to orderResultView,
                        "EXTRA_ORDER_PROMO_TYPE" to promotionType
                    )
                )
            },
            coroutineDispatchers = presenter.coroutineDispatchers
        )
    }
}
