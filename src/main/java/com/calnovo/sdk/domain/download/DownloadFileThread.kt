/*
 * Worker thread that takes download items from the shared queues one at a time. For each it
 * downloads the file unless it already exists, marks the item completed in the database and
 * reports the outcome through DownloadFileCallback. A failed item is kept in retryItem and tried
 * again after a pause, before any new item is polled. The loop ends when no item is left, when the
 * queues are empty after a success, when terminate is called, or after a network or mobile-data
 * error is reported; leaving the loop counts down the latch shared with the other workers.
 */
package com.calnovo.sdk.domain.download

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.data.database.entity.DownloadMetadataTable
import com.calnovo.sdk.domain.model.ConcurrentDownloadQueues
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import java.io.File
import java.net.URL
import java.util.concurrent.CountDownLatch

/**
 * Failed attempts that may be retried: with 3, an item is tried up to four times before its error
 * is reported.
 */
private const val MAX_RETRIES = 3
/**
 * Pause in milliseconds before each retry.
 */
private const val RETRY_TIMEOUT = 3000

class DownloadFileThread(
    private val countDownLatch: CountDownLatch,
    private val fileSystemRepository: FileSystemRepository,
    private val connectivityRepository: ConnectivityRepository,
    private val databaseRepository: DatabaseRepository,
    private val downloader: Downloader,
    private val concurrentDownloadQueues: ConcurrentDownloadQueues,
    private val downloadFileCallback: DownloadFileCallback
) : Thread() {
    /**
     * Volatile because terminate may be called from another thread, such as
     * MultipleDownloadManager.shutdown, while run reads it.
     */
    @Volatile
    private var running: Boolean = false
    /**
     * Both retry fields are touched only from run, and both are reset by notifySuccess and
     * notifyError.
     */
    private var retryCount = 0
    private var retryItem: DownloadMetadataTable? = null

    init {
        this.running = true
    }

    override fun run() {
        while (running) {
            val currentItem = getItemToDownload()
            if (currentItem != null) {
                try {
                    // An existing file counts as downloaded and skips both the permission check
                    // and the download.
                    if (!isItemAlreadyDownloaded(currentItem)) {
                        checkNetworkStatus()
                        downloadFile(currentItem.url, currentItem.path)
                        updateDatabaseAndNotifySuccess(currentItem)
                    } else {
                        updateDatabaseAndNotifySuccess(currentItem)
                    }
                    // Only this thread ends on empty queues; other workers still finish the item
                    // they hold.
                    if (concurrentDownloadQueues.size() == 0) {
                        this.terminate()
                    }
                } catch (e: Exception) {
                    handleException(currentItem, e)
                }
            } else {
                this.terminate()
            }
        }
        // Counted down once when this thread's loop ends, so MultipleDownloadManager's await
        // returns after every worker stops.
        countDownLatch.countDown()
    }

    /**
     * @return [DownloadMetadataTable] to continue processing.
     *
     *
     * An element whose download failed is kept by this thread and returned again for a retry
     * before polling a new element from the queues.
     */
    private fun getItemToDownload(): DownloadMetadataTable? {
        return if (retryItem != null) {
            retryItem
        } else {
            concurrentDownloadQueues.poll()
        }
    }

    private fun isItemAlreadyDownloaded(downloadMetadataTable: DownloadMetadataTable): Boolean {
        // Downloader writes to a .part file and renames it to this path only after the whole
        // stream was read.
        val fileProcessed = File(downloadMetadataTable.path)
        return fileProcessed.exists()
    }

    /**
     * @throws CalnovoErrorType.MobileDataDownloadNotAllowed if Calnovo SDK is not allowed to download content
     * and the current connection is mobile data.
     * @throws CalnovoErrorType.NetworkError if Calnovo SDK is not allowed to download content otherwise.
     */
    private fun checkNetworkStatus() {
        // The preference is read for each item that still needs downloading, so a change takes
        // effect from the next item.
        if (!CalnovoPro.sdk().preferences.isDownloadAllowed) {
            if (connectivityRepository.isMobileData()) {
                throw CalnovoErrorType.MobileDataDownloadNotAllowed()
            } else {
                throw CalnovoErrorType.NetworkError()
            }
        }
    }

    private fun downloadFile(
        url: String,
        path: String
    ) {
        // A malformed url string makes URL throw, and that goes through handleException's retry
        // path like any other failure.
        downloader.downloadFile(URL(url), path)
    }

    private fun updateDatabaseAndNotifySuccess(downloadMetadataTable: DownloadMetadataTable) {
        updateDDBB(downloadMetadataTable)
        notifySuccess(downloadMetadataTable)
    }

    private fun updateDDBB(downloadMetadataTable: DownloadMetadataTable) {
        // Sets the flag on the caller's object before persisting it.
        downloadMetadataTable.isCompleted = true
        databaseRepository.updateDownloadMetadataTable(downloadMetadataTable)
    }

    /**
     * True only when retries remain and the full pause completed; an interrupted pause returns
     * false, so the error is reported without further retries.
     */
    private fun executeRetryHandlingPolicy(): Boolean {
        if (retryCount < MAX_RETRIES) {
            try {
                sleep(RETRY_TIMEOUT.toLong())
                return true
            } catch (e: InterruptedException) {
                // Do nothing
            }
        }
        return false
    }

    /**
     * Handles [DownloadMetadataTable] by executing the retry policy, and notifying
     * error only when everything else fails.
     *
     * @param downloadMetadataTable [DownloadMetadataTable] involved in the exception.
     */
    private fun handleException(downloadMetadataTable: DownloadMetadataTable, exception: Exception) {
        when (exception) {
            is CalnovoErrorType.MobileDataDownloadNotAllowed -> {
                // Mobile-data refusal is reported at once without retrying, and notifyError then
                // ends the thread.
                notifyError(downloadMetadataTable, exception)
            }
            else -> {
                // Example: a first failure with retryCount 0 sleeps, raises it to 1 and keeps the
                // item; after failures at 1 and 2 it reaches 3, and the next failure is reported.
                if (executeRetryHandlingPolicy()) {
                    retryCount++
                    retryItem = downloadMetadataTable
                } else {
                    notifyError(downloadMetadataTable, exception)
                }
            }
        }
    }

    private fun notifySuccess(downloadMetadataTable: DownloadMetadataTable) {
        retryCount = 0
        retryItem = null
        downloadFileCallback.itemDownloadSuccess(downloadMetadataTable)
    }

    private fun notifyError(downloadMetadataTable: DownloadMetadataTable, exception: Exception) {
        retryCount = 0
        retryItem = null
        downloadFileCallback.itemDownloadError(downloadMetadataTable, exception)

        // Network and mobile-data errors end this thread; after any other error it goes on with
        // the next queued item.
        if (exception is CalnovoErrorType.NetworkError || exception is CalnovoErrorType.MobileDataDownloadNotAllowed) {
            terminate()
        }
    }

    /**
     * Only clears the flag: the loop exits once the current item, including any retry pause, is
     * done.
     */
    fun terminate() {
        this.running = false
    }
}
