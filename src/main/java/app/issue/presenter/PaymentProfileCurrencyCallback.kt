package app.issue.presenter

import app.payments.model.PaymentMethod

/**
 * PaymentProfileCurrencyCallback class, handles the success case getting the currency code of the payment profile retrieved.
 */
internal class PaymentProfileCurrencyCallback(
    private val onSuccess: (String, String, String) -> Unit,
    private val paymentProfile: PaymentMethod
) : (String) -> Unit {

    /**
     * Argument order is country, province, currency; callers destructure it positionally.
     */
    override fun invoke(currencyCode: String) {
        onSuccess(paymentProfile.countryCode, paymentProfile.provinceCode, currencyCode)
    }
}
