/*
 * Handles a completed Google Play purchase by showing a loading state and posting the order
 * through sendZenithOrder as a background task. On success the order result is verified, together
 * with a promotion type chosen by the presenter's purchaseMode. On failure the error is logged and
 * the view is reset to idle before an error status is rendered.
 */
package app.issue.presenter

import android.util.Log
import app.dto.GooglePurchaseDto
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ErrorType
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueStatus
import java.util.Date
import app.ui.support.isNetworkError

internal class GooglePurchaseUpdatedHandler(
    private val presenter: MagazineProfilePresenter
) : Function2<GooglePurchaseDto, Date, Unit> {

    override fun invoke(googlePurchase: GooglePurchaseDto, transactedDate: Date) {
        presenter.view.render(IssueStatus.Loading(false))
        presenter.runTask(
            task = {
                presenter.sendZenithOrder(
                    transactedDate,
                    googlePurchase
                )
            },
            onSuccess = { orderResultView ->
                val promotionType = presenter.purchaseMode?.let { value ->
                    when (value) {
                        // Only subscription purchases carry a promotion type. Any other mode, or a
                        // null purchaseMode, passes null to verifyOrderResponse.
                        PurchaseType.SUBSCRIPTION -> {
                            // Picks the subscription whose price SKU equals the purchased
                            // productId. first throws NoSuchElementException when nothing matches,
                            // so the purchased product must be listed in subscriptionViews.
                            presenter.issueDetailView.subscriptionViews
                                .first { subscription -> subscription.price.sku == googlePurchase.productId }
                                .promotionType()
                        }

                        else -> null
                    }
                }
                presenter.verifyOrderResponse(
                    orderResultView,
                    promotionType
                )
            },
            onError = { error ->
                Log.e(MagazineProfileTags.TAG, "Unexpected error in POST order [Google Play flow]", error)
                presenter.view.render(IssueStatus.Idle)
                if (error.isNetworkError()) {
                    // Network failures get NetworkError so they are told apart from other order
                    // errors, which get GoogleInAppError.
                    presenter.view.render(IssueStatus.Error(ErrorType.NetworkError))
                } else {
                    // Every failure that isNetworkError does not match ends up here, whatever its
                    // type.
                    presenter.view.render(IssueStatus.Error(ErrorType.GoogleInAppError))
                }
            },
            coroutineDispatchers = presenter.coroutineDispatchers
        )
    }
}
