/*
 * Holds a product's price breakdown as display strings, with an optional tax rate.
 */
package app.issue.detail

data class ProductPriceInfo(
    val initialPrice: String,
    val tax: String,
    val totalPrice: String,
    val taxRate: String?
)
