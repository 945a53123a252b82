package com.calnovo.baseapplication.common.presentation.home.service

/**
 * Listener notified when a network connection becomes available.
 */
interface ConnectionAvailableListener {
    /**
     * Called when a connection becomes available.
     */
    fun onConnectionAvailable()
}
