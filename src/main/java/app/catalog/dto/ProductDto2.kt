package app.catalog.dto

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The product nested in an issue or a subscription offer, with its prices.
 */
data class ProductDto2(
    @SerializedName("id") val id: Long,
    @SerializedName("code") val code: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("type") val type: Int,
    @SerializedName("publication_id") val publicationId: Int,
    @SerializedName("issue_id") val issueId: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("credits") val credits: Int?,
    @SerializedName("availability_date") val availabilityDate: String?,
    @SerializedName("created_at") val createdAt: Date?,
    @SerializedName("modified_at") val modifiedAt: Date?,
    @SerializedName("prices") val prices: List<PriceDto>?
)
