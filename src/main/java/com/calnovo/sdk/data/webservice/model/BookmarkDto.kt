package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A bookmark as the bookmarks service returns it. type is "PDF" for a page bookmark (page and
 * folioNumber set) or "TEXT" for a story bookmark (articleId and articleTitle set).
 */
data class BookmarkDto(
        @SerializedName("uuid")
        val uuid: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("publication_id")
        val publicationId: String,
        @SerializedName("issue_id")
        val issueId: String,
        @SerializedName("article_id")
        val articleId: String,
        @SerializedName("article_title")
        val articleTitle: String,
        @SerializedName("page")
        val page: String,
        @SerializedName("folio_number")
        val folioNumber: String,
        @SerializedName("publication_name")
        val publicationName: String,
        @SerializedName("issue_name")
        val issueName: String,
        @SerializedName("issue_cover")
        val issueCover: String,
        @SerializedName("thumbnail")
        val thumbnail: String,
        @SerializedName("publish_date")
        val publishDate: Date,
        @SerializedName("created_at")
        val createdAt: Date,
        @SerializedName("updated_at")
        val updatedAt: Date,
        @SerializedName("is_deleted")
        val isDeleted: Boolean
)
