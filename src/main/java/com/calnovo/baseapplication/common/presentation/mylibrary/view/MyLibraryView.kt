package com.calnovo.baseapplication.common.presentation.mylibrary.view

/**
 * Told when a library sync ends, with success or an error.
 */
interface MyLibraryView {
    fun onLibrarySynced()

    fun onLibrarySyncError()
}
