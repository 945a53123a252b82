/*
 * Declares a registry of DownloaderListener objects that can be added and removed. Each notifyOn
 * method reports one download event for an issue and page, covering start, progress, pause and
 * error, per-page and per-story completion, issue completion and the final finish.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.presentation.download.view.model.DownloaderListener

internal interface DownloaderListenerInteractor {
    fun add(listener: DownloaderListener)

    fun remove(listener: DownloaderListener)

    fun notifyOnPdfPageCompleted(issueId: Int, pageId: Int, totalPages: Int)

    fun notifyOnStoryCompleted(
        issueId: Int,
        pageId: Int,
        position: Int,
        totalStories: Int
    )

    fun notifyOnAllStoriesCompleted(issueId: Int, totalStories: Int)

    fun notifyOnAllPagesCompleted(issueId: Int, totalPages: Int)

    fun notifyOnIssueStopped(issueId: Int, pageId: Int)

    fun notifyOnPause(issueId: Int, pageId: Int)

    fun notifyOnError(issueId: Int, pageId: Int, ex: Exception)

    fun notifyOnProgressChanged(issueId: Int, pageId: Int, progress: Float, saveFileId: String)

    fun notifyOnFinished()

    /**
     * Unlike the issue calls in DownloadEventsInteractor, the issue start and completion notices
     * here carry only the issue and page ids, with no time taken.
     */
    fun notifyOnIssueCompleted(issueId: Int, pageId: Int)

    fun notifyOnIssueStarted(issueId: Int, pageId: Int)
}
