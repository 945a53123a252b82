/*
 * Closed set of library sync states: Hidden, Idle, Sync carrying a SyncStatus, or Error carrying a
 * LibraryAction.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.state

sealed class SyncState {
    object Hidden : SyncState()

    object Idle: SyncState()

    data class Sync(val syncStatus: SyncStatus) : SyncState()

    data class Error(val errorType : LibraryAction) : SyncState()
}
