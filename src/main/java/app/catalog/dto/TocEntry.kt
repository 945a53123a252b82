package app.catalog.dto

import com.google.gson.annotations.SerializedName

/**
 * One story in an issue's table of contents, with one landscape and one portrait image.
 */
data class TocEntry(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("section") val section: String,
    @SerializedName("excerpt") val excerpt: String?,
    @SerializedName("reading_time") val readingTime: Int?,
    @SerializedName("images") val images: List<IssueTocImageDto>
)
