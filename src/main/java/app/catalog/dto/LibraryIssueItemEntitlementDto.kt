/*
 * Gson model of an issue entitlement; every field is nullable, and the archival flag and timestamp
 * default to null.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName
import java.util.Date

data class LibraryIssueItemEntitlementDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("status") val status: Int?,
    @SerializedName("archived") val archived: Int? = null,
    @SerializedName("archived_at") val archivedAt: Date? = null
)
