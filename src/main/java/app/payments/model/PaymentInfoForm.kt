/*
 * A plain mutable holder: every text field starts null, and the expiry month and year start at 0,
 * their unset value, until a caller assigns them.
 */
package app.payments.model

/**
 * What the payment form holds: card and billing fields, or a PayPal account's details.
 */
class PaymentInfoForm {
    var firstName: String? = null
    var lastName: String? = null
    var cardNumber: String? = null
    var expirationMonth: Int = 0
    var expirationYear: Int = 0
    var address: String? = null
    var zipCode: String? = null
    var city: String? = null
    var state: String? = null
    var countryCode: String? = null
    var paypalEmail: String? = null
}
