/*
 * Builds the settings screen graph around the SettingsView passed to the constructor. The
 * presenter receives an AppSettingsSource, the navigators, analytics, a DeviceMetadataMapper and
 * dispatchers. The library branch nests three interactors: LibraryInteractor wraps
 * LibraryIssuesLoaderInteractor, which in turn wraps LibraryIssuesSyncInteractor. The purchase
 * restore interactor depends on the CountryCurrencyInteractor provided here. Nothing is scoped, so
 * each of these objects is built anew for every request, and two consumers do not share one
 * instance through this module.
 */
package app.di.factory

import com.calnovo.baseapplication.common.presentation.settings.model.mapping.DeviceMetadataMapper
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import app.analytics2.AnalyticsRepository
import app.billing.google.GoogleBillingRepository
import app.config.model.ConfigurationRepository
import app.context.logging.LoggerToggle
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.data.dao.LibraryIssueDao as LibraryIssueRepository
import app.data.dao.CountryConsentDao as ProjectConfigurationRepository
import app.data.dao.UserDao as UserRepository
import app.domain.interactor.AppSettingsSource
import app.domain.interactor.ArchiveSyncer
import app.domain.interactor.CountryCurrencyInteractor
import app.domain.interactor.CountryCurrencyInteractorImpl
import app.domain.interactor.GoogleInAppPurchaseInteractorImpl
import app.domain.interactor.LibraryInteractor
import app.domain.interactor.LibraryIssuesInteractorImpl
import app.domain.interactor.LibraryIssuesLoaderImpl
import app.domain.interactor.LibraryIssuesLoaderInteractor
import app.domain.interactor.LibraryIssuesSyncInteractor
import app.domain.interactor.LibraryIssuesSyncInteractorImpl
import app.domain.interactor.PurchaseRestoreInteractor
import app.domain.interactor.SettingItemsProvider
import app.domain.interactor.SettingsInteractorImpl
import app.entitlement.repository.CatalogApi
import app.entitlement.repository.PaymentApi
import app.entitlement.repository.UserApi
import app.help.HelpNavigator
import app.info.device.DeviceInfo
import app.library.settings.LibrarySettings as LibraryConfigurationRepository
import app.navigation.AppNavigator
import app.reader.settings.IssueRepository2
import app.settings.mvp.SettingsPresenter
import app.settings.mvp.SettingsView
import app.settings.presenter.SettingsPresenter as SettingsPresenterImpl
import app.user.repository.UserManagerRepository
import dagger.Module
import dagger.Provides

@Module
class SettingsModule(private val view: SettingsView) {

    @Provides
    internal fun provideView(): SettingsView {
        return view
    }

    @Provides
    internal fun provideMetadataMapper() = DeviceMetadataMapper()

    @Provides
    internal fun provideLibraryIssuesInteractor(
        libraryIssuesLoaderInteractor: LibraryIssuesLoaderInteractor,
        newsstandsDatabaseRepository: LibraryIssueRepository,
        userManagerRepository: UserManagerRepository,
        libraryConfigurationRepository: LibraryConfigurationRepository,
        calnovoAnalyticsRepository: AnalyticsRepository
    ): LibraryInteractor {
        // Arguments are passed by position. The LibraryIssueRepository goes last even though it is
        // the second parameter, so the order must follow the constructor rather than this list.
        return LibraryIssuesInteractorImpl(
            libraryIssuesLoaderInteractor,
            userManagerRepository,
            libraryConfigurationRepository,
            calnovoAnalyticsRepository,
            newsstandsDatabaseRepository
        )
    }

    @Provides
    internal fun provideLibraryIssuesLoaderInteractor(
        libraryIssuesSyncInteractor: LibraryIssuesSyncInteractor,
        archiveInteractor: ArchiveSyncer,
        newsstandsDatabaseRepository: LibraryIssueRepository,
        userManagerRepository: UserManagerRepository
    ): LibraryIssuesLoaderInteractor {
        // The loader combines the sync interactor from the provider below with an ArchiveSyncer
        // that must be bound by another module.
        return LibraryIssuesLoaderImpl(
            libraryIssuesSyncInteractor,
            archiveInteractor,
            newsstandsDatabaseRepository,
            userManagerRepository
        )
    }

