/*
 * Pairs the service-side view, which can enter and leave the foreground, with the presenter
 * operations to which the service forwards its lifecycle, client and event calls.
 */
package com.calnovo.sdk.presentation.download.view.service

import android.app.Notification

import com.calnovo.sdk.presentation.download.event.DownloadChangePriorityEvent
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener

interface DownloaderServiceContract {

  interface View {
    fun startForeground(notification: Notification)
    fun stopForeground()
  }

  interface UserActionsListener {
    fun getStartingNotification(): Notification
    fun getPendingDownloadsCount(): Int
    fun onStartService()
    fun onAddNewDownload(downloadIssueRequest: DownloadIssueRequest)
    fun onDestroy()
    fun onRegisterListener(downloaderListener: DownloaderListener)
    fun onUnregisterListener(downloaderListener: DownloaderListener)
    /**
     * Returns Boolean, though DownloaderService.stopCurrentDownload discards the result.
     */
    fun onStopCurrentDownload(): Boolean
    fun onResumeDownloads()
    fun onRepriorizeDownload(downloadChangePriorityEvent: DownloadChangePriorityEvent)
    fun resumeDownloader()
  }
}
