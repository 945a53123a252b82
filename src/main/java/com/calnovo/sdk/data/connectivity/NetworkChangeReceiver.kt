package com.calnovo.sdk.data.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log

import app.coroutine.CalnovoCoroutineDispatchers
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.domain.download.DownloadServiceInteractor
import com.calnovo.sdk.domain.interactor.BookmarkInteractor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Registered by DownloaderService for connectivity changes: when a connection comes back, the
 * paused downloads resume and the bookmarks kept offline are synchronized.
 */
class NetworkChangeReceiver(
    private val downloadServiceInteractor: DownloadServiceInteractor,
    private val bookmarkInteractor: BookmarkInteractor,
    private val dispatchers: CalnovoCoroutineDispatchers
) : BroadcastReceiver() {

    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent?) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivityManager?.activeNetworkInfo?.isConnected == true) {
            downloadServiceInteractor.startDownloader()
            CoroutineScope(dispatchers.io).launch {
                try {
                    bookmarkInteractor.syncBookmarks()
                } catch (e: CalnovoException) {
                    Log.w(TAG, "Bookmarks not synchronized", e)
                }
            }
        }
    }

    private companion object {
        val TAG: String = NetworkChangeReceiver::class.java.simpleName
    }
}
