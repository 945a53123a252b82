/*
 * Builds the reading-preferences screen. ReaderSettingsInteractor combines user, reader-settings,
 * download, analytics, resource and configuration sources and is returned as a
 * ReaderSettingsRepository. PreferencesPresenter then takes that repository with the view, the
 * navigator and the same kind of resources repository. The view is given once at construction and
 * served back by providePreferencesView.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.config.model.ConfigurationRepository
import e.i.d.i.config.resources.ResourcesRepository
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.ReaderSettingsInteractor
import app.domain.interactor.ReaderSettingsRepository
import app.navigation.AppNavigator
import app.reader.settings.ReaderSettings
import app.settings.mvp.ReadingPreferencesPresenter
import app.settings.mvp.ReadingPreferencesView
import app.settings.presenter.PreferencesPresenter
import app.user.repository.UserManagerRepository

class PreferencesModule(private val mView: ReadingPreferencesView) {

    internal fun providePreferencesInteractor(
        userManagerRepository: UserManagerRepository,
        calnovoSdkInteractor: IssueDownloadManager,
        readerConfigurationRepository: ReaderSettings,
        calnovoAnalyticsRepository: AnalyticsRepository,
        configurationRepository: ConfigurationRepository,
        resourcesRepository: ResourcesRepository
    ): ReaderSettingsRepository {
        // The arguments are reordered against the parameter list. The reader settings come before
        // the download manager, and resources before configuration, following the constructor's
        // positions.
        return ReaderSettingsInteractor(
            userManagerRepository, readerConfigurationRepository, calnovoSdkInteractor,
            calnovoAnalyticsRepository, resourcesRepository, configurationRepository
        )
    }

    internal fun providePreferencesPresenter(
        view: ReadingPreferencesView,
        interactor: ReaderSettingsRepository,
        navigator: AppNavigator,
        resourcesRepository: ResourcesRepository
    ): ReadingPreferencesPresenter {
        return PreferencesPresenter(
            view, interactor, navigator, resourcesRepository
        )
    }

    /**
     * Returns the view stored at construction, so repeated calls give the same object.
     */
    internal fun providePreferencesView(): ReadingPreferencesView {
        return mView
    }
}
