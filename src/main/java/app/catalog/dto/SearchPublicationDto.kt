/*
 * Gson maps a publication search hit, including its nested latest issue, into mutable properties.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "id" lands in publicationId, and only description may be null.
 */
data class SearchPublicationDto(
    @SerializedName("id") var publicationId: String,
    @SerializedName("name") var name: String,
    @SerializedName("description") var description: String?,
    @SerializedName("latest_issue") var latestIssue: Issue
)
