/*
 * Handles a completed Google Play subscription purchase. It finds the subscription view whose
 * price SKU equals the purchase's product id, posts the purchase to the backend as a SUBSCRIPTION
 * order in a task, maps the response to an order result, and verifies it on success. On failure it
 * logs, shows a network or in-app error, and dismisses the dialog.
 */
package app.issue.presenter

import android.util.Log
import app.dto.GooglePurchaseDto
import java.util.Date
import app.ui.support.isNetworkError

/**
 * GooglePurchaseUpdateHandler class, sends the updated Google purchase of the matching subscription
 * to the backend and verifies the resulting order.
 */
internal class GooglePurchaseUpdateHandler(
    private val presenter: SubscriptionModesDialogPresenter
) : (GooglePurchaseDto, Date) -> Unit {

    override fun invoke(googlePurchase: GooglePurchaseDto, transactedDate: Date) {
        presenter.view.showLoading(false)
        // first throws NoSuchElementException when no subscription view's SKU equals the purchase
        // product id, so the purchase must belong to this issue's subscriptions.
        presenter.issueDetail.subscriptionViews
            .first { it.price.sku == googlePurchase.productId }
            .run {
                presenter.runTask({
                    // The post and the mapping run inside the task body, so any exception from
                    // either reaches onError rather than the caller.
                    val orderResponse = presenter.purchaseInteractor.sendGooglePaymentToZenith(
                        transactedDate,
                        googlePurchase,
                        PurchaseType.SUBSCRIPTION,
                        presenter.issueDetail
                    )
                    presenter.mapOrderResultViewSubscription(
                        presenter.issueDetail,
                        orderResponse,
                        0
                    )
                },
                    onSuccess = {
                        presenter.verifyOrderResponse(
                            it,
                            null,
                            promotionType()
                        )
                    },
                    onError = {
                        Log.e(
                            SubscriptionModesDialogTags.TAG,
                            "Unexpected error in POST order [Google Play flow]",
                            it
                        )
                        when (it.isNetworkError()) {
                            // isNetworkError picks the message: true shows the network error,
                            // false the generic in-app error, and both paths then dismiss the
                            // dialog.
                            true -> presenter.view.onNetworkError()
                            false -> presenter.view.showGoogleInAppError()
                        }
                        presenter.view.dismissDialog()
                    },
                    coroutineDispatchers = presenter.coroutineDispatchers
                )
            }
    }
}
