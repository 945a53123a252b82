/*
 * Collects ConnectionListener objects and, once bound, hands its own list to HomeRefreshService
 * through the local binder, tracking bind state in bound.
 */
package com.calnovo.baseapplication.common.presentation.home.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.network.ConnectionListener

/**
 * Connection with the [HomeRefreshService].
 */
class RefreshServiceConnection : ServiceConnection {

    private var listener = ArrayList<ConnectionListener>()
    var bound = false

    fun addNetworkListener(networkChangeListener: ConnectionListener) {
        listener.add(networkChangeListener)
    }

    /**
     * Passes the list itself rather than a copy, so later adds and removes still reach the
     * service; the cast fails for any binder but LocalBinder.
     */
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        (binder as HomeRefreshService.LocalBinder).getService().setOnNetworkChangeListener(listener)
        bound = true
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        bound = false
    }

    fun removeNetworkListener(networkChangeListener: ConnectionListener) {
        listener.remove(networkChangeListener)
    }
}
