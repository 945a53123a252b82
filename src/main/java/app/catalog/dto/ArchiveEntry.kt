package app.catalog.dto

import com.google.gson.annotations.SerializedName

/**
 * One library entry to archive or unarchive: an entitlement (type 1) or a checkout (type 2) by its
 * id, for the given user.
 */
data class ArchiveEntry(
    @SerializedName("id")
    val archiveId: Int,
    @SerializedName("type")
    val archiveType: Int,
    @SerializedName("user_id")
    val safeUserId: Long,
    @SerializedName("invalidated")
    val safeInvalidated: Int
)
