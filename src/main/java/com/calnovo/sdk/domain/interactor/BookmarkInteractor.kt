/*
 * Declares bookmark operations for PDF pages and stories: suspending batch create, update and
 * delete calls that report failures as CalnovoErrorType content or internal errors, a suspending
 * sync, and plain lookups by issue, user and page or story id.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import java.sql.SQLException

interface BookmarkInteractor {

    /**
     * Write operations surface failures as CalnovoErrorType content or internal errors rather than
     * raw SQL exceptions.
     */
    @Throws(CalnovoErrorType.ContentError::class, CalnovoErrorType.InternalError::class)
    suspend fun createOrUpdatePdfBookmarks(pdfBookmarks: List<PdfBookmark>)

    @Throws(CalnovoErrorType.ContentError::class, CalnovoErrorType.InternalError::class)
    suspend fun createOrUpdateStoryBookmarks(storyBookmarks: List<StoryBookmark>)

    @Throws(CalnovoErrorType.ContentError::class, CalnovoErrorType.InternalError::class)
    suspend fun deletePdfBookmarks(pdfBookmarks: List<PdfBookmark>)

    @Throws(CalnovoErrorType.ContentError::class, CalnovoErrorType.InternalError::class)
    suspend fun deleteStoryBookmarks(storyBookmarks: List<StoryBookmark>)

    /**
     * Sync declares only InternalError, while the write calls also declare ContentError.
     */
    @Throws(CalnovoErrorType.InternalError::class)
    suspend fun syncBookmarks()

    /**
     * Lookups are not suspending, so they run to completion on whatever thread calls them.
     */
    fun getPdfBookmark(issueId: Int, userId: Int, pageId: Int): PdfBookmark?

    @Throws(SQLException::class)
    fun getStoryBookmark(issueId: Int, userId: Int, storyId: Int): StoryBookmark?

    fun getAllPdfBookmarks(): List<PdfBookmark>

    fun getAllStoryBookmarks(): List<StoryBookmark>

    /**
     * Declares SQLException, so callers must expect raw database errors here, unlike the write
     * calls, which declare CalnovoErrorType errors.
     */
    @Throws(SQLException::class)
    fun hasBookmarks(issueId: Int, userId: Int): Boolean
}
