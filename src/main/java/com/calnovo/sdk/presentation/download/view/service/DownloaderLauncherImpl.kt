/*
 * Starts the download service in the foreground, binds to it and forwards calls to it once
 * connected. Until onServiceConnected sets bound, a download request and listeners are parked
 * locally. The connection callback then resumes downloads, hands over the parked request and
 * registers the parked listeners, clearing both. Calls made after binding go straight to the
 * service.
 */
package com.calnovo.sdk.presentation.download.view.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import androidx.core.content.ContextCompat

import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener

internal class DownloaderLauncherImpl(private val appContext: Context) :
  DownloaderLauncher {
  private var bound: Boolean = false
  private var downloaderService: DownloaderService? = null
  /**
   * Holds only the latest request made while unbound, so a second download before connection
   * replaces the first.
   */
  private var pendingDownloadIssueRequest: DownloadIssueRequest? = null
  private val pendingDownloaderListeners: MutableList<DownloaderListener> = mutableListOf()

  private val connectionCallback = object : ServiceConnection {
    override fun onServiceConnected(className: ComponentName, service: IBinder) {
      // Only the service's own local binder is accepted, so any other IBinder leaves the launcher
      // unbound.
      if (service is DownloaderService.DownloaderServiceBinder) {
        downloaderService = service.getService()
        bound = true

        // Resume is called before the parked request is added, so the presenter sees the resume
        // first and the new request second.
        downloaderService?.resumeDownloads()
        pendingDownloadIssueRequest?.let { downloadIssueRequest ->
          downloaderService?.addNewDownload(downloadIssueRequest)
          pendingDownloadIssueRequest = null
        }
        pendingDownloaderListeners.takeIf { it.isNotEmpty() }?.let {
          for (downloaderListener in pendingDownloaderListeners) {
            downloaderService?.registerListener(downloaderListener)
          }
          pendingDownloaderListeners.clear()
        }
      }
    }

    override fun onServiceDisconnected(arg0: ComponentName) {
      // Only the flag is reset, so downloaderService keeps its old reference, which
      // stopCurrentDownload still uses.
      bound = false
    }
  }

  private fun bindToDownloaderService(intent: Intent) {
    appContext.bindService(
      intent, connectionCallback, Context.BIND_AUTO_CREATE
    )
  }

  private fun launchService(): Intent {
    val intent = Intent(appContext, DownloaderService::class.java)
    ContextCompat.startForegroundService(appContext, intent)
    return intent
  }

  override fun download(downloadIssueRequest: DownloadIssueRequest) {
    if (bound) {
      downloaderService?.addNewDownload(downloadIssueRequest)
    } else {
      pendingDownloadIssueRequest = downloadIssueRequest
      // Starts the service in the foreground first so it runs apart from the binding, then binds
      // with BIND_AUTO_CREATE.
      bindToDownloaderService(launchService())
    }
  }

  override fun registerDownloaderStatus(downloaderListener: DownloaderListener) {
    if (bound) {
      downloaderService?.registerListener(downloaderListener)
    } else {
      pendingDownloaderListeners.add(downloaderListener)
    }
  }

  override fun resumeDownloads() {
    if (bound) {
      downloaderService?.resumeDownloads()
    } else {
      bindToDownloaderService(launchService())
    }
  }

  override fun stopCurrentDownload(): Boolean {
    downloaderService?.stopCurrentDownload()
    return true
  }

  override fun unregisterDownloaderStatus(downloaderListener: DownloaderListener) {
    if (bound) {
      downloaderService?.unregisterListener(downloaderListener)
    } else {
      pendingDownloaderListeners.remove(downloaderListener)
    }
  }
}

private val TAG = DownloaderLauncherImpl::class.java.name