    @Provides
    internal fun provideLibraryIssuesSyncInteractor(
        newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: LibraryIssueRepository,
        calnovoSdkRepository: IssueRepository2,
        userManagerRepository: UserManagerRepository
    ): LibraryIssuesSyncInteractor {
        // Syncing draws on the catalog API, the local issue store, the reader's IssueRepository2
        // and the user manager, in that constructor order.
        return LibraryIssuesSyncInteractorImpl(
            newsstandsApiRepository,
            newsstandsDatabaseRepository,
            calnovoSdkRepository,
            userManagerRepository
        )
    }

    @Provides
    internal fun provideGoogleInAppPurchaseInteractor(
        countryCurrencyInteractor: CountryCurrencyInteractor,
        authenticationApiRepository: UserApi,
        googleIapRepository: GoogleBillingRepository,
        userManagerRepository: UserManagerRepository,
        commerceApiRepository: PaymentApi
    ): PurchaseRestoreInteractor {
        // The CountryCurrencyInteractor here comes from provideCountryCurrencyInteractor in this
        // module. StoryModule binds the same type, so the two modules cannot be installed in one
        // component.
        return GoogleInAppPurchaseInteractorImpl(
            countryCurrencyInteractor,
            authenticationApiRepository,
            googleIapRepository,
            userManagerRepository,
            commerceApiRepository
        )
    }

    @Provides
    internal fun provideCountryCurrencyInteractor(
        newsstandsApiRepository: CatalogApi,
        userManagerRepository: UserManagerRepository,
        projectConfigurationRepository: ProjectConfigurationRepository
    ): CountryCurrencyInteractor {
        // ProjectConfigurationRepository is an import alias for CountryConsentDao, so any module
        // that provides CountryConsentDao satisfies this parameter.
        return CountryCurrencyInteractorImpl(
            newsstandsApiRepository,
            userManagerRepository,
            projectConfigurationRepository
        )
    }

    @Provides
    internal fun provideSettingsInteractor(
        authenticationDatabaseRepository: UserRepository,
        userManagerRepository: UserManagerRepository,
        appInformationRepository: DeviceInfo,
        settingsConfigurationInteractor: SettingItemsProvider,
        calnovoAnalyticsRepository: AnalyticsRepository,
        connectionRepository: ConnectivityRepository,
        configurationRepository: ConfigurationRepository,
        calnovoLoggerRepository: LoggerToggle
    ): AppSettingsSource {
        // All eight inputs are passed in parameter order. SettingItemsProvider, DeviceInfo,
        // LoggerToggle and ConfigurationRepository must be bound by other modules in the
        // component.
        return SettingsInteractorImpl(
            authenticationDatabaseRepository,
            userManagerRepository,
            appInformationRepository,
            settingsConfigurationInteractor,
            calnovoAnalyticsRepository,
            connectionRepository,
            configurationRepository,
            calnovoLoggerRepository
        )
    }

    @Provides
    internal fun provideSettingsPresenterK(
        view: SettingsView,
        settingsInteractor: AppSettingsSource,
        appNavigator: AppNavigator,
        zendeskNavigator: HelpNavigator,
        analyticsRepository: AnalyticsRepository,
        deviceMetadataMapper: DeviceMetadataMapper,
        coroutineDispatchers: CoroutineDispatchers
    ): SettingsPresenter {
        // SettingsPresenterImpl is an import alias for app.settings.presenter.SettingsPresenter,
        // which keeps it from clashing with the SettingsPresenter type returned here. The view
        // argument is the same instance bound by provideView.
        return SettingsPresenterImpl(
            view,
            settingsInteractor,
            appNavigator,
            zendeskNavigator,
            analyticsRepository,
            deviceMetadataMapper,
            coroutineDispatchers
        )
    }


}
