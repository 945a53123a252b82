package app.catalog.dto

import com.google.gson.annotations.SerializedName

/**
 * A story image; imageUrl is a path that the app puts the site url in front of.
 */
data class ImageDto2(@SerializedName("image_url") val imageUrl: String?)
