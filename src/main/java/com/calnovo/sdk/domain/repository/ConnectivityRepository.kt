/*
 * Reports whether a connection exists and whether it is mobile or Wi-Fi.
 */
package com.calnovo.sdk.domain.repository

interface ConnectivityRepository {
    fun isConnected(): Boolean
    fun isMobileData(): Boolean
    fun isWifi(): Boolean
}
