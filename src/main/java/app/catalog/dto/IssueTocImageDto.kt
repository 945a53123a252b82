/*
 * Gson maps a table-of-contents image entry with its URL, orientation flag and pixel dimensions.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

/**
 * The id here is a String, and portrait is a JSON boolean beside width and height.
 */
data class IssueTocImageDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("portrait")
    val portrait: Boolean,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int
)
