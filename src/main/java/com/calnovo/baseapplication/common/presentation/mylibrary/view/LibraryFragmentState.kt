package com.calnovo.baseapplication.common.presentation.mylibrary.view

import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.LibraryAction
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.SyncStatus

/**
 * What the library screen shows: loading, loading hidden, sync progress, or an error tagged with
 * the failed action.
 */
sealed class LibraryFragmentState {
    object Loading : LibraryFragmentState()

    object Hidden : LibraryFragmentState()

    data class Syncing(val syncStatus: SyncStatus) : LibraryFragmentState()

    data class Action(val errorType: LibraryAction) : LibraryFragmentState()
}
