/*
 * Builds the settings screen's interactor and presenter. The interactor gathers user storage, user
 * manager, device info, settings items, analytics, connectivity, configuration and logging toggle
 * into one AppSettingsSource. That source is passed with both navigators and the coroutine
 * dispatchers to the presenter. The view is private and reaches only the presenter, so each module
 * instance serves exactly one view.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.config.model.ConfigurationRepository
import app.context.logging.LoggerToggle
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.data.dao.UserDao
import app.domain.interactor.AppSettingsSource
import app.domain.interactor.SettingItemsProvider
import app.domain.interactor.SettingsInteractorImpl
import app.help.HelpNavigator
import app.info.device.DeviceInfo
import app.navigation.AppNavigator
import app.settings.mvp.LibraryNavigationPresenter
import app.settings.mvp.LibrarySyncView
import app.settings.presenter.SettingsPresenterImpl
import app.user.repository.UserManagerRepository
import com.calnovo.sdk.domain.repository.ConnectivityRepository

class SettingsModule2(
    private val view: LibrarySyncView
) {

    fun providePresenter(
        settingsInteractor: AppSettingsSource,
        navigator: AppNavigator,
        zendeskNavigator: HelpNavigator,
        coroutineDispatchers: CoroutineDispatchers
    ): LibraryNavigationPresenter {
        // The view comes from the constructor, not from a parameter, so every presenter built here
        // targets this module's view.
        return SettingsPresenterImpl(
            view,
            settingsInteractor,
            navigator,
            zendeskNavigator,
            coroutineDispatchers
        )
    }

    fun provideSettingsInteractor(
        authenticationDatabaseRepository: UserDao,
        userManagerRepository: UserManagerRepository,
        appInformationRepository: DeviceInfo,
        settingsConfigurationInteractor: SettingItemsProvider,
        calnovoAnalyticsRepository: AnalyticsRepository,
        connectivityRepository: ConnectivityRepository,
        configurationRepository: ConfigurationRepository,
        calnovoLoggerRepository: LoggerToggle
    ): AppSettingsSource {
        // All eight sources are passed straight through in declaration order. The interactor's
        // constructor positions must keep matching that order.
        return SettingsInteractorImpl(
            authenticationDatabaseRepository,
            userManagerRepository,
            appInformationRepository,
            settingsConfigurationInteractor,
            calnovoAnalyticsRepository,
            connectivityRepository,
            configurationRepository,
            calnovoLoggerRepository
        )
    }
}
