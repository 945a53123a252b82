/*
 * Gson model for one ad from the issue data. Its natural order sorts ads by position text first
 * and then by ascending priority, so sorted lists group ads by position.
 */
package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName

data class AdDto(
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("relative_object_id")
    val relativeObjectId: Int,
    @SerializedName("position")
    val position: String,
    @SerializedName("issue_pdf_image_ads")
    val issuePdfImageAdDto: IssuePdfImageAdDto,
    @SerializedName("folio")
    val folio: String
) : Comparable<AdDto> {
    override fun compareTo(other: AdDto): Int {
        val positionCompare = position.compareTo(other.position)
        return if (positionCompare == 0) {
            // When positions are equal, priority 5 versus 2 gives 3, so the priority-2 ad sorts
            // first.
            priority - other.priority
        } else {
            positionCompare
        }
    }
}
