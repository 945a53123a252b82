/*
 * Runs one issue's download by starting one DownloadFileThread per available processor over the
 * shared queues, and blocks start until all of them have ended. Item successes reach the callback
 * only while no error has been reported; the first item error is reported at once and remembered
 * under a lock, and later errors are dropped. When all threads are done, an error-free run with
 * empty queues deletes the issue's download tables and reports completion. Items left in the
 * queues report the issue stopped, and an errored run reports the first error again. With a null
 * callback every notification is skipped.
 */
package com.calnovo.sdk.domain.download

import android.util.Log
import com.calnovo.sdk.data.database.entity.DownloadMetadataTable
import com.calnovo.sdk.domain.model.ConcurrentDownloadQueues
import com.calnovo.sdk.domain.model.DownloadIssueKey
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

private val TAG: String = MultipleDownloadManager::class.java.simpleName

/**
 * Responsible for processing the download of an issue element by element.
 *
 * This class uses a [CountDownLatch] to ensure all downloads has been executed, either successfully
 * or failed.
 */
class MultipleDownloadManager(
    private val currentIssueKey: DownloadIssueKey,
    private val fileSystemRepository: FileSystemRepository,
    private val databaseRepository: DatabaseRepository,
    private val connectivityRepository: ConnectivityRepository,
    private val downloader: Downloader,
    private val concurrentDownloadQueues: ConcurrentDownloadQueues,
    private val multipleDownloadManagerCallback: MultipleDownloadManagerCallback?
) {
    /**
     * Holds only the threads started by the current start call; shutdown terminates these.
     */
    private val downloadFileThreadList = ArrayList<DownloadFileThread>()
    /**
     * Guards errorNotified and firstError together with the notifications, so no item success is
     * forwarded once the first error has been reported.
     */
    private val lock = Any()

    /**
     * Volatile because start and handleFinish read it without the lock.
     */
    @Volatile
    private var errorNotified: Boolean = false
    /**
     * Set only in handleError, before errorNotified becomes true, so handleFinish reads it only
     * once it is initialised.
     */
    private lateinit var firstError: Exception

    init {
        this.errorNotified = false
    }

    /**
     * Each thread stops after its current item; start then finds items left in the queues and
     * reports the issue stopped.
     */
    fun shutdown() {
        for (downloadFileThread in this.downloadFileThreadList) {
            downloadFileThread.terminate()
        }
    }

    fun start() {
        try {
            this.notifyIssueStarted(currentIssueKey)
            // Read once so the latch size and the loop agree: 8 processors give 8 workers and a
            // count of 8.
            val threadCount = threadCount
            // The latch counts one per thread: a thread skipped after an error counts down at once,
            // so await still returns.
            val countDownLatch = CountDownLatch(threadCount)
            this.downloadFileThreadList.clear()

            for (i in 1..threadCount) {
                val downloadFileThread = DownloadFileThread(
                    countDownLatch,
                    fileSystemRepository,
                    connectivityRepository,
                    databaseRepository,
                    downloader,
                    concurrentDownloadQueues,
                    object : DownloadFileCallback {

                        override fun itemDownloadError(downloadMetadataTable: DownloadMetadataTable, exception: Exception) {
                            handleError(currentIssueKey, exception)
                        }

                        override fun itemDownloadSuccess(downloadMetadataTable: DownloadMetadataTable) {
                            handleItemDownloaded(downloadMetadataTable)
                        }
                    }
                )

                // An error reported by an earlier worker while later ones are still being created
                // keeps those from starting.
                if (!errorNotified) {
                    this.downloadFileThreadList.add(downloadFileThread)
                    downloadFileThread.start()
                } else {
                    countDownLatch.countDown()
                }
            }

            // Blocks the calling thread until every worker has ended or been skipped.
            countDownLatch.await()

            handleFinish(currentIssueKey)
        } catch (e: InterruptedException) {
            Log.e(TAG, "MultipleDownloadManager: interrupted", e)
            // An interrupted wait is reported through handleError, which drops it if an error was
            // already reported; handleFinish is not reached.
            handleError(currentIssueKey, e)
        }
    }

    private fun handleError(key: DownloadIssueKey, exception: Exception) {
        synchronized(this.lock) {
            if (!errorNotified) {
                notifyIssueError(key, exception)
                firstError = exception
                errorNotified = true
            }
        }
    }

    private fun handleFinish(key: DownloadIssueKey) {
        if (!errorNotified) {
            // Empty queues mean every item was taken; items left mean the workers stopped early,
            // for example after shutdown.
            if (concurrentDownloadQueues.size() == 0) {
                removeDownloadTables(key.publicationId, key.issueId)
                notifyIssueCompleted(key)
            } else {
                notifyIssueStopped(key)
            }
        } else {
            // After an earlier error the issue is reported failed again, with that first error.
            notifyIssueError(key, firstError)
            this.shutdown()
        }
    }

    private fun handleItemDownloaded(downloadMetadataTable: DownloadMetadataTable) {
        synchronized(this.lock) {
            if (!errorNotified) {
                this.notifyItemDownloaded(downloadMetadataTable)
            }
        }
    }

    private fun removeDownloadTables(publicationId: Int, issueId: Int) {
        try {
            val deleteDownloadCallable = object : Callable<Void?> {
                override fun call(): Void? {
                    databaseRepository.deletePriorityDownload(publicationId, issueId)
                    databaseRepository.removeDownloads(publicationId, issueId)
                    return null
                }
            }
            // Both deletions run inside one callInTransaction call; a failure is only logged, and
            // completion is still reported.
            databaseRepository.callInTransaction(deleteDownloadCallable)
        } catch (e: Exception) {
            Log.e(TAG, "Error querying database", e)
        }
    }

    //region Multithreading

    private val threadCount: Int
        get() = Runtime.getRuntime().availableProcessors()

    //endregion

    //region Multithreading callbacks

    private fun notifyItemDownloaded(downloadMetadataTable: DownloadMetadataTable) {
        multipleDownloadManagerCallback?.notifyItemDownloaded(downloadMetadataTable)
    }

    private fun notifyIssueStarted(key: DownloadIssueKey) {
        multipleDownloadManagerCallback?.notifyIssueStarted(key)
    }

    private fun notifyIssueStopped(key: DownloadIssueKey) {
        multipleDownloadManagerCallback?.notifyIssueStopped(key)
    }

    private fun notifyIssueError(key: DownloadIssueKey, exception: Exception) {
        multipleDownloadManagerCallback?.notifyIssueError(key, exception)
    }

    private fun notifyIssueCompleted(key: DownloadIssueKey) {
        multipleDownloadManagerCallback?.notifyIssueCompleted(key)
    }

    //endregion
}
