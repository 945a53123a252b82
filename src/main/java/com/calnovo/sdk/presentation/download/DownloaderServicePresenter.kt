/*
 * Presents the download service. It turns callbacks from the downloader into listener
 * notifications, download events and, when the notifications preference is on, system
 * notifications and foreground start or stop calls on the view. It registers itself as the
 * downloader's status callback when constructed and removes itself in onDestroy. Progress and
 * count state is carried across callbacks: issue start refreshes the total and the current issue,
 * completion increments the count, and onFinished resets the count and issue. Pause, stop and
 * issue-start callbacks also report every other pending download as paused.
 */
package com.calnovo.sdk.presentation.download

import android.app.Notification
import android.util.Log
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.domain.download.DownloaderStatusCallback
import com.calnovo.sdk.domain.interactor.DownloadEventsInteractor
import com.calnovo.sdk.domain.interactor.DownloaderInteractor
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor
import com.calnovo.sdk.domain.repository.NotificationRepository
import com.calnovo.sdk.presentation.download.event.DownloadChangePriorityEvent
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener
import com.calnovo.sdk.presentation.download.view.model.IssueView
import com.calnovo.sdk.presentation.download.view.model.mapper.DownloaderViewConverter
import com.calnovo.sdk.presentation.download.view.service.DownloaderServiceContract

private val TAG = DownloaderServicePresenter::class.java.simpleName

