/*
 * Foreground-capable service that hosts the downloader. Its methods only pass client calls and
 * event bus priority events to an injected presenter, which can call back startForeground and
 * stopForeground. onCreate must inject before it registers the network receiver, because that
 * receiver is an injected field, and onDestroy undoes both registrations before notifying the
 * presenter. Clients in the same process reach it through the binder, which hands back the service
 * instance itself.
 */
package com.calnovo.sdk.presentation.download.view.service

import android.app.Notification
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.IBinder
import android.util.Log

import com.calnovo.sdk.data.connectivity.NetworkChangeReceiver
import com.calnovo.sdk.presentation.common.view.BaseService
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerDownloaderServiceComponent
import com.calnovo.sdk.presentation.dagger.module.DownloaderServiceModule
import com.calnovo.sdk.presentation.download.event.DownloadChangePriorityEvent
import com.calnovo.sdk.presentation.download.model.DownloadIssueRequest
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DownloaderService : BaseService(), DownloaderServiceContract.View {

  @Inject
  lateinit var presenter: DownloaderServiceContract.UserActionsListener
  @Inject
  lateinit var networkChangeReceiver: NetworkChangeReceiver

  private val binder: DownloaderServiceBinder
  init {
    binder = DownloaderServiceBinder()
  }

  /**
   * START_NOT_STICKY means the system does not restart the service on its own after killing it;
   * each start only asks the presenter to begin.
   */
  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    super.onStartCommand(intent, flags, startId)
    presenter.onStartService()
    return START_NOT_STICKY
  }

  override fun onCreate() {
    super.onCreate()
    initializeInjector()
    EventBus.getDefault()
      .register(this)
    registerReceiver(
      networkChangeReceiver,
      IntentFilter(INTENT_FILTER_NETWORK_CHANGE_RECEIVER)
    )
  }

  private fun initializeInjector() {
    DaggerDownloaderServiceComponent.builder()
      .applicationComponent(
        ApplicationComponentSingleton.applicationComponent
      )
      .downloaderServiceModule(DownloaderServiceModule(this))
      .build()
      .inject(this)
  }

  override fun onBind(intent: Intent): IBinder? {
    Log.i(TAG, "Service onBind")
    return binder
  }

  /**
   * Uses the platform overload with a fixed notification id of 1.
   */
  override fun startForeground(notification: Notification) {
    startForeground(1, notification)
  }

  override fun stopForeground() {
    stopForeground(true)
  }

  /**
   * Unregistering a receiver that is not registered throws IllegalArgumentException. It is caught
   * and logged so teardown still reaches the presenter and super.
   */
  override fun onDestroy() {
    EventBus.getDefault()
      .unregister(this)
    try {
      unregisterReceiver(networkChangeReceiver)
    } catch (exception: IllegalArgumentException) {
      Log.w(TAG, "NetworkChangeReceiver already unregistered!")
    }
    presenter.onDestroy()
    super.onDestroy()
  }

  fun addNewDownload(downloadIssueRequest: DownloadIssueRequest) {
    presenter.onAddNewDownload(downloadIssueRequest)
  }

  /**
   * POSTING delivers the event on whatever thread posted it, so the presenter is called on that
   * thread.
   */
  @Subscribe(threadMode = ThreadMode.POSTING)
  fun onRepriorizeEventDownload(event: DownloadChangePriorityEvent) {
    presenter.onRepriorizeDownload(event)
  }

  /**
   * A null listener is silently ignored.
   */
  fun registerListener(downloaderListener: DownloaderListener?) {
    downloaderListener?.let {
      presenter.onRegisterListener(
        downloaderListener
      )
    }
  }

  @Throws(InterruptedException::class)
  fun stopCurrentDownload() {
    presenter.onStopCurrentDownload()
  }

  fun resumeDownloads() {
    presenter.onResumeDownloads()
  }

  fun unregisterListener(downloaderListener: DownloaderListener?) {
    downloaderListener?.let {
      presenter.onUnregisterListener(
        downloaderListener
      )
    }
  }

  /**
   * Inner so it can return the enclosing service; casting the IBinder this way only works for
   * clients in the same process.
   */
  internal inner class DownloaderServiceBinder : Binder() {
    fun getService(): DownloaderService {
      return this@DownloaderService
    }
  }
}

internal const val INTENT_FILTER_NETWORK_CHANGE_RECEIVER = "android.net.conn.CONNECTIVITY_CHANGE"
private val TAG = DownloaderService::class.java.simpleName
