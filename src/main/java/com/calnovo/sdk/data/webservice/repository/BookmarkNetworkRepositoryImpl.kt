/*
 * Moves bookmarks between the app and CalnovoApi: it deletes them by id, fetches those since a
 * date, and uploads story and PDF bookmarks together. Each call runs inside retryIO. User and
 * project ids come from UserRepository at call time instead of being passed in by callers.
 */
package com.calnovo.sdk.data.webservice.repository

import app.coroutine.retryIO
import com.calnovo.common.data.webservice.model.validate
import com.calnovo.sdk.data.webservice.CalnovoApi
import com.calnovo.sdk.data.webservice.model.BookmarkDeleteRequestDto
import com.calnovo.sdk.data.webservice.model.BookmarkDto
import com.calnovo.sdk.data.webservice.model.toApiFormat
import com.calnovo.sdk.data.webservice.model.toBookmarkRequestDto
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.domain.repository.BookmarkNetworkRepository
import com.calnovo.sdk.domain.repository.UserRepository
import java.util.Date

class BookmarkNetworkRepositoryImpl(
    private val calnovoApi: CalnovoApi,
    private val userRepository: UserRepository
) : BookmarkNetworkRepository {

    override suspend fun deleteBookmarks(bookmarkIds: List<String>): Unit = retryIO {
        // Each id becomes its own BookmarkDeleteRequestDto, so an empty id list yields an empty
        // list passed to deleteBookmarks.
        calnovoApi.deleteBookmarks(bookmarkIds.map { BookmarkDeleteRequestDto(it) })
    }

    override suspend fun getBookmarks(from: Date): List<BookmarkDto> = retryIO {
        // The user id and the date are turned into strings, the date through toApiFormat, before
        // the request, whose response passes through validate().
        val id = userRepository.userId.toString()
        val dateFrom = from.toApiFormat()
        calnovoApi.getBookmarks(
            userId = id,
            from = dateFrom
        ).validate()
    }

    override suspend fun putBookmarks(storyBookmarks: List<StoryBookmark>, pdfBookmarks: List<PdfBookmark>): Unit = retryIO {
        val projectId = userRepository.projectId.toString()
        calnovoApi.putBookmarks(
            bookmarks = buildList {
                addAll(storyBookmarks.map { it.toBookmarkRequestDto(projectId) })
                addAll(pdfBookmarks.map { it.toBookmarkRequestDto(projectId) })
            }
        )
    }
}