internal class DownloaderServicePresenter(
        private var view: DownloaderServiceContract.View?,
        private val downloaderInteractor: DownloaderInteractor,
        private val downloaderListenerInteractor: DownloaderListenerInteractor,
        private val downloadEventsInteractor: DownloadEventsInteractor,
        private val notificationRepository: NotificationRepository,
        private val calnovoProPreferences: CalnovoProPreferences) :
    DownloaderServiceContract.UserActionsListener,
        DownloaderStatusCallback {

  /**
   * Refreshed from the pending-download count on each issue start and shown in progress
   * notifications.
   */
  private var totalIssues: Int = 0
  /**
   * Incremented once per completed issue and reset to 0 only in onFinished, so it counts
   * completions within one run of the queue.
   */
  private var completedIssues: Int = 0
  /**
   * Holds the progress truncated to an Int. It is used to drop repeated progress callbacks: 42.3
   * followed by 42.9 both give 42, so the second one is not forwarded.
   */
  private var lastProgress: Int = 0
  /**
   * Starts at 0 and is set to -1 by onFinished. onIssueStarted compares against it before
   * reloading issue details, and onProgressChanged uses it for throttling.
   */
  private var lastIssue: Int = 0
  /**
   * Stays null when the downloader has no data for the issue, in which case no progress
   * notification is shown.
   */
  private var currentIssue: IssueView? = null

  /**
   * Registering in init means callbacks reach this presenter from the moment it exists, before any
   * user action.
   */
  init {
    setupDownloader()
  }

  /**
   * Enters the foreground with the starting notification and immediately leaves it, whatever the
   * notifications preference is.
   */
  override fun onStartService() {
    view?.startForeground(getStartingNotification())
    view?.stopForeground()
  }

  override fun getPendingDownloadsCount(): Int {
    return downloaderInteractor.getPendingDownloadsCount()
  }

  override fun onRegisterListener(listener: DownloaderListener) {
    downloaderListenerInteractor.add(listener)
  }

  override fun onUnregisterListener(listener: DownloaderListener) {
    downloaderListenerInteractor.remove(listener)
  }

  /**
   * The view is cleared before the download is stopped, so any later view?. calls become no-ops.
   * Detaching the status callback comes last.
   */
  override fun onDestroy() {
    view?.stopForeground()
    view = null
    downloaderInteractor.stopCurrentDownload()
    downloaderInteractor.setStatusCallback(null)
  }

  /**
   * Does nothing when the queue is empty. Otherwise it enters the foreground only when
   * notifications are enabled, then starts the downloader.
   */
  override fun onResumeDownloads() {
    if (getPendingDownloadsCount() > 0) {
      if (isNotificationsEnabled) {
        view?.startForeground(getStartingNotification())
      }
      resumeDownloader()
    }
  }

  /**
   * Any mode other than 0 or 1 is ignored without effect.
   */
  override fun onRepriorizeDownload(event: DownloadChangePriorityEvent) {
    // mode 1 prioritizes the HTML (text) download, mode 0 the PDF download
    when (event.mode) {
      1 -> {
        downloaderInteractor.prioritizeHtmlDownload(event.publicationId, event.issueId,
            event.index)
      }
      0 -> {
        downloaderInteractor.prioritizePdfDownload(event.publicationId, event.issueId,
            event.index)
      }
    }
  }

  /**
   * The foreground is started before the request is queued, so it is already up when the first
   * callbacks arrive.
   */
  override fun onAddNewDownload(downloadIssueRequest: DownloadIssueRequest) {
    if (isNotificationsEnabled) {
      view?.startForeground(getStartingNotification())
    }
    addNewDownload(downloadIssueRequest)
  }

  /**
   * The returned value is whatever the interactor reports; notifications are dismissed first only
   * when the preference is on.
   */
  override fun onStopCurrentDownload(): Boolean {
    if (isNotificationsEnabled) {
      notificationRepository.dismissNotifications()
      view?.stopForeground()
    }
    return downloaderInteractor.stopCurrentDownload()
  }

  /**
   * Listeners and events are told first. With notifications on, the progress notification is
   * replaced by the error notification and the foreground state is dropped.
   */
  override fun onError(publicationId: Int, issueId: Int, exception: Exception) {
    Log.w(TAG, "ERROR DOWNLOAD - PUBLICATION:$publicationId ISSUE:$issueId")
    downloaderListenerInteractor.notifyOnError(publicationId, issueId, exception)
    downloadEventsInteractor.notifyError(publicationId, issueId, exception)
    if (isNotificationsEnabled) {
      notificationRepository.dismissProgressNotification()
      notificationRepository.showErrorNotification()
      view?.stopForeground()
    }
  }

  /**
   * Besides the paused issue itself, every other pending download is also reported as paused.
   */
  override fun onPaused(publicationId: Int, issueId: Int, pausedStatus: PausedStatus) {
    downloaderListenerInteractor.notifyOnPause(publicationId, issueId)
    downloadEventsInteractor.notifyPaused(publicationId, issueId)
    pauseAllIssuesButOne(publicationId, issueId)
    if (isNotificationsEnabled) {
      when (pausedStatus) {
        PausedStatus.MOBILE_DATA_NOT_ENABLED -> {
          notificationRepository.showPausedNoDataNotification()
        }
        PausedStatus.NO_INTERNET_CONNECTION -> {
          notificationRepository.showPausedNoConnectionNotification()
        }
      }
      notificationRepository.dismissProgressNotification()
      view?.stopForeground()
    }
  }

  /**
   * Forwards the callback only when the issue or the truncated percentage changes; for example,
   * 10.2 then 10.8 for the same issue sends one update, while 10.8 then 11.0 sends two.
   */
  override fun onProgressChanged(publicationId: Int, issueId: Int, progress: Float, file: String) {
    if (lastIssue != issueId || lastProgress != progress.toInt()) {
      lastIssue = issueId
      lastProgress = progress.toInt()
      downloaderListenerInteractor.notifyOnProgressChanged(publicationId, issueId, progress, file)
      downloadEventsInteractor.notifyProgressChanged(publicationId, issueId, progress, file)
      if (isNotificationsEnabled) {
        notificationRepository.updateProgressNotification(lastProgress, completedIssues, totalIssues)
      }
    }
  }

  override fun onAllPdfPagesCompleted(publicationId: Int, issueId: Int) {
    downloaderListenerInteractor.notifyOnAllPagesCompleted(publicationId, issueId)
    downloadEventsInteractor.onAllPdfPagesCompleted(publicationId, issueId)
  }

  /**
   * The issue details are reloaded only when the issue id differs from lastIssue, but the total is
   * refreshed on every call.
   */
  override fun onIssueStarted(publicationId: Int, issueId: Int, timestamp: Long) {
    /**
     * set current running issue information to lastIssue, totalIssues and currentIssue
     */
    if (lastIssue != issueId) {
      lastIssue = issueId
      currentIssue = getIssueInformation(lastIssue)
    }
    totalIssues = downloaderInteractor.getPendingDownloadsCount()

    /**
     * notify the issue started
     */
    downloaderListenerInteractor.notifyOnIssueStarted(publicationId, issueId)
    // The issue-started event receives one less than the timestamp passed in.
    downloadEventsInteractor.notifyIssueStarted(publicationId, issueId, timestamp - 1)
    pauseAllIssuesButOne(publicationId, issueId)

    /**
     * if notifications enabled show them on progress and on started download
     */
    if (isNotificationsEnabled) {
      notificationRepository.dismissErrorNotification()
      notificationRepository.dismissPausedNotification()
      currentIssue?.let { issue ->
        notificationRepository.showProgressNotification(issue.name, issue.publicationName, issue.coverImage,
            completedIssues, totalIssues)
      }
    }
  }

  override fun onIssueStopped(publicationId: Int, issueId: Int) {
    downloaderListenerInteractor.notifyOnIssueStopped(publicationId, issueId)
    downloadEventsInteractor.notifyIssueStopped(publicationId, issueId)
    pauseAllIssuesButOne(publicationId, issueId)

    if (isNotificationsEnabled) {
      notificationRepository.dismissErrorNotification()
      notificationRepository.dismissPausedNotification()
    }
  }

  override fun onIssueCompleted(publicationId: Int, issueId: Int, timestamp: Long) {
    // The count is incremented before notifying, so the first completed issue is reported as 1.
    completedIssues++
    downloaderListenerInteractor.notifyOnIssueCompleted(publicationId, issueId)
    downloadEventsInteractor.notifyIssueCompleted(publicationId, issueId, timestamp, completedIssues)

    if (isNotificationsEnabled) {
      notificationRepository.dismissErrorNotification()
      notificationRepository.dismissPausedNotification()
      notificationRepository.showDownloadCompletedNotification(completedIssues)
    }
  }

  override fun onPdfPageCompleted(publicationId: Int, issueId: Int, page: Int) {
    downloaderListenerInteractor.notifyOnPdfPageCompleted(publicationId, issueId, page)
    // When no current issue is known, 0 is passed as the legacy id.
    downloadEventsInteractor.onPdfPageCompleted(publicationId, issueId, currentIssue?.issueLegacyId ?: 0, page)
  }

  override fun onStoryCompleted(publicationId: Int, issueId: Int, storyId: Int, index: Int) {
    downloaderListenerInteractor.notifyOnStoryCompleted(publicationId, issueId, storyId, index)
    downloadEventsInteractor.notifyStoryCompleted(publicationId, issueId, storyId, index)
  }

  override fun onStoryAdCompleted(publicationId: Int, issueId: Int, storyId: Int, adId: Int, index: Int) {
    // Only the event interactor is told about ad completion; listeners are not notified.
    downloadEventsInteractor.notifyStoryAdCompleted(publicationId, issueId, storyId, adId, index)
  }

  override fun onAllStoriesCompleted(publicationId: Int, issueId: Int) {
    downloaderListenerInteractor.notifyOnAllStoriesCompleted(publicationId, issueId)
    downloadEventsInteractor.notifyAllStoriesCompleted(publicationId, issueId)
  }

  /**
   * Resetting lastIssue to -1 forces the next onIssueStarted to reload issue details. totalIssues
   * and lastProgress keep their values.
   */
  override fun onFinished() {
    completedIssues = 0
    lastIssue = -1
    currentIssue = null
    downloaderListenerInteractor.notifyOnFinished()
    downloadEventsInteractor.notifyDownloadFinished()
    if (isNotificationsEnabled) {
      notificationRepository.dismissProgressNotification()
      view?.stopForeground()
    }
  }

  override fun getStartingNotification(): Notification {
    return notificationRepository.getStartingNotification()
  }

  override fun resumeDownloader() {
    downloaderInteractor.startDownloads()
  }

  private fun setupDownloader() {
    downloaderInteractor.setStatusCallback(this)
  }

  /**
   * When the interactor rejects the request, nothing is started and the failure goes through
   * onError, which also drives the error notification.
   */
  private fun addNewDownload(request: DownloadIssueRequest) {
    if (downloaderInteractor.addNewDownload(request)) {
      downloaderInteractor.startDownloads()
    } else {
      onError(request.publicationId, request.issueId,
          CalnovoErrorType.InternalError("Error downloading " + "PublicationId: " +
              request.publicationId + " IssueId: " + request.issueId))
    }
  }

  private fun getIssueInformation(issueID: Int): IssueView? {
    val issueData = downloaderInteractor.getIssueData(issueID)
    return issueData?.let {
      DownloaderViewConverter.convertIssue(it)
    }
  }

  /**
   * The preference is read on every access, so a change takes effect on the next callback.
   */
  private val isNotificationsEnabled: Boolean
    get() = calnovoProPreferences.isNotificationsEnabled

  /**
   * Notifies every pending download that doesn't match publicationId and issueId
   * as paused, so the given issue is the only one left running.
   */
  private fun pauseAllIssuesButOne(publicationId: Int, issueId: Int) {
    // A download is skipped only when both ids match, so the same issueId under another
    // publication is still reported as paused.
    downloaderInteractor.getPendingDownloads()
        .filterNot { it.publicationId == publicationId && it.issueId == issueId }
        .forEach { download ->
          download.let {
            downloadEventsInteractor.notifyPaused(it.publicationId, it.issueId)
            downloaderListenerInteractor.notifyOnPause(it.publicationId, it.issueId)
          }
        }
  }
}
