/*
 * Pairs an error message with extension data holding its numeric legacy code.
 */
package app.payments.model

data class BraintreeError(
    val message: String,
    val extensions: BraintreeExtension
)
