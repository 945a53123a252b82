/*
 * Holds the log tag shared by HomeRefreshService, taken from that class's simple name.
 */
@file:JvmName("RefreshServiceConstants")

package com.calnovo.baseapplication.common.presentation.home.service

// Constants for HomeRefreshService.
private const val INTENT_FILTER_NETWORK_CHANGE_RECEIVER = "android.net.conn.CONNECTIVITY_CHANGE"
internal val TAG: String = HomeRefreshService::class.java.simpleName
