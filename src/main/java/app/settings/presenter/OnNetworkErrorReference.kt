/*
 * Zero-argument callable that forwards to the payment method view's onNetworkError when invoked.
 */
package app.settings.presenter

import app.settings.mvp.PaymentMethodView

internal class OnNetworkErrorReference(private val view: PaymentMethodView) : () -> Unit {

    override fun invoke() {
        view.onNetworkError()
    }
}
