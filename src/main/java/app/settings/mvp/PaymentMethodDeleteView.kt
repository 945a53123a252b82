/*
 * Declares the view for deleting a payment method: a confirmation dialog, an auto-renewable
 * subscription alert, a call to action and success. Errors during the delete have their own
 * callbacks, separate from general errors, and the received profile may be null.
 */
package app.settings.mvp

import app.payments.model.PaymentMethod
import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface PaymentMethodDeleteView : BaseView {

    fun showDeleteConfirmationDialog()

    fun showAutoRenewableSubscriptionAlert()

    fun showPaymentMethodCallToAction()

    fun onPaymentMethodDeleted()

    fun onNetworkError()

    fun onUnexpectedError()

    fun onDeletePaymentMethodNetworkError()

    fun onDeletePaymentMethodUnexpectedError()

    fun hideLoading()

    fun onPaymentProfileReceived(paymentProfileModel: PaymentMethod?)
}
