/*
 * A cancellable order result screen that shows the order, returns to the shop or opens the issue,
 * reports reader errors, and tracks purchases.
 */
package app.issue.view

import app.issue.detail.OrderResultView
import app.issue.detail.PurchaseOption
import app.task.base.TaskCanceller

interface OrderDetailView : TaskCanceller {
    fun setOrderDetailData(orderResult: OrderResultView)

    fun clickOnBackToShopButton()

    fun clickOnReadButton()

    fun onReaderOpenError(publicationId: Int, issueId: Int, throwable: Throwable)

    /**
     * Prices here are Doubles, with the currency code passed beside them.
     */
    fun trackBuyEventYusp(issueId: Int, publicationId: Int, issuePrice: Double, currencyCode: String)

    fun trackSubscribeEventYusp(publicationId: Int, subscriptionPrice: Double, currencyCode: String, subscriptionId: Int)

    fun trackSingleIssuePurchase(issueSku: String)

    /**
     * Unlike the Yusp events, both currencyCode and purchaseOption may be null.
     */
    fun trackSubscriptionPurchase(subscriptionSku: String, currencyCode: String?, purchaseOption: PurchaseOption?)
}
