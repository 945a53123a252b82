/*
 * Rendering callbacks the presenter calls for each button state.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button

interface SyncButtonView {
    fun showDefaultState()
    fun showSyncState()
}
