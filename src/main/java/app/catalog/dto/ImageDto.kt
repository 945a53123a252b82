/*
 * Wraps one image URL read from the image_url key; mutable.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class ImageDto(
    @SerializedName("image_url")
    var imageUrl: String
)
