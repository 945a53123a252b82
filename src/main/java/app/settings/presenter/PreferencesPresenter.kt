/*
 * Drives the reading-preferences screen. loadPreferences reads each stored setting from
 * ReaderSettingsRepository and pushes it to the view, showing or hiding sections according to the
 * repository's feature flags. The on…Changed and on…Selected callbacks write the user's choices
 * back. Auto-delete modes travel through the view as localized display strings, and
 * resourcesRepository maps them to and from AutoDeleteMode, so the two mappings must use the same
 * string resources. Actions that need an account send users who are not logged in to sign-in, each
 * with its own request code.
 */
package app.settings.presenter

import com.audiencemedia.app501.R
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.getReadMode
import app.domain.interactor.ReaderSettingsRepository
import app.navigation.AppNavigator
import app.settings.mvp.ReadingPreferencesPresenter
import app.settings.mvp.ReadingPreferencesView
import app.task.base.BaseTaskRunner
import e.i.d.i.config.resources.ResourcesRepository

class PreferencesPresenter(
    private val preferencesView: ReadingPreferencesView,
    private val interactor: ReaderSettingsRepository,
    private val navigator: AppNavigator,
    private val resourcesRepository: ResourcesRepository
) : BaseTaskRunner(), ReadingPreferencesPresenter {

    /**
     * Turns the stored AutoDeleteMode into the display string the spinner should select. Any mode
     * other than MONTH or WEEK is shown as the "never" string.
     */
    private fun loadAutoDeleteModesPreferences() {
        val autoDeleteModesNames = interactor.getAutoDeleteModesNames()
        val selectedMode = when (interactor.getAutoDeleteMode()) {
            AutoDeleteMode.MONTH -> resourcesRepository.getString(R.string.preferences_auto_delete_one_month)
            AutoDeleteMode.WEEK -> resourcesRepository.getString(R.string.preferences_auto_delete_one_week)
            else -> resourcesRepository.getString(R.string.preferences_auto_delete_never)
        }
        // When there are no mode names, the spinner is not set at all, so the view keeps whatever
        // it already shows.
        if (autoDeleteModesNames.isNotEmpty()) {
            preferencesView.setAutoDeleteModeSpinner(autoDeleteModesNames, selectedMode)
        }
    }

    /**
     * Converts the stored Int with getReadMode. PDF becomes "pdf" and every other mode becomes
     * "html", and that name is looked up in readingModes. If the name is not in the list, indexOf
     * gives -1 and that value is passed to the view as is.
     */
    private fun loadDefaultReadingMode() {
        val readingModes = interactor.getReadingModes()
        val selectedReadingModeName = (when (getReadMode(interactor.getDefaultReadingMode())) {
            ReadMode.PDF -> "PDF"
            else -> "HTML"
        }).toLowerCase()
        preferencesView.loadDefaultReadingMode(readingModes.indexOf(selectedReadingModeName))
    }

    private fun loadReadingModesPreferences() {
        val readingModesNames = interactor.getReadingModesNames()
        // The mode switch appears only when there are at least two names. With zero or one name it
        // is hidden and the spinner is not filled.
        if (readingModesNames.size > 1) {
            preferencesView.setReadingModeSpinner(readingModesNames)
            preferencesView.showReadingModeSwitch()
        } else {
            preferencesView.hideReadingModeSwitch()
        }
        // The PDF and text option sections are toggled independently, so both, one or neither may
        // be visible.
        if (interactor.isPdfReadingModeEnable()) {
            preferencesView.showPdfReadingOptions()
        } else {
            preferencesView.hidePdfReadingOptions()
        }
        if (interactor.isTextReadingModeEnable()) {
            preferencesView.showTextReadingOptions()
        } else {
            preferencesView.hideTextReadingOptions()
        }
    }

    /**
     * Returns the raw stored Int without passing it through getReadMode.
     */
    fun getCurrentMode(): Int {
        return interactor.getDefaultReadingMode()
    }

    /**
     * The default reading mode is applied last, after loadReadingModesPreferences has given the
     * view its reading-mode entries. The auto-download and email-notification sections are only
     * ever shown here, never hidden.
     */
    override fun loadPreferences() {
        loadReadingModesPreferences()
        loadAutoDeleteModesPreferences()
        preferencesView.loadDownloadUsingCellular(interactor.getDownloadUsingCellular())
        preferencesView.loadAutomaticallyDownloadIssues(interactor.getAutomaticallyDownloadIssues())
        preferencesView.loadEnableThumbnailNavigation(interactor.getEnableThumbnailNavigation())
        if (interactor.hasAutoDownload) {
            preferencesView.showAutoDownload()
        }
        if (interactor.hasDeliveryEmailNotification || interactor.hasMarketingEmailNotification) {
            preferencesView.showEmailNotificationPreferences()
        }
        loadDefaultReadingMode()
    }

    /**
     * This is the reverse of the mapping in loadAutoDeleteModesPreferences. Any string that
     * matches neither the one-month nor the one-week resource is saved as NEVER.
     */
    override fun onAutoDeleteModeSelected(mode: String) {
        interactor.saveAutoDeleteMode(
            when (mode) {
                resourcesRepository.getString(R.string.preferences_auto_delete_one_month) -> AutoDeleteMode.MONTH
                resourcesRepository.getString(R.string.preferences_auto_delete_one_week) -> AutoDeleteMode.WEEK
                else -> AutoDeleteMode.NEVER
            }
        )
    }

    override fun onAutomaticallyDownloadIssuesChanged(isChecked: Boolean) {
        interactor.saveAutomaticallyDownloadIssues(isChecked)
    }

    /**
     * Only the exact, case-sensitive string "PDF" saves ReadMode.PDF. Any other value, including
     * "pdf", saves ReadMode.TEXT.
     */
    override fun onDefaultReadingModeSelected(mode: String) {
        if (mode == "PDF") {
            interactor.saveDefaultReadingMode(ReadMode.PDF)
        } else {
            interactor.saveDefaultReadingMode(ReadMode.TEXT)
        }
    }

    override fun onDownloadUsingCellularChanged(isChecked: Boolean) {
        interactor.saveDownloadUsingCellular(isChecked)
    }

    override fun onEnableThumbnailNavigationChanged(isChecked: Boolean) {
        interactor.saveEnableThumbnailNavigation(isChecked)
    }

    /**
     * Tracking happens only on the logged-in path. Users who are not logged in go to sign-in with
     * request code 1009.
     */
    override fun openEmailNotificationPreferences() {
        if (interactor.isUserLogged()) {
            interactor.trackEmailNotificationPreferences()
            navigator.navigateToEmailNotificationPreferences()
        } else {
            navigator.navigateToSignInForResult(preferencesView.signInTitle,
                preferencesView.sourceScreen,
                1009)
        }
    }

    /**
     * Users who are not logged in go to sign-in with request code 1008, which differs from the
     * email-preferences code so the two sign-in results can be told apart.
     */
    override fun syncLibrary() {
        if (interactor.isUserLogged()) {
            navigator.navigateToSyncLibrary()
        } else {
            navigator.navigateToSignInForResult(preferencesView.signInTitle,
                preferencesView.sourceScreen,
                1008)
        }
    }
}
