/*
 * Carries the single integer legacy code attached to a BraintreeError's extensions.
 */
package app.payments.model

data class BraintreeExtension(
    val legacyCode: Int
)
