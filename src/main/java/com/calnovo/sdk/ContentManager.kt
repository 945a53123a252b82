/*
 * Implements the SDK content API: deleting, downloading and cancelling issues, reading issue
 * information and size, handling bookmarks, and removing issues that were not opened within the
 * chosen auto-delete period. Each suspend method wraps an interactor or provider call, and most of
 * them pass CalnovoException through and wrap any other Throwable in InternalError. Deletion stops
 * the downloader, removes each issue through the content provider, then starts the downloader
 * again. deleteExpiredIssues deletes synchronously, then switches to the main dispatcher, where
 * ExpiredIssuesCleanup calls notifyExpiredIssuesDeleted to post an ExpiredIssuesDeletedEvent on
 * the default EventBus.
 */
package com.calnovo.sdk

import android.util.Log

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.data.database.entity.IssuesTable
import com.calnovo.sdk.domain.SdkContentProvider
import com.calnovo.sdk.domain.download.DownloadServiceInteractor
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractor
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.presentation.content.event.ExpiredIssuesDeletedEvent
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode

import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers

import java.io.File
import java.util.Calendar
import java.util.concurrent.CancellationException

import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

private val TAG = ContentManager::class.java.name

@Suppress("TooManyFunctions")
internal class ContentManager(
    private val downloadServiceInteractor: DownloadServiceInteractor,
    private val issueDownloaderInteractor: IssueDownloaderInteractor,
    private val databaseRepository: DatabaseRepository,
    private val calnovoPreferencesManager: CalnovoProPreferences,
    private val sdkContentProvider: SdkContentProvider,
    private val fileSystemRepository: FileSystemRepository,
    private val bookmarksInteractor: BookmarkInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : CalnovoProContent {

    /**
     * Not part of the public API.
     */
    internal fun notifyExpiredIssuesDeleted(issues: List<IssuesTable>) {
        // Names are sent only when exactly one issue expired. For zero or several issues both
        // names are null and only the count is set, so three issues post (3, null, null).
        val (firstIssue, publicationName) = if (issues.size == 1) {
            val firstIssue = issues.first()
            val issueName = firstIssue.name
            val publicationName = firstIssue.publication.name
            Pair(issueName, publicationName)
        } else {
            Pair(null, null)
        }

        EventBus.getDefault().post(
            ExpiredIssuesDeletedEvent(issues.size, firstIssue, publicationName)
        )
    }

    /**
     * @see [CalnovoProContent.deletePdfBookmarks]
     */
    override suspend fun deletePdfBookmarks(bookmarks: List<PdfBookmark>) {
        try {
            // CalnovoException passes through unchanged. Any other Throwable is wrapped in
            // InternalError using its message, or an empty string when the message is null. The
            // other wrapper methods follow the same pattern.
            bookmarksInteractor.deletePdfBookmarks(bookmarks)
        } catch (e: CalnovoException) {
            throw e
        } catch (e: Throwable) {
            throw CalnovoErrorType.InternalError(e.message.orEmpty())
        }
    }

    /**
     * @see [CalnovoProContent.deleteStoryBookmarks]
     */
    override suspend fun deleteStoryBookmarks(bookmarks: List<StoryBookmark>) {
        try {
            bookmarksInteractor.deleteStoryBookmarks(bookmarks)
        } catch (e: CalnovoException) {
            throw e
        } catch (e: Throwable) {
            throw CalnovoErrorType.InternalError(e.message.orEmpty())
        }
    }

    /**
     * @see [CalnovoProContent.deleteExpiredIssues]
     */
    override suspend fun deleteExpiredIssues() {
        Log.i(TAG, "Deleting expired Issues older than: ${calnovoPreferencesManager.defaultAutoDeleteMode}")

        try {
            // WEEK moves the cutoff 7 days back from now and MONTH 30 days back, keeping the
            // current time of day. Any other mode yields null, so the method returns without
            // deleting anything or posting an event.
            val calendarToDelete = when (calnovoPreferencesManager.defaultAutoDeleteMode) {
                AutoDeleteMode.WEEK -> Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -7) }
                AutoDeleteMode.MONTH -> Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -30) }
                else -> null
            } ?: return

            // An issue is removed only if its last opened time is strictly before the cutoff. A
            // null issue list ends the method. An empty filtered list still goes on: deleteIssues
            // then only restarts the downloader, and an event with count 0 is posted.
            val issuesToRemove = databaseRepository.getIssues()
                ?.filter { it.lastOpenedDate < calendarToDelete.time }
                ?: return
            val issuesIdsToRemove = issuesToRemove.map { it.issueId }

            // Deletion finishes before the event is sent. If deleteIssues throws, no event is
            // posted.
            this.deleteIssues(issuesIdsToRemove, isAsync = false)

            // ExpiredIssuesCleanup is the withContext block, so the notification runs on the main
            // dispatcher with the removed issue rows.
            withContext(coroutineDispatchers.main, ExpiredIssuesCleanup(issuesToRemove, this))
        } catch (e: CalnovoException) {
            throw e
        } catch (e: Throwable) {
            throw CalnovoErrorType.InternalError(e.message.orEmpty())
        }
    }

    /**
     * @see [CalnovoProContent.deleteIssues]
     */
    override suspend fun deleteIssues(issuesId: List<Int>, isAsync: Boolean): Boolean {
        try {
            // An empty list skips the stop here, but the finally block still calls
            // startDownloader.
            if (issuesId.isNotEmpty()) {
                downloadServiceInteractor.stopDownloader()

                // Ids are handled in list order. An id with no IssueInformation throws
                // ContentError, which leaves earlier ids deleted and later ones untouched.
                issuesId.forEach { issueId ->
                    val issueInfo = getIssueInfo(issueId)
                        ?: throw CalnovoErrorType.ContentError(issueId, "Issue does not exist on SDK")

                    // An issue that is not fully downloaded is removed together with its metadata.
                    // A fully downloaded one goes through deleteIssue instead.
                    if (!issueInfo.isFullDownloaded) {
                        sdkContentProvider.deleteIssueAndMetadata(issueInfo.publicationId, issueId, isAsync)
                    } else {
                        sdkContentProvider.deleteIssue(issueInfo.publicationId, issueId, isAsync)
                    }
                }
            }
            // The result is true whenever no exception escapes. Failure is reported only by
            // throwing, never by returning false.
            return true
        } catch (e: CalnovoException) {
            throw e
        } catch (e: Throwable) {
            throw CalnovoErrorType.InternalError(e.message.orEmpty())
        } finally {
            // The finally block restarts the downloader even when an issue lookup throws partway
            // through the list, so a failed deletion never leaves downloads stopped. It is started
            // once, after all issues in the list have been handled.
            downloadServiceInteractor.startDownloader()
        }
    }

    /**
     * @see [CalnovoProContent.downloadIssue]
     */
    override suspend fun downloadIssue(issueId: Int) {
        try {
            // Both steps are awaited here, so a cancellation during either one reaches the
            // CancellationException handler below.
            val downloadIssueRequest = issueDownloaderInteractor.getDownloadIssueRequest(issueId)
            issueDownloaderInteractor.downloadIssue(downloadIssueRequest)
        } catch (exception: CancellationException) {
            // If the download is cancelled, the partly downloaded issue is deleted rather than
            // kept. The CancellationException is rethrown after the cleanup.
            deleteIssues(arrayListOf(issueId))
            throw exception
        } catch (e: CalnovoException) {
            throw e
        } catch (e: Throwable) {
            throw CalnovoErrorType.InternalError(e.message.orEmpty())
        }
    }

    /**
     * @see [CalnovoProContent.cancelDownload]
     */
    override suspend fun cancelDownload(issueId: Int) {
        try {
            // The download is cancelled first, then the issue is deleted. A ContentError, for
            // example when deleteIssues finds no IssueInformation for the id, is only logged, so
            // cancelling an issue the SDK does not hold does not throw.
            issueDownloaderInteractor.cancelDownload(issueId)
            deleteIssues(listOf(issueId), isAsync = false)
        } catch (contentError: CalnovoErrorType.ContentError) {
            Log.e(TAG, contentError.message.toString())
        } catch (e: CalnovoException) {
            throw e
        } catch (e: Throwable) {
            throw CalnovoErrorType.InternalError(e.message.orEmpty())
        }
    }

    /**
     * @see [CalnovoProContent.getAllPdfBookmarks]
     */
    override suspend fun getAllPdfBookmarks(): List<PdfBookmark> {
        return try {
            bookmarksInteractor.getAllPdfBookmarks()
        } catch (e: CalnovoException) {
            throw e
        } catch (e: Throwable) {
            throw CalnovoErrorType.InternalError(e.message.orEmpty())
        }
    }

    /**
     * @see [CalnovoProContent.getAllStoryBookmarks]
     */
    override suspend fun getAllStoryBookmarks(): List<StoryBookmark> {
        return try {
            bookmarksInteractor.getAllStoryBookmarks()
        } catch (e: CalnovoException) {
            throw e
        } catch (e: Throwable) {
            throw CalnovoErrorType.InternalError(e.message.orEmpty())
        }
    }

    /**
     * @see [CalnovoProContent.getIssueInfo]
     */
    override fun getIssueInfo(issueId: Int): IssueInformation? {
        // When this returns null, deleteIssues throws ContentError and getIssueSize reports 0.
        return sdkContentProvider.getIssueInformation(issueId)
    }

    /**
     * @see [CalnovoProContent.getIssueSize]
     */
    override fun getIssueSize(issueId: Int): Long {
        return try {
            // The !! throws for an issue with no information. That exception, like any failure
            // while sizing the directory, is caught below and reported as 0, so a result of 0 can
            // mean an empty directory or an error.
            val issueDirectory = File(getIssueInfo(issueId)!!.basePath)
            fileSystemRepository.sizeOfDirectory(issueDirectory)
        } catch (e: Exception) {
            Log.e(TAG, "Unexpected error while getting directory Size: $issueId", e)
            return 0L
        }
    }

    /**
     * @see [CalnovoProContent.getIssuesInfo]
     */
    override fun getIssuesInfo(): List<IssueInformation> {
        return sdkContentProvider.getIssuesInformation()
    }

    /**
     * @see [CalnovoProContent.hasBookmarks]
     */
    override suspend fun hasBookmarks(publicationId: Int, issueId: Int): Boolean {
        return try {
            bookmarksInteractor.hasBookmarks(publicationId, issueId)
        } catch (e: CalnovoException) {
            throw e
        } catch (e: Throwable) {
            throw CalnovoErrorType.InternalError(e.message.orEmpty())
        }
    }

    /**
     * @see [CalnovoProContent.removeAllData]
     */
    override suspend fun removeAllData() {
        try {
            // The downloader is stopped before the data is removed. Unlike in deleteIssues, it is
            // not started again afterwards.
            downloadServiceInteractor.stopDownloader()
            sdkContentProvider.removeAllData()
        } catch (e: CalnovoException) {
            throw e
        } catch (e: Throwable) {
            throw CalnovoErrorType.InternalError(e.message.orEmpty())
        }
    }

    /**
     * @see [CalnovoProContent.syncBookmarks]
     */
    override suspend fun syncBookmarks() {
        return try {
            bookmarksInteractor.syncBookmarks()
        } catch (e: CalnovoException) {
            throw e
        } catch (e: Throwable) {
            throw CalnovoErrorType.InternalError(e.message.orEmpty())
        }
    }
}
