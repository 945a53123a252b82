/*
 * Wraps the JSON "articles" array as a mutable list of news items.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class LatestsNewsListDto(

        @SerializedName("articles")
        val latestsNewsList: MutableList<LatestNewsItemDto>
)
