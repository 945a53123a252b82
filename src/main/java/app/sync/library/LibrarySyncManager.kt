/*
 * Binds the application to LibrarySyncService and relays listener registrations to the cached
 * service. initializeSyncLibraryService must run before bindLibrarySyncService or onSyncStopped,
 * since both use the lateinit serviceConnection it builds. On connection, this manager registers
 * as the service's stop listener, so a stopped sync unbinds. Listener setters called before
 * connection are dropped, except the connected listener, which is held until connection.
 */
package app.sync.library

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService

/**
 * Class used to access to [com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService] service
 */
class LibrarySyncManager(private val application: Application) : app.library.sync.LibrarySyncManager,
    LibrarySyncService.SyncStoppedListener {

    /**
     * Null until onServiceConnected and again after onServiceDisconnected; forwarding setters do
     * nothing while it is null.
     */
    private var currentLibrarySyncService: LibrarySyncService? = null
    private var onSyncServiceConnectedListener: SyncServiceConnectedListener? = null
    private lateinit var serviceConnection: ServiceConnection

    interface SyncServiceConnectedListener {
        fun onSyncServiceConnected()
    }

    override fun bindLibrarySyncService() {
        val intent = Intent(application, LibrarySyncService::class.java)
        application.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun initializeSyncLibraryService() {
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
                // The cast only succeeds for a LocalBinder; any other binder throws
                // ClassCastException.
                val binder = iBinder as LibrarySyncService.LocalBinder
                currentLibrarySyncService = binder.service
                currentLibrarySyncService?.setOnStoppedListener(this@LibrarySyncManager)
                if (onSyncServiceConnectedListener != null) {
                    onSyncServiceConnectedListener?.onSyncServiceConnected()
                    // Cleared so a pending listener fires once per registration.
                    onSyncServiceConnectedListener = null
                }
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                currentLibrarySyncService = null
            }
        }
    }

    override fun onSyncStopped() {
        application.unbindService(serviceConnection)
    }

    override fun setOnSyncErrorListener(onSyncErrorListener: LibrarySyncService.SyncErrorListener) {
        currentLibrarySyncService?.setOnSyncErrorListener(onSyncErrorListener)
    }

    override fun setOnSyncServiceConnectedListener(onServiceConnectedListener: SyncServiceConnectedListener) {
        this.onSyncServiceConnectedListener = onServiceConnectedListener
        // A running service notifies the listener at once, but the listener stays stored, so a
        // later onServiceConnected calls it again before clearing it.
        if (currentLibrarySyncService?.isRunning() == true) {
            onSyncServiceConnectedListener?.onSyncServiceConnected()
        }
    }

    override fun setOnSyncStartedListener(onSyncStartedListener: LibrarySyncService.SyncStartedListener) {
        currentLibrarySyncService?.setOnSyncStartedListener(onSyncStartedListener)
    }

    override fun setOnSyncSuccessListener(onSyncSuccessListener: LibrarySyncService.SyncSuccessListener) {
        currentLibrarySyncService?.setOnSyncSuccessListener(onSyncSuccessListener)
    }
}
