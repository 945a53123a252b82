/*
 * A cancellable payment screen; getPaymentProfile and doPurchase have defaults (no purchase, no
 * Google SKU), so both can be called without arguments.
 */
package app.issue.view

import app.task.base.TaskCanceller

interface PaymentView : TaskCanceller {

    fun onClickPurchaseButton()

    fun getPaymentProfile(doPurchase: Boolean = false)

    fun clickEditPaymentProfile()

    fun getUpdatedPrice()

    fun checkPriceWithCouponCode(couponCode: String)

    fun openCancelAnytime()

    fun openTermsOfService()

    fun doPurchase(googleBillingSkuId: String? = null)
}
