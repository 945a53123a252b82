/*
 * Declares the reading-preferences presenter: load preferences, react to each switch or spinner
 * change, open email notification settings, and sync the library. Spinner choices arrive as
 * Strings.
 */
package app.settings.mvp

import app.task.base.TaskCanceller

interface ReadingPreferencesPresenter : TaskCanceller {

    fun loadPreferences()

    fun onAutomaticallyDownloadIssuesChanged(automaticallyDownloadIssues: Boolean)

    fun onDownloadUsingCellularChanged(downloadUsingCellular: Boolean)

    fun onAutoDeleteModeSelected(selectedItem: String)

    fun openEmailNotificationPreferences()

    fun onEnableThumbnailNavigationChanged(enableThumbnailNavigation: Boolean)

    fun syncLibrary()

    fun onDefaultReadingModeSelected(readingMode: String)
}
