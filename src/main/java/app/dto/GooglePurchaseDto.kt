/*
 * Holds one Google purchase with fields mapped by Gson from snake_case JSON keys. Only orderId may
 * be left out, and it then defaults to null.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class GooglePurchaseDto(
    @SerializedName("product_id")
    var productId: String,

    @SerializedName("purchase_token")
    var purchaseToken: String,

    @SerializedName("transacted_date")
    var transactedDate: String,

    @SerializedName("package_name")
    var packageName: String,

    @SerializedName("order_id")
    var orderId: String? = null,
) {
    /**
     * The output is labelled GooglePurchase instead of the class name, and an absent orderId
     * prints as the text null.
     */
    override fun toString(): String = buildString {
        append("GooglePurchase(")
        append("productId=$productId, ")
        append("purchaseToken=$purchaseToken, ")
        append("transactedDate=$transactedDate, ")
        append("packageName=$packageName, ")
        append("orderId=$orderId)")
    }
}
