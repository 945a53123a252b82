/*
 * Declares access to reader preferences. Getters and savers come in pairs for thumbnail
 * navigation, cellular downloads, automatic downloads, default reading mode and auto-delete mode.
 * It also exposes display-name lists, checks for which modes are available, email notification
 * flags and a login check.
 */
package app.domain.interactor

import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

interface ReaderSettingsRepository {
    fun getEnableThumbnailNavigation(): Boolean
    fun getDownloadUsingCellular(): Boolean
    fun getAutomaticallyDownloadIssues(): Boolean
    /**
     * Returns an Int, while the matching saver takes a ReadMode.
     */
    fun getDefaultReadingMode(): Int
    fun getAutoDeleteModesNames(): List<String>
    fun getAutoDeleteMode(): AutoDeleteMode
    fun getReadingModesNames(): List<String>
    fun getReadingModes(): Array<String>
    fun saveEnableThumbnailNavigation(enabled: Boolean)
    fun saveDownloadUsingCellular(enabled: Boolean)
    fun saveAutomaticallyDownloadIssues(enabled: Boolean)
    fun saveDefaultReadingMode(defaultReadingMode: ReadMode)
    fun saveAutoDeleteMode(autoDeleteMode: AutoDeleteMode)
    fun isTextReadingModeEnable(): Boolean
    fun isPdfReadingModeEnable(): Boolean
    fun trackEmailNotificationPreferences()
    val hasAutoDownload: Boolean
    val hasMarketingEmailNotification: Boolean
    val hasDeliveryEmailNotification: Boolean
    fun isUserLogged(): Boolean
}
