/*
 * Observer of issue downloads, keyed by publication and issue id. It is told of a start with an
 * item count and of completed stories, story ads, PDF pages and whole parts. It also receives
 * pauses with a PausedStatus, progress sizes, a stop, completion or an error.
 */
package com.calnovo.sdk.domain.download

import com.calnovo.sdk.presentation.download.PausedStatus

interface DownloaderStatusCallback {

    fun onIssueStarted(publicationId: Int, issueId: Int, itemsCount: Long)

    fun onIssueStopped(publicationId: Int, issueId: Int)

    fun onIssueCompleted(publicationId: Int, issueId: Int, totalSize: Long)

    fun onStoryCompleted(publicationId: Int, issueId: Int, storyName: Int, storyIndex: Int)

    fun onStoryAdCompleted(publicationId: Int, issueId: Int, storyName: Int, adId: Int, adIndex: Int)

    fun onPdfPageCompleted(publicationId: Int, issueId: Int, pageIndex: Int)

    fun onAllStoriesCompleted(publicationId: Int, issueId: Int)

    fun onAllPdfPagesCompleted(publicationId: Int, issueId: Int)

    fun onPaused(publicationId: Int, issueId: Int, pausedStatus: PausedStatus)

    fun onProgressChanged(publicationId: Int, issueId: Int, currentSize: Float, totalSize: String)

    /**
     * The only event without issue ids.
     */
    fun onFinished()

    fun onError(publicationId: Int, issueId: Int, exception: Exception)
}
