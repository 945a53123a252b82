package app.catalog.dto

import com.google.gson.annotations.SerializedName

/**
 * The issue a search result story comes from; the ids arrive as strings.
 */
data class IssueDto(
    @SerializedName("id") val id: String,
    @SerializedName("publication_id") val publicationId: String,
    @SerializedName("name") val name: String,
    @SerializedName("cover_image") val coverImage: String?,
    @SerializedName("publication_name") val publicationName: String?
)
