/*
 * Gson maps a story search hit with its nested issue, section, excerpt, reading time, site URL and
 * image list.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

/**
 * The image key maps to a list, and all fields are non-null.
 */
data class SearchStoryDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("issue")
    val issue: IssueDto,
    @SerializedName("section")
    val section: String,
    @SerializedName("excerpt") val excerpt: String,
    @SerializedName("reading_time")
    val readingTime: Int,
    @SerializedName("site_url")
    val siteUrl: String,
    @SerializedName("image") val image: List<ImageDto2>,
)
