package app.catalog.dto

import com.google.gson.annotations.SerializedName

/**
 * The commerce order as the backend answers it: status 1 is pending, 2 paid.
 */
data class OrderResponseDto(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("user_id") val userId: Long = 0,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("payment_status") val paymentStatus: String? = null,
    @SerializedName("total") val total: Double = 0.0,
    @SerializedName("currency") val currency: CurrencyDto = CurrencyDto(),
    @SerializedName("items") val items: List<Any>? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("payment_handler") val paymentHandler: String? = null
)
