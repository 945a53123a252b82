/*
 * Implements the download notifications by posting one event object per call to the default
 * EventBus singleton, so every subscriber registered there for that event type receives it. Each
 * method builds its event from its arguments and posts it immediately. Nothing is queued, filtered
 * or stored here, and the class holds no state. Posting starts on the caller's thread, and
 * EventBus then delivers according to each subscriber's thread mode.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.presentation.download.event.DownloadAllPdfPagesCompletedEvent
import com.calnovo.sdk.presentation.download.event.DownloadAllStoriesCompletedEvent
import com.calnovo.sdk.presentation.download.event.DownloadErrorEvent
import com.calnovo.sdk.presentation.download.event.DownloadFinishedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueCompletedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStartedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStoppedEvent
import com.calnovo.sdk.presentation.download.event.DownloadPausedEvent
import com.calnovo.sdk.presentation.download.event.DownloadPdfPageCompletedEvent
import com.calnovo.sdk.presentation.download.event.DownloadProgressEvent
import com.calnovo.sdk.presentation.download.event.DownloadStoryAdCompletedEvent
import com.calnovo.sdk.presentation.download.event.DownloadStoryCompletedEvent
import org.greenrobot.eventbus.EventBus

/**
 * Stateless, so one instance can be shared. Every call goes to EventBus.getDefault() rather than
 * an injected bus, so tests must register their subscribers on that same default bus.
 */
internal class DownloadPostBusEventsRepository : DownloadEventsInteractor {

    override fun notifyAllStoriesCompleted(issueId: Int, storiesCount: Int) {
        EventBus.getDefault().post(DownloadAllStoriesCompletedEvent(issueId, storiesCount))
    }

    override fun notifyDownloadFinished() {
        // Built without arguments, so nothing from the caller identifies an issue in this event.
        EventBus.getDefault().post(DownloadFinishedEvent())
    }

    override fun notifyError(issueId: Int, pageId: Int, ex: Exception) {
        EventBus.getDefault().post(DownloadErrorEvent(issueId, pageId, ex))
    }

    override fun notifyIssueCompleted(
        issueId: Int,
        pageId: Int,
        timeTaken: Long,
        downloadedPagesCount: Int
    ) {
        EventBus.getDefault().post(DownloadIssueCompletedEvent(issueId, pageId, timeTaken))
    }

    override fun notifyIssueStarted(issueId: Int, pageId: Int, timeTaken: Long) {
        EventBus.getDefault().post(DownloadIssueStartedEvent(issueId, pageId, timeTaken))
    }

    override fun notifyIssueStopped(issueId: Int, pageId: Int) {
        EventBus.getDefault().post(DownloadIssueStoppedEvent(issueId, pageId))
    }

    override fun notifyPaused(issueId: Int, pageId: Int) {
        EventBus.getDefault().post(DownloadPausedEvent(issueId, pageId))
    }

    override fun notifyProgressChanged(
        issueId: Int,
        pageId: Int,
        progress: Float,
        saveFileId: String
    ) {
        // Progress and saveFileId are forwarded unchanged, so any range or format rule for them
        // must be enforced by the caller.
        EventBus.getDefault().post(DownloadProgressEvent(issueId, pageId, progress, saveFileId))
    }

    override fun notifyStoryAdCompleted(
        issueId: Int,
        pageId: Int,
        adId: Int,
        adPosition: Int,
        totalAds: Int
    ) {
        // Carries the ad's id together with its position and the total ad count, so a subscriber
        // can show progress such as ad 2 of 5.
        EventBus
            .getDefault()
            .post(DownloadStoryAdCompletedEvent(issueId, pageId, adId, adPosition, totalAds))
    }

    override fun notifyStoryCompleted(
        issueId: Int,
        pageId: Int,
        position: Int,
        totalStories: Int
    ) {
        EventBus
            .getDefault()
            .post(DownloadStoryCompletedEvent(issueId, pageId, position, totalStories))
    }

    override fun onAllPdfPagesCompleted(issueId: Int, totalPages: Int) {
        // Posted once for each call. This class does not check that each page's completion was
        // posted first, so the caller decides the order.
        EventBus.getDefault().post(DownloadAllPdfPagesCompletedEvent(issueId, totalPages))
    }

    override fun onPdfPageCompleted(
        issueId: Int,
        pageId: Int,
        pageIndex: Int,
        totalPages: Int
    ) {
        EventBus.getDefault().post(DownloadPdfPageCompletedEvent(issueId, pageId, totalPages))
    }

}
