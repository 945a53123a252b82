/*
 * Gson model of one category issue: numeric id, name, string publication id and cover image
 * reference.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class CategoryIssueItemDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("publication_id") val publicationId: String,
    @SerializedName("cover_image") val coverImage: String
)
