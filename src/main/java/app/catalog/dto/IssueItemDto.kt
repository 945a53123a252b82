/*
 * Gson binds an issue item's JSON fields, including a nested publication object, into mutable
 * properties.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

/**
 * The id is numeric, but publication_id is read as a String.
 */
data class IssueItemDto(
    @SerializedName("id") var id: Int,
    @SerializedName("name") var name: String,
    @SerializedName("publication_id") var publicationId: String,
    @SerializedName("cover_image") var coverImage: String,
    @SerializedName("publication") var publication: Publication,
)
