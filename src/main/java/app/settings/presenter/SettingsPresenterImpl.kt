/*
 * Presenter for the settings screen that handles three actions: opening help, opening the library
 * and starting a library sync. Help first fetches device metadata through runTask. On success it
 * checks connectivity, then either passes the metadata and resource ids to the help navigator or
 * reports a network error. Sync does the same connectivity check directly, with no task.
 */
package app.settings.presenter

import app.domain.interactor.AppSettingsSource
import app.help.HelpNavigator
import app.navigation.AppNavigator
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.settings.mvp.LibraryNavigationPresenter
import app.settings.mvp.LibrarySyncView
import app.task.base.BaseTaskRunner
import com.audiencemedia.app501.R

class SettingsPresenterImpl(
    private val view: LibrarySyncView,
    private val settingsInteractor: AppSettingsSource,
    private val appNav: AppNavigator,
    private val zendeskNav: HelpNavigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseTaskRunner(), LibraryNavigationPresenter {

    override fun goToFaqsAndHelp() {
        // The metadata result arrives as it in onSuccess. Connectivity is checked only after the
        // fetch finishes, so an offline device still runs the metadata task before the error
        // shows.
        runTask(
            task = {
                settingsInteractor.getDeviceMetadata()
            }, onSuccess = {
                if (settingsInteractor.isConnectedToInternet()) {
                    zendeskNav.navigateToHelp(
                        R.string.zendesk_label,
                        R.string.zendesk_url,
                        R.string.application_name,
                        R.string.zendesk_application_id,
                        R.string.zendesk_oauth_client_id,
                        R.array.zendesk_category_list,
                        R.bool.zendesk_show_contact_us,
                        it
                    )
                } else {
                    view.onNetworkError()
                }
            }, coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun goToLibrary() {
        appNav.navigateToHomeAndSelectLibraryTab(1008)
    }

    override fun startLibrarySync() {
        // The offline outcome here, view.onNetworkError(), matches the help path, so both actions
        // fail the same way without a connection.
        if (settingsInteractor.isConnectedToInternet()) {
            view.launchSyncService()
        } else {
            view.onNetworkError()
        }
    }
}
