/*
 * Declares the Retrofit calls for issues, issue content, articles and bookmarks; all except the
 * bookmark writes return a payload wrapped in ZenithResponseDto. The issue and story paths start
 * with "/", so Retrofit resolves them against the host of the base URL and drops the base path.
 * The bookmark paths are relative, so they are appended to the full base URL.
 */
package com.calnovo.sdk.data.webservice

import com.calnovo.common.data.webservice.model.ZenithResponseDto
import com.calnovo.sdk.data.webservice.model.BookmarkDeleteRequestDto
import com.calnovo.sdk.data.webservice.model.BookmarkDto
import com.calnovo.sdk.data.webservice.model.BookmarkRequestDto
import com.calnovo.sdk.data.webservice.model.IssueDetailsDto
import com.calnovo.sdk.data.webservice.model.IssueMetadataDto
import com.calnovo.sdk.data.webservice.model.StoryDetailsDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CalnovoApi {

    @GET("/cydenex/v2/newsstands/{cydenex_id}/issues/{issue_id}")
    suspend fun requestIssueDetail(
        @Path("cydenex_id") cydenexId: Int,
        @Path("issue_id") issueId: Int
    ): ZenithResponseDto<IssueDetailsDto>

    @GET("/cydenex/v2/newsstands/{cydenex_id}/issues/{issue_id}/content")
    suspend fun requestIssueContent(
        @Path("cydenex_id") cydenexId: Int,
        @Path("issue_id") issueId: Int,
        @Query("application_id") applicationId: Int,
        @Query("user_id") userId: String?,
        @Query("css_content") cssContent: Boolean
    ): ZenithResponseDto<IssueMetadataDto>

    @GET("/cydenex/v2/newsstands/{cydenex_id}/issues/{issue_id}/stories/{story_id}")
    suspend fun requestArticle(
        @Path("cydenex_id") cydenexId: Int,
        @Path("issue_id") issueId: Int,
        @Path("story_id") storyId: Int,
        @Query("user_id") userId: String?,
        @Query("css_content") cssContent: Boolean,
        @Query("preview") preview: Boolean
    ): ZenithResponseDto<StoryDetailsDto>

    @GET("bookmarks/bookmarks?query[metadata_fields][]=publication.name&query[metadata_fields][]=article.name")
    suspend fun getBookmarks(
        @Query("query[user_ids][]") userId: String,
        @Query("query[from]") from: String,
        @Query("query[size]") size: Int = 9999
    ): ZenithResponseDto<List<BookmarkDto>>

    @PUT("bookmarks/bookmarks")
    suspend fun putBookmarks(@Body bookmarks: List<BookmarkRequestDto>)

    @HTTP(method = "DELETE", path = "bookmarks/bookmarks", hasBody = true)
    suspend fun deleteBookmarks(@Body bookmarks: List<BookmarkDeleteRequestDto>)
}
