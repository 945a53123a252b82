/*
 * Keeps five nullable Intents, one for each download state named by its field, and forwards
 * downloader start, stop and listener registration to DownloadServiceInteractor. Each Intent
 * starts as null and changes only through its setter. A getter therefore returns null until its
 * matching setter has been called, and passing null to the setter clears the value. The Intents
 * are only stored and returned here.
 */
package com.calnovo.sdk

import android.content.Intent
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.download.DownloadServiceInteractor
import com.calnovo.sdk.presentation.download.view.model.DownloaderListener

@Suppress("TooManyFunctions")
internal class EngineManager constructor(
    private val downloadServiceInteractor: DownloadServiceInteractor
) : CalnovoProEngine {
    private var downloadProgressPendingIntent: Intent? = null
    private var downloadCompletedPendingIntent: Intent? = null
    private var downloadPausedNoInternetPendingIntent: Intent? = null
    private var downloadPausedMobileDataPendingIntent: Intent? = null
    private var downloadErrorPendingIntent: Intent? = null

    override fun getDownloadCompletedPendingIntent(): Intent? = downloadCompletedPendingIntent

    override fun getDownloadErrorPendingIntent(): Intent? = downloadErrorPendingIntent

    override fun getDownloadPausedMobileDataPendingIntent(): Intent? = downloadPausedMobileDataPendingIntent

    override fun getDownloadPausedNoInternetPendingIntent(): Intent? = downloadPausedNoInternetPendingIntent

    override fun getDownloadProgressPendingIntent(): Intent? = downloadProgressPendingIntent

    override fun registerDownloaderStatus(listener: DownloaderListener) {
        downloadServiceInteractor.registerDownloaderStatus(listener)
    }

    override fun setDownloadCompletedPendingIntent(downloadCompletedPendingIntent: Intent?) {
        this.downloadCompletedPendingIntent = downloadCompletedPendingIntent
    }

    override fun setDownloadErrorPendingIntent(downloadErrorPendingIntent: Intent?) {
        this.downloadErrorPendingIntent = downloadErrorPendingIntent
    }

    override fun setDownloadPausedMobileDataPendingIntent(downloadPausedMobileDataPendingIntent: Intent?) {
        this.downloadPausedMobileDataPendingIntent = downloadPausedMobileDataPendingIntent
    }

    override fun setDownloadPausedNoInternetPendingIntent(downloadPausedNoInternetPendingIntent: Intent?) {
        this.downloadPausedNoInternetPendingIntent = downloadPausedNoInternetPendingIntent
    }

    override fun setDownloadProgressPendingIntent(downloadProgressPendingIntent: Intent?) {
        this.downloadProgressPendingIntent = downloadProgressPendingIntent
    }

    /**
     * The start is delegated straight to the interactor, so its exceptions reach the caller.
     * PreferencesManager depends on this when it catches MobileDataDownloadNotAllowed.
     */
    override fun startDownloader(onError: ((CalnovoException) -> Unit)?) {
        downloadServiceInteractor.startDownloader()
    }

    override fun stopDownloader() {
        downloadServiceInteractor.stopDownloader()
    }

    override fun unregisterDownloaderStatus(listener: DownloaderListener) {
        downloadServiceInteractor.unregisterDownloaderStatus(listener)
    }
}
