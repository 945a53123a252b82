/*
 * Declares control of a library sync service: initializing it, binding to it, and setting
 * listeners for its connection, start, success and error. The connection listener type is nested
 * in app.sync.library.LibrarySyncManager, a separate type with the same name.
 */
package app.library.sync

import app.sync.library.LibrarySyncManager.SyncServiceConnectedListener
import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService.SyncErrorListener
import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService.SyncStartedListener
import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService.SyncSuccessListener

interface LibrarySyncManager {

    fun initializeSyncLibraryService()

    fun bindLibrarySyncService()

    fun setOnSyncServiceConnectedListener(newSyncServiceConnectedListener: SyncServiceConnectedListener)

    fun setOnSyncStartedListener(syncStartedListener: SyncStartedListener)

    fun setOnSyncSuccessListener(syncSuccessListener: SyncSuccessListener)

    fun setOnSyncErrorListener(syncErrorListener: SyncErrorListener)
}
