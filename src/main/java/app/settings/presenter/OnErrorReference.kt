/*
 * Callable object that forwards an error message and its detail text unchanged to
 * PaymentMethodView.onError.
 */
package app.settings.presenter

import app.settings.mvp.PaymentMethodView

internal class OnErrorReference(private val view: PaymentMethodView) : (String, String) -> Unit {

    override fun invoke(error: String, detailError: String) {
        view.onError(error, detailError)
    }
}
