/*
 * Defines download lifecycle notifications keyed by issue and page: start, progress, pause, stop,
 * error, completion of each story, ad and PDF page, completion of all stories or all pages, issue
 * completion, and the final finish.
 */
package com.calnovo.sdk.domain.interactor

/**
 * Internal, so only code in this module can implement or call it.
 */
internal interface DownloadEventsInteractor {
    fun notifyAllStoriesCompleted(issueId: Int, storiesCount: Int)

    fun notifyDownloadFinished()

    fun notifyError(issueId: Int, pageId: Int, ex: Exception)

    fun notifyIssueCompleted(issueId: Int, pageId: Int, timeTaken: Long, downloadedPagesCount: Int)

    fun notifyIssueStarted(issueId: Int, pageId: Int, timeTaken: Long)

    fun notifyIssueStopped(issueId: Int, pageId: Int)

    fun notifyPaused(issueId: Int, pageId: Int)

    fun notifyProgressChanged(issueId: Int, pageId: Int, progress: Float, saveFileId: String)

    fun notifyStoryAdCompleted(
        issueId: Int,
        pageId: Int,
        adId: Int,
        adPosition: Int,
        totalAds: Int
    )

    fun notifyStoryCompleted(
        issueId: Int,
        pageId: Int,
        position: Int,
        totalStories: Int
    )

    fun onAllPdfPagesCompleted(issueId: Int, totalPages: Int)

    fun onPdfPageCompleted(issueId: Int, pageId: Int, pageIndex: Int, totalPages: Int)

}
