/*
 * The three statuses that a SyncState.Sync value can carry.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.state

enum class SyncStatus {
        SYNCING,
        SYNCED,
        ERROR
    }
