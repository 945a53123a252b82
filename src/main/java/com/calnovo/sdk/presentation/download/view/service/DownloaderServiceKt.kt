@file:JvmName("DownloaderServiceKt")

package com.calnovo.sdk.presentation.download.view.service

/**
 * Legacy connectivity broadcast action used to detect network changes.
 */
internal const val INTENT_FILTER_NETWORK_CHANGE_RECEIVER = "android.net.conn.CONNECTIVITY_CHANGE"
/**
 * Log tag shared by DownloaderService.
 */
internal val TAG = DownloaderService::class.java.simpleName
