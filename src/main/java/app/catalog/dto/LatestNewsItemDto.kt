/*
 * One news article as Gson reads it: JSON "pubdate" and "moddate" land in publicationDate and
 * modificationDate as Long values, the image field is a nested NewsImage object, and every other
 * field stays a plain string.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class LatestNewsItemDto(

        @SerializedName("caasId")
        val caasId: String,

        @SerializedName("id")
        val id: String,

        @SerializedName("url")
        val url: String,

        @SerializedName("title")
        val title: String,

        @SerializedName("image")
        val image: NewsImage,

        @SerializedName("category")
        val category: String,

        @SerializedName("author")
        val author: String,

        @SerializedName("pubdate")
        val publicationDate: Long,

        @SerializedName("moddate")
        val modificationDate: Long

)
