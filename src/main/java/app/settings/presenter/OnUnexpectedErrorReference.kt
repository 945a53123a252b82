/*
 * Zero-argument callable that forwards to the payment method view's onUnexpectedError when
 * invoked.
 */
package app.settings.presenter

import app.settings.mvp.PaymentMethodView

internal class OnUnexpectedErrorReference(private val view: PaymentMethodView) : () -> Unit {

    override fun invoke() {
        view.onUnexpectedError()
    }
}
