/*
 * Keeps PDF-page and story bookmarks in a local database and syncs them with a remote service for
 * one project. Each create, update or delete first saves rows locally as unsynchronized. It then
 * runs a sync that pulls remote changes since the last sync date, merges them by matching remote
 * uuids to local fingerprints, and uploads whatever is still unsynchronized. A row is marked
 * synchronized only after its network call returns, so a failed call leaves it pending for the
 * next sync. Deletion is soft: a deleted row is kept with status 0 until it is sent to the server
 * as a remote delete.
 */
package com.calnovo.sdk.domain.interactor

import android.util.Log
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.data.database.entity.BookmarkPdfTable
import com.calnovo.sdk.data.database.entity.BookmarkStoryTable
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.domain.model.mapper.BookmarkConverter
import com.calnovo.sdk.domain.repository.BookmarkNetworkRepository
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository
import kotlinx.coroutines.delay
import java.sql.SQLException

/**
 * The projectId passed in here is attached to every row written through the save helpers below.
 */
class BookmarkInteractorImpl(
    private val userRepository: UserRepository,
    private val databaseRepository: DatabaseRepository,
    private val bookmarkNetworkRepository: BookmarkNetworkRepository,
    private val fileSystemRepository: FileSystemRepository,
    private val calnovoPreferencesManager: CalnovoProPreferences,
    private val projectId: Int
) : BookmarkInteractor {

    override fun getAllPdfBookmarks(): List<PdfBookmark> {
        return BookmarkConverter.convertPdfBookmarks(
            databaseRepository.getPdfBookmarks(true),
            fileSystemRepository
        )
    }

    override fun getAllStoryBookmarks(): List<StoryBookmark> {
        return BookmarkConverter.convertStoryBookmarks(
            databaseRepository.getStoryBookmarks(true),
            fileSystemRepository
        )
    }

    override fun getPdfBookmark(issueId: Int, pageIndex: Int, x: Int): PdfBookmark? {
        // Returns null when no row matches the issue, page index and x; otherwise the row is
        // mapped to the external model.
        return databaseRepository.getPdfBookmark(issueId, pageIndex, x)?.let {
            BookmarkConverter.mapToPdfBookmark(it)
        }
    }

    override fun hasBookmarks(issueId: Int, publicationId: Int): Boolean {
        // The story query runs only when the issue has no PDF bookmark, because || stops at the
        // first true result.
        return (databaseRepository.getBookmarksPdfByIssue(
            issueId,
            publicationId
        ).isNotEmpty()
                || databaseRepository.getBookmarksStoryByIssue(
            issueId,
            publicationId
        ).isNotEmpty())
    }

    override suspend fun createOrUpdatePdfBookmarks(bookmarks: List<PdfBookmark>) {
        // An empty list returns before any local write or sync, so no network call is made.
        if (bookmarks.isEmpty()) {
            return
        }

        // The row is stored as unsynchronized before syncing, so syncBookmarks picks it up for
        // upload. When a NetworkError is caught, the row stays pending for a later sync. Any other
        // CalnovoException is rethrown after the local save.
        savePdfBookmarks(bookmarks, false)

        try {
            syncBookmarks()
        } catch (ex: CalnovoException) {
            when (ex) {
                is CalnovoErrorType.NetworkError -> {
                    Log.e(TAG, "Error when trying to sync bookmarks")
                }
                else -> throw ex
            }
        }
    }

    override suspend fun deletePdfBookmarks(bookmarks: List<PdfBookmark>) {
        // Flags the caller's own objects as deleted and then uses the create path. They are stored
        // with status 0, unsynchronized, and later uploaded as remote deletes.
        bookmarks.forEach { it.isDeleted = true }
        createOrUpdatePdfBookmarks(bookmarks)
    }

    override fun getStoryBookmark(issueId: Int, pageIndex: Int, x: Int): StoryBookmark? {
        return databaseRepository.getStoryBookmark(issueId, pageIndex, x)?.let {
            BookmarkConverter.mapToStoryBookmark(it)
        }
    }

    override suspend fun createOrUpdateStoryBookmarks(bookmarks: List<StoryBookmark>) {
        if (bookmarks.isEmpty()) {
            return
        }

        // Follows the same order as the PDF flow above: save locally as unsynchronized, sync, log
        // only network errors, and rethrow other CalnovoExceptions.
        saveStoryBookmarks(bookmarks, false)

        try {
            syncBookmarks()
        } catch (ex: CalnovoException) {
            when (ex) {
                is CalnovoErrorType.NetworkError -> {
                    Log.e(TAG, "Error when trying to sync bookmarks")
                }
                else -> throw ex
            }
        }
    }

    override suspend fun deleteStoryBookmarks(bookmarks: List<StoryBookmark>) {
        // Same soft delete as for PDF bookmarks: the objects are marked, stored with status 0, and
        // sent as remote deletes during sync.
        bookmarks.forEach { it.isDeleted = true }
        createOrUpdateStoryBookmarks(bookmarks)
    }

    override suspend fun syncBookmarks() {
        // Returns silently, with no error, when bookmarks are disabled in preferences or no user
        // id above zero is set.
        if (calnovoPreferencesManager.isBookmarkEnabled && userRepository.userId > 0) {
            val previousSyncDate = databaseRepository.getLatestBookmarkSyncDate()
            // Only remote changes since the stored sync date are fetched. An empty result skips
            // the merge block, but the upload step below still runs.
            val remoteBookmarks = bookmarkNetworkRepository.getBookmarks(previousSyncDate)

            // Remote entries whose type is neither "PDF" nor "TEXT" fall into neither list and are
            // ignored.
            val remotePdfBookmarksUuid = remoteBookmarks
                .filter { it.type == "PDF" }
                .map { it.uuid }
            val remoteTextBookmarksUuid = remoteBookmarks
                .filter { it.type == "TEXT" }
                .map { it.uuid }

            if (remoteBookmarks.isNotEmpty()) {
                val localPdfBookmarks = getLocalPdfBookmarks()
                val localStoryBookmarks = getLocalStoryBookmarks()
                val localPdfBookmarksFingerprint = localPdfBookmarks.map { it.fingerprint }
                val localStoryBookmarksFingerprint = localStoryBookmarks.map { it.fingerprint }

                // Remote uuids with no matching local fingerprint are new. They are saved as
                // synchronized so the upload step does not send them back. The first call cannot
                // fail, because each uuid was taken from remoteBookmarks.
                val newStoryBookmarks =
                    remoteTextBookmarksUuid.subtract(localStoryBookmarksFingerprint).map { uuid ->
                        BookmarkConverter.mapToStoryBookmark(remoteBookmarks.first { it.uuid == uuid })
                    }
                saveStoryBookmarks(newStoryBookmarks, true)

                val newPdfBookmarks =
                    remotePdfBookmarksUuid.subtract(localPdfBookmarksFingerprint).map { uuid ->
                        BookmarkConverter.mapToPdfBookmark(remoteBookmarks.first { it.uuid == uuid })
                    }
                savePdfBookmarks(newPdfBookmarks, true)

                Log.i(TAG, "${newStoryBookmarks.size + newPdfBookmarks.size} new remote bookmarks have been added")

                var bookmarksUpdatedOnLocalCount = 0
                // For bookmarks present on both sides, the remote copy replaces the local one only
                // if its updatedAt is more than 1 ms later. Remote 1002 against local 1000
                // overwrites; 1001 against 1000 keeps the local row.
                localStoryBookmarksFingerprint.intersect(remoteTextBookmarksUuid).forEach { fingerprint ->
                    val matchedBookmark = remoteBookmarks.first { it.uuid == fingerprint }
                    val matchedBookmarkLocal = localStoryBookmarks.first { it.fingerprint == fingerprint }
                    if (matchedBookmark.updatedAt.time - matchedBookmarkLocal.modificationDate.time > 1L) {
                        saveStoryBookmarks(listOf(BookmarkConverter.mapToStoryBookmark(matchedBookmark)), true)
                        bookmarksUpdatedOnLocalCount++
                    }
                }

                // Same rule for PDF bookmarks. The counter covers both kinds, so the log line
                // reports their total.
                localPdfBookmarksFingerprint.intersect(remotePdfBookmarksUuid).forEach { fingerprint ->
                    val matchedBookmark = remoteBookmarks.first { it.uuid == fingerprint }
                    val matchedBookmarkLocal = localPdfBookmarks.first { it.fingerprint == fingerprint }
                    if (matchedBookmark.updatedAt.time - matchedBookmarkLocal.modificationDate.time > 1L) {
                        savePdfBookmarks(listOf(BookmarkConverter.mapToPdfBookmark(matchedBookmark)), true)
                        bookmarksUpdatedOnLocalCount++
                    }
                }

                Log.i(TAG, "$bookmarksUpdatedOnLocalCount out of date bookmarks have been updated")
            }

            // Re-read after the merge so that rows just written from the server count as
            // synchronized and are not uploaded again.
            val pdfLocalBookmarks = getLocalPdfBookmarks()
            val storyLocalBookmarks = getLocalStoryBookmarks()
            var localBookmarksUploaded = 0

            // Only rows still flagged unsynchronized are uploaded; this includes both live and
            // soft-deleted ones.
            val storyImpl = storyLocalBookmarks.filter { !it.isSynchronized }.map {
                BookmarkConverter.mapToStoryBookmark(it)
            }
            if (storyImpl.isNotEmpty()) {
                uploadStoryBookmarks(storyImpl)
                localBookmarksUploaded = storyImpl.size
            }

            val pdfImpl = pdfLocalBookmarks.filter { !it.isSynchronized }.map {
                BookmarkConverter.mapToPdfBookmark(it)
            }
            if (pdfImpl.isNotEmpty()) {
                uploadPdfBookmarks(pdfImpl)
                localBookmarksUploaded += pdfImpl.size
            }
            Log.i(TAG, "$localBookmarksUploaded local bookmarks uploaded")
        }
    }

    private fun getLocalPdfBookmarks(): List<BookmarkPdfTable> {
        return databaseRepository.getPdfBookmarks(false)
    }

    private fun getLocalStoryBookmarks(): List<BookmarkStoryTable> {
        return databaseRepository.getStoryBookmarks(false)
    }

    /**
     * Writes each bookmark with the given sync flag, using status 0 for deleted and 1 otherwise.
     * An SQLException is logged and swallowed, and the loop stops at the failing bookmark, so
     * later ones in the list are not written.
     */
    private fun savePdfBookmarks(bookmarks: List<PdfBookmark>, syncronized: Boolean) {
        if (bookmarks.isEmpty()) {
            return
        }

        try {
            bookmarks.forEach { bookmark ->
                val bookmarkTable = BookmarkConverter.mapToPdfBookmarkTable(bookmark, projectId)
                bookmarkTable.isSynchronized = syncronized
                bookmarkTable.status = if (bookmark.isDeleted) 0 else 1
                databaseRepository.createOrUpdateBookmarkPdf(bookmarkTable)
            }
        } catch (ex: SQLException) {
            Log.e(TAG, ex.message, ex)
        }
    }

    /**
     * Story counterpart of savePdfBookmarks, with the same flag, status and SQLException handling.
     */
    private fun saveStoryBookmarks(bookmarks: List<StoryBookmark>, syncronized: Boolean) {
        if (bookmarks.isEmpty()) {
            return
        }

        try {
            bookmarks.forEach { bookmark ->
                val bookmarkTable = BookmarkConverter.mapToStoryBookmarkTable(bookmark, projectId)
                bookmarkTable.isSynchronized = syncronized
                bookmarkTable.status = if (bookmark.isDeleted) 0 else 1
                databaseRepository.createOrUpdateBookmarkStory(bookmarkTable)
            }
        } catch (ex: SQLException) {
            Log.e(TAG, ex.message, ex)
        }
    }

    internal suspend fun uploadPdfBookmarks(bookmarks: List<PdfBookmark>) {
        if (bookmarks.isEmpty()) {
            return
        }

        // Live bookmarks are uploaded in batches starting at index 0. Deleted ones are removed on
        // the server by fingerprint afterwards.
        putPdfBookmarks(ArrayList(bookmarks.filter { !it.isDeleted }), 0)
        deletePdfBookmarksRemotely(ArrayList(bookmarks.filter { it.isDeleted }))
    }

    internal suspend fun uploadStoryBookmarks(bookmarks: List<StoryBookmark>) {
        if (bookmarks.isEmpty()) {
            return
        }
        // Same split as for PDF bookmarks: put live ones from batch 0, then delete the flagged
        // ones remotely.
        putStoryBookmarks(ArrayList(bookmarks.filter { !it.isDeleted }), 0)
        deleteStoryBookmarksRemotely(ArrayList(bookmarks.filter { it.isDeleted }))
    }

    // Uploads in batches of 100, pausing between full batches.
    internal suspend fun putPdfBookmarks(bookmarks: List<PdfBookmark>, index: Int) {
        if (bookmarks.isEmpty()) {
            return
        }

        // Worked example with 250 bookmarks: index 0 takes items 0 to 99, index 1 takes 100 to
        // 199, and index 2 has size 50 and takes 200 to 249.
        val start = index * 100
        val size = bookmarks.size - start

        // With exactly 200 bookmarks, index 2 gets size 0 and returns here, after one more
        // 5-second wait.
        if (size <= 0) {
            return
        }

        // subList is a view of the caller's list, so that list must not change while the batches
        // run.
        val bookmarksBatch = if (size < 100) {
            bookmarks.subList(start, start + size)
        } else {
            bookmarks.subList(start, start + 100)
        }

        // PDF bookmarks go in the second argument, with an empty story list. The batch is saved as
        // synchronized only after the put returns, so if the put throws, this batch and later ones
        // stay pending.
        bookmarkNetworkRepository.putBookmarks(ArrayList(), bookmarksBatch)
        savePdfBookmarks(bookmarksBatch, true)

        // Recursion continues only after a full batch; a partial batch means the list is finished.
        if (size >= 100) {
            delay(5000L)
            putPdfBookmarks(bookmarks, index + 1)
        }
    }

    // Uploads in batches of 100, pausing between full batches.
    internal suspend fun putStoryBookmarks(bookmarks: List<StoryBookmark>, index: Int) {
        if (bookmarks.isEmpty()) {
            return
        }

        // Batch arithmetic is the same as for PDF bookmarks: 100 items per index, starting at
        // index times 100.
        val start = index * 100
        val size = bookmarks.size - start

        if (size <= 0) {
            return
        }

        val bookmarksBatch = if (size < 100) {
            bookmarks.subList(start, start + size)
        } else {
            bookmarks.subList(start, start + 100)
        }

        // Story bookmarks go in the first argument, with an empty PDF list. The local rows are
        // marked synchronized only after this call returns.
        bookmarkNetworkRepository.putBookmarks(bookmarksBatch, ArrayList())
        saveStoryBookmarks(bookmarksBatch, true)

        if (size >= 100) {
            delay(5000L)
            putStoryBookmarks(bookmarks, index + 1)
        }
    }

    internal suspend fun deletePdfBookmarksRemotely(bookmarks: List<PdfBookmark>) {
        if (bookmarks.isEmpty()) {
            return
        }
        // Only fingerprints are sent. The local rows are then rewritten as synchronized, still
        // with status 0.
        bookmarkNetworkRepository.deleteBookmarks(bookmarks.map { it.fingerprint })
        savePdfBookmarks(bookmarks, true)
    }

    internal suspend fun deleteStoryBookmarksRemotely(bookmarks: List<StoryBookmark>) {
        if (bookmarks.isEmpty()) {
            return
        }
        // Same as the PDF delete: send fingerprints, then store the rows as synchronized with
        // status 0.
        bookmarkNetworkRepository.deleteBookmarks(bookmarks.map { it.fingerprint })
        saveStoryBookmarks(bookmarks, true)
    }
}

/**
 * Log tag used by every Log call in this file, taken from the class's simple name.
 */
private val TAG = BookmarkInteractorImpl::class.java.simpleName

private const val BULK_DELAY: Long = 5000L

private const val SYNC_PAGE_SIZE: Int = 100
