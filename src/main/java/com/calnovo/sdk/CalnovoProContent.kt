package com.calnovo.sdk

import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark

/**
 * The downloaded content the reader SDK keeps: issues, their downloads and the user's bookmarks.
 */
interface CalnovoProContent {

    suspend fun deletePdfBookmarks(bookmarks: List<PdfBookmark>)

    suspend fun deleteStoryBookmarks(bookmarks: List<StoryBookmark>)

    suspend fun deleteExpiredIssues()

    suspend fun deleteIssues(issuesId: List<Int>, isAsync: Boolean = true): Boolean

    suspend fun downloadIssue(issueId: Int)

    suspend fun cancelDownload(issueId: Int)

    suspend fun getAllPdfBookmarks(): List<PdfBookmark>

    suspend fun getAllStoryBookmarks(): List<StoryBookmark>

    fun getIssueInfo(issueId: Int): IssueInformation?

    fun getIssueSize(issueId: Int): Long

    fun getIssuesInfo(): List<IssueInformation>

    suspend fun hasBookmarks(publicationId: Int, issueId: Int): Boolean

    suspend fun removeAllData()

    suspend fun syncBookmarks()
}
