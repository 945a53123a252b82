/*
 * Bound service that listens for connectivity broadcasts and relays each available or lost event
 * to a list of ConnectionListener objects handed to it. onCreate builds the Dagger component,
 * which fills the injected fields, and then registers the injected receiver. Clients bind, get the
 * instance through LocalBinder and call setOnNetworkChangeListener. The list is held by reference,
 * so whoever passed it can keep adding or removing listeners afterwards. onDestroy unregisters the
 * receiver and drops the list.
 */
package com.calnovo.baseapplication.common.presentation.home.service

import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.IBinder
import android.util.Log
import app.di.factory.NetworkChangeModule
import app.domain.interactor.ArchiveSyncer
import app.injection.component.AppComponent
import app.injection.component.DaggerHomeRefreshServiceComponent
import app.network.ConnectionListener
import app.network.ConnectivityReceiver
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.presentation.common.view.BaseService
import javax.inject.Inject

/**
 * Service that forwards network connectivity changes to its registered listeners.
 */
class HomeRefreshService : BaseService(), ConnectionListener {
    @Inject
    lateinit var archiveInteractor: ArchiveSyncer
    @Inject
    lateinit var networkChangeReceiver: ConnectivityReceiver

    /**
     * Null until setOnNetworkChangeListener runs and again after onDestroy; the safe calls in the
     * two callbacks then notify no one.
     */
    var onRefreshServiceListener: ArrayList<ConnectionListener>? = null
    private val binder = LocalBinder()

    private val applicationComponent: AppComponent
        get() = (application as CalnovoApplication).applicationComponent

    private fun initializeInjector() {
        DaggerHomeRefreshServiceComponent.builder()
                .applicationComponent(applicationComponent)
                .homeRefreshServiceModule(NetworkChangeModule(this))
                .build()
                .inject(this)
    }

    override fun onBind(intent: Intent?): IBinder {
        Log.i(TAG, "Service onBind")
        return binder
    }

    override fun onConnectionAvailable() {
        onRefreshServiceListener?.forEach { item -> item.onConnectionAvailable() }
    }

    override fun onConnectionLost() {
        onRefreshServiceListener?.forEach { item -> item.onConnectionLost() }
    }

    override fun onCreate() {
        super.onCreate()
        initializeInjector()
        // Must follow initializeInjector, since networkChangeReceiver is lateinit and reading it
        // before injection throws.
        registerReceiver(networkChangeReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    }

    override fun onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not currently
        // registered; that case is only logged, so destruction still continues.
        try {
            unregisterReceiver(networkChangeReceiver)
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "NetworkChangeReceiver already unregistered!")
        }

        onRefreshServiceListener = null
        super.onDestroy()
    }

    fun setOnNetworkChangeListener(listenerList: ArrayList<ConnectionListener>) {
        onRefreshServiceListener = listenerList
    }

    inner class LocalBinder : Binder() {
        fun getService(): HomeRefreshService {
            return this@HomeRefreshService
        }
    }
}
