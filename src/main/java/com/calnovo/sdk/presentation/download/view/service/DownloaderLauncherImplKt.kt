@file:JvmName("DownloaderLauncherImplKt")

package com.calnovo.sdk.presentation.download.view.service

/**
 * File-private tag; not the same TAG used by DownloaderService.
 */
private val TAG = DownloaderLauncherImpl::class.java.name
