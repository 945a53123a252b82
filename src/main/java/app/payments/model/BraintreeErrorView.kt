/*
 * Wraps a list of BraintreeError entries, which may be empty.
 */
package app.payments.model

data class BraintreeErrorView(
    val errors: List<BraintreeError>
)
