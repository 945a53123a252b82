package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Ids here are Long, while PurchaseOrderDto holds the matching source and cydenex ids as Int, so
 * values outside the Int range fit only in this object.
 */
data class GoogleRestorePurchasesDto (
    @SerializedName("device_id")
    var deviceId: Long,

    @SerializedName("source_type")
    var sourceType: Long,

    @SerializedName("source_project_id")
    var sourceProjectId: Long,

    @SerializedName("source_application_id")
    var sourceApplicationId: Long,

    @SerializedName("cydenex_id")
    var cydenexId: Long,

    @SerializedName("country_code")
    var countryCode: String,

    @SerializedName("order_group")
    var orderGroup: Long,

    @SerializedName("google_purchases")
    var googlePurchases: List<GoogleRestorePurchaseDto>
) {
    /**
     * googlePurchases is printed through each element's own toString, so every purchase token in
     * the list ends up in the text.
     */
    override fun toString(): String = buildString {
        append("GoogleRestorePurchasesDto(")
        append("deviceId=$deviceId, ")
        append("sourceType=$sourceType, ")
        append("sourceProjectId=$sourceProjectId, ")
        append("sourceApplicationId=$sourceApplicationId, ")
        append("cydenexId=$cydenexId, ")
        append("countryCode=$countryCode, ")
        append("orderGroup=$orderGroup, ")
        append("googlePurchases=$googlePurchases)")
    }
}
