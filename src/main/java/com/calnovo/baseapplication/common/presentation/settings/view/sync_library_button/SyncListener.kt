/*
 * Notified when a click on an idle sync button requests a sync.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button

interface SyncListener {
    fun onStartSync()
}
