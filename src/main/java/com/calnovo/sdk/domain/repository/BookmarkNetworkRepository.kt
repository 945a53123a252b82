/*
 * Declares the network side of bookmark sync: fetching records updated after a date, uploading
 * story and PDF bookmarks in one call, and deleting by string ids. Each call suspends and declares
 * CalnovoException.
 */
package com.calnovo.sdk.domain.repository

import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.data.webservice.model.BookmarkDto
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import java.util.Date

interface BookmarkNetworkRepository {

    @Throws(CalnovoException::class)
    suspend fun getBookmarks(updatedAfter: Date): List<BookmarkDto>

    @Throws(CalnovoException::class)
    suspend fun putBookmarks(
        storyBookmarks: List<StoryBookmark>,
        pdfBookmarks: List<PdfBookmark>
    )

    @Throws(CalnovoException::class)
    suspend fun deleteBookmarks(bookmarkIds: List<String>)
}
