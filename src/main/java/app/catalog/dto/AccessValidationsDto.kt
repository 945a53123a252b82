/*
 * Gson maps an access validation record's id, type, end date and status into this immutable data
 * class.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName
import java.util.Date

data class AccessValidationsDto (
    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("end_date")
    val endDate: Date,
    @SerializedName("status")
    val status: ContentStatus,
)
