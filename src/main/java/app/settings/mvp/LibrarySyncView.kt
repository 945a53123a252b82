/*
 * Declares view callbacks that launch the sync service or report a network error.
 */
package app.settings.mvp

interface LibrarySyncView {

    fun launchSyncService()

    fun onNetworkError()
}
