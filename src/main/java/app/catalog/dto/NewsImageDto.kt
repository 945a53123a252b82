/*
 * Gson model of a news image, mapping the "src" key to source.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class NewsImageDto(
    @SerializedName("src") val source: String
)
