/*
 * Entry point for queuing issue downloads, observing their status, resuming queued work and
 * stopping the active download.
 */
package com.calnovo.sdk.presentation.download.view.service

import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener

interface DownloaderLauncher {
  fun download(downloadIssueRequest: DownloadIssueRequest)
  fun registerDownloaderStatus(downloaderListener: DownloaderListener)
  fun unregisterDownloaderStatus(downloaderListener: DownloaderListener)
  fun resumeDownloads()
  fun stopCurrentDownload(): Boolean
}
