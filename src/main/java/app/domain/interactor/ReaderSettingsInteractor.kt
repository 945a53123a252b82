/*
 * Backs reader settings by delegating reads and writes to the user, reader-settings, SDK and
 * configuration repositories. Changes to auto download, auto delete, cellular downloads and
 * thumbnail navigation are also reported to analytics. The cellular and thumbnail setters write
 * and track only when the new value differs from what the SDK interactor currently reports. The
 * default reading mode is saved without any tracking.
 */
package app.domain.interactor

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.config.model.ConfigurationRepository
import e.i.d.i.config.resources.ResourcesRepository
import app.reader.settings.ReaderSettings
import app.user.repository.UserManagerRepository
import com.audiencemedia.app501.R
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import app.domain.interactor.IssueDownloadManager as CalnovoSdkInteractor

class ReaderSettingsInteractor(
    private val userManagerRepository: UserManagerRepository,
    private val readerConfigurationRepository: ReaderSettings,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val resourcesRepository: ResourcesRepository,
    private val configurationRepository: ConfigurationRepository
) : ReaderSettingsRepository {

    override val hasAutoDownload: Boolean
        get() = configurationRepository.hasAutoDownload()

    override val hasDeliveryEmailNotification: Boolean
        get() = configurationRepository.allowsDeliveryEmails()

    override val hasMarketingEmailNotification: Boolean
        get() = configurationRepository.allowsMarketingEmails()

    override fun isUserLogged(): Boolean
        = userManagerRepository.isUserLogged()

    /**
     * Returns the user's premium status; saveAutomaticallyDownloadIssues writes through a
     * different user-repository call.
     */
    override fun getAutomaticallyDownloadIssues(): Boolean
        = userManagerRepository.isPremiumUser()

    override fun getAutoDeleteMode(): AutoDeleteMode
        = calnovoSdkInteractor.getAutoDeleteMode()

    override fun getDefaultReadingMode(): Int
        = readerConfigurationRepository.getDefaultReadingMode()

    override fun getDownloadUsingCellular(): Boolean
        = readerConfigurationRepository.canDownloadUsingCellular()

    override fun getEnableThumbnailNavigation(): Boolean
        = readerConfigurationRepository.shouldEnableThumbnailNavigation()

    /**
     * The names come in the order never, one week, one month, read from string resources so they
     * follow the app's locale.
     */
    override fun getAutoDeleteModesNames(): List<String>
        = listOf(resourcesRepository.getString(R.string.preferences_auto_delete_never),
                resourcesRepository.getString(R.string.preferences_auto_delete_one_week),
                resourcesRepository.getString(R.string.preferences_auto_delete_one_month))

    override fun getReadingModes(): Array<String>
        = configurationRepository.getReadingModes()

    override fun isTextReadingModeEnable(): Boolean
        = configurationRepository.isTextModeEnable()

    override fun isPdfReadingModeEnable(): Boolean
        = configurationRepository.isPdfModeEnable()

    override fun getReadingModesNames(): List<String>
        = configurationRepository.getReadingModesNames()

    /**
     * The preference is stored first, then the matching enable or disable action is tracked.
     */
    override fun saveAutomaticallyDownloadIssues(enabled: Boolean) {
        userManagerRepository.saveAutomaticallyDownloadIssues(enabled)
        val resId = if (enabled) R.string.an_action_enable_auto_download else R.string.an_action_disable_auto_download
        calnovoAnalyticsRepository.trackAction(resId)
    }

    override fun saveAutoDeleteMode(autoDeleteMode: AutoDeleteMode) {
        calnovoSdkInteractor.saveAutoDeleteMode(autoDeleteMode)
        trackAutoDeleteTermChange(autoDeleteMode)
    }

    /**
     * Stores the mode's integer value; getDefaultReadingMode returns an Int from the same settings
     * repository.
     */
    override fun saveDefaultReadingMode(mode: ReadMode) {
        readerConfigurationRepository.saveDefaultReadingMode(mode.value)
    }

    override fun saveDownloadUsingCellular(enabled: Boolean) {
        // A change is detected against the SDK interactor's allowMobileDataDownloads, so passing
        // the value it already reports neither writes nor tracks.
        if (downloadUsingCellularValueHasChanged(enabled)) {
            readerConfigurationRepository.saveDownloadUsingCellular(enabled)
            trackingDownloadUsingCellular(enabled)
        }
    }

    override fun saveEnableThumbnailNavigation(enabled: Boolean) {
        // Uses the same guard as cellular downloads, comparing against the SDK interactor's
        // thumbnail navigation flag.
        if (saveEnableThumbnailValueHasChanged(enabled)) {
            readerConfigurationRepository.saveEnableThumbnailNavigation(enabled)
            trackingEnableThumbnailNavigation(enabled)
        }
    }

    override fun trackEmailNotificationPreferences() {
        calnovoAnalyticsRepository.trackAction(R.string.an_click_notification_preferences)
    }

    private fun downloadUsingCellularValueHasChanged(enabled: Boolean) =
        enabled != calnovoSdkInteractor.allowMobileDataDownloads()

    private fun saveEnableThumbnailValueHasChanged(enabled: Boolean) =
        enabled != calnovoSdkInteractor.enableThumbnailsNavigation()

    private fun trackingEnableThumbnailNavigation(enabled: Boolean) {
        val resId = if (enabled) R.string.an_action_enable_thumb else R.string.an_action_disable_thumb
        calnovoAnalyticsRepository.trackAction(resId)
    }

    private fun trackingDownloadUsingCellular(enabled: Boolean) {
        // The event is phrased in Wi-Fi terms: enabling cellular downloads logs the disable-Wi-Fi
        // action, and disabling them logs the enable-Wi-Fi action.
        val resId = if (enabled) R.string.an_action_disable_wifi else R.string.an_action_enable_wifi
        calnovoAnalyticsRepository.trackAction(resId)
    }

    private fun trackAutoDeleteTermChange(autoDeleteMode: AutoDeleteMode) {
        // WEEK maps to "1 week", MONTH maps to "1 month", and every other mode maps to "Never".
        val autoDeleteTermValue = when (autoDeleteMode) {
            AutoDeleteMode.WEEK -> "1 week"
            AutoDeleteMode.MONTH -> "1 month"
            else -> "Never"
        }

        // The parameter map is keyed by string resource id; here that id is the term parameter.
        val parameters = SparseArray<String>()
        parameters.put(R.string.an_param_term, autoDeleteTermValue)
        calnovoAnalyticsRepository.trackClick(R.string.an_action_auto_delete_term_change, parameters)
    }
}
