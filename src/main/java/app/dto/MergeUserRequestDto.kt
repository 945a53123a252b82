/*
 * Holds a source id and type together with a target user id, as read-only values mapped from
 * snake_case JSON keys.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class MergeUserRequestDto(
    @SerializedName("source_id")
    val sourceId: Long,
    @SerializedName("target_user_id")
    val targetUserId: Long,
    @SerializedName("source_type")
    val sourceType: Int,
) {
    /**
     * Gives the same text as the data class default.
     */
    override fun toString(): String = buildString {
        append("MergeUserRequestDto(")
        append("sourceId=$sourceId, ")
        append("targetUserId=$targetUserId, ")
        append("sourceType=$sourceType)")
    }
}
