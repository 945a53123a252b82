/*
 * Holds one Play price as display text, a numeric amount and a currency code.
 */
package app.billing.google

data class GooglePrice(val priceText: String, val price: Double, val currencyCode: String)
