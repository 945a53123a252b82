/*
 * Carries one purchase to restore, read by Gson from snake_case JSON keys, without the package
 * name and order id that GooglePurchaseDto has.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class GoogleRestorePurchaseDto(
    @SerializedName("product_id")
    var productId: String,

    @SerializedName("purchase_token")
    var purchaseToken: String,

    @SerializedName("transacted_date")
    var transactedDate: String
) {
    /**
     * Prints the three constructor fields under the class name.
     */
    override fun toString(): String = buildString {
        append("GoogleRestorePurchaseDto(")
        append("productId=$productId, ")
        append("purchaseToken=$purchaseToken, ")
        append("transactedDate=$transactedDate)")
    }
}
