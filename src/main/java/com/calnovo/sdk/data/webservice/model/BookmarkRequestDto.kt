/*
 * Converts the SDK's PDF and story bookmarks into the request body the bookmarks service takes,
 * with Gson mapping each field to its snake_case key. toApiFormat writes dates in UTC with a
 * numeric offset, so Z always prints +0000. A new SimpleDateFormat is made on each call, so no
 * formatter is shared between threads. Both converters copy the shared publication and issue
 * fields and leave the other type's fields null.
 */
package com.calnovo.sdk.data.webservice.model

import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A bookmark as it is sent to the bookmarks service, keyed by uuid (the local fingerprint). Dates
 * go in the API format, since the SDK's Gson only reads that format.
 */
data class BookmarkRequestDto(
        @SerializedName("uuid")
        val uuid: String?,
        @SerializedName("type")
        val type: String,
        @SerializedName("user_id")
        val userId: String?,
        @SerializedName("project_id")
        val projectId: String,
        @SerializedName("publication_id")
        val publicationId: String,
        @SerializedName("issue_id")
        val issueId: String,
        @SerializedName("article_id")
        val articleId: String?,
        @SerializedName("article_title")
        val articleTitle: String?,
        @SerializedName("page")
        val page: String?,
        @SerializedName("folio_number")
        val folioNumber: String?,
        @SerializedName("publication_name")
        val publicationName: String?,
        @SerializedName("issue_name")
        val issueName: String?,
        @SerializedName("issue_cover")
        val issueCover: String?,
        @SerializedName("thumbnail")
        val thumbnail: String?,
        @SerializedName("publish_date")
        val publishDate: String?,
        @SerializedName("created_at")
        val createdAt: String?,
        @SerializedName("updated_at")
        val updatedAt: String?,
        @SerializedName("is_deleted")
        val isDeleted: Boolean
)

/**
 * The date in the API format, yyyy-MM-dd'T'HH:mm:ssZ in UTC.
 */
fun Date.toApiFormat(): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(this)

/**
 * A page bookmark: page is pdfIndex as text and the article fields stay null. A null ownerId or
 * date stays null rather than being filled in, and a null isDeleted counts as false.
 */
fun PdfBookmark.toBookmarkRequestDto(projectId: String) = BookmarkRequestDto(
        uuid = fingerprint,
        type = "PDF",
        userId = ownerId?.toString(),
        projectId = projectId,
        publicationId = publicationId.toString(),
        issueId = issueId.toString(),
        articleId = null,
        articleTitle = null,
        page = pdfIndex.toString(),
        folioNumber = folioNumber,
        publicationName = publicationName,
        issueName = issueName,
        issueCover = issueCover,
        thumbnail = pdfThumbnail,
        publishDate = publishDate?.toApiFormat(),
        createdAt = createdAt?.toApiFormat(),
        updatedAt = updatedAt?.toApiFormat(),
        isDeleted = isDeleted == true
)

/**
 * A story bookmark: articleId is storyId as text, so storyId 45 gives 45, and page and folio stay
 * null. A null isDeleted again becomes false.
 */
fun StoryBookmark.toBookmarkRequestDto(projectId: String) = BookmarkRequestDto(
        uuid = fingerprint,
        type = "TEXT",
        userId = ownerId?.toString(),
        projectId = projectId,
        publicationId = publicationId.toString(),
        issueId = issueId.toString(),
        articleId = storyId.toString(),
        articleTitle = storyTitle,
        page = null,
        folioNumber = null,
        publicationName = publicationName,
        issueName = issueName,
        issueCover = issueCover,
        thumbnail = storyThumbnail,
        publishDate = publishDate?.toApiFormat(),
        createdAt = createdAt?.toApiFormat(),
        updatedAt = updatedAt?.toApiFormat(),
        isDeleted = isDeleted == true
)
