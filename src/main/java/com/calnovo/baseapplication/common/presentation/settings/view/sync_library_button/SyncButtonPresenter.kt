/*
 * Keeps the current ButtonState; every assignment goes through the custom setter and repaints the
 * view, even when the value does not change.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button

class SyncButtonPresenter(private val view: SyncButtonView) {

    var listener: SyncListener? = null

    private var state: ButtonState = DefaultSyncState
        set(value) {
            field = value
            updateView()
        }

    private fun updateView() {
        when(state) {
            DefaultSyncState -> { view.showDefaultState() }
            SyncingState -> { view.showSyncState() }
        }
    }

    fun onClickSyncButton() {
        // Clicks are ignored while syncing; otherwise this shows the syncing look and notifies the
        // listener, but leaves state as it is until setSyncState is called.
        if (state != SyncingState) {
            view.showSyncState()
            listener?.onStartSync()
        }
    }

    fun setDefaultState() {
        state = DefaultSyncState
    }

    fun setSyncState() {
        state = SyncingState
    }

    fun showCurrentState() {
        updateView()
    }
}
