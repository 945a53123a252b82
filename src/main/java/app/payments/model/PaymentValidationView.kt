/*
 * A plain mutable holder of nullable strings, all null at creation; the amount is text too, so
 * whoever fills it decides its formatting.
 */
package app.payments.model

/**
 * 3-D Secure verification data for a purchase: the amount after coupon, the card nonce and bin,
 * and the billing details of the chosen payment method. Empty until the presenter fills it.
 */
class PaymentValidationView {
    var amount: String? = null
    var nonce: String? = null
    var bin: String? = null
    var userName: String? = null
    var userLastName: String? = null
    var userAddress: String? = null
    var userCity: String? = null
    var userCountryCode: String? = null
    var userPostalCode: String? = null
    var userEmail: String? = null
}
