/*
 * Gson fills a category's id, name and image string from matching JSON keys.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class CategoryDto (
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("image")
    val image: String
)
