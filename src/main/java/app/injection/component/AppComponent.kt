/*
 * Declares the application-wide, @Singleton-scoped injection graph. Each no-argument method hands
 * out one dependency, such as identifiers, configuration, DAOs, network APIs, billing, analytics
 * or coroutine dispatchers. The two inject methods fill the fields of the base activity and of the
 * application object. Types that occur more than once, such as Int and ArticlesApi, are told apart
 * only by their @Named qualifiers.
 */
package app.injection.component

import app.analytics2.AnalyticsRepository
import app.base.activity.BaseActivity2
import app.base.common.ScreenMarker
import app.billing.google.GoogleBillingRepository
import app.component.AppComponentHost
import app.config.model.ConfigurationRepository
import e.i.d.i.config.resources.ResourcesRepository
import app.context.logging.LoggerToggle
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.data.dao.CountryConsentDao
import app.data.dao.LibraryIssueDao
import app.data.dao.UserDao
import app.domain.interactor.ArchiveSyncer
import app.domain.interactor.AuthAnalyticsTracker
import app.domain.interactor.AuthConfig
import app.domain.interactor.ErrorReporter
import app.domain.interactor.SettingItemsProvider
import app.entitlement.repository.ArticlesApi
import app.entitlement.repository.CatalogApi
import app.entitlement.repository.CheckoutApi
import app.entitlement.repository.CoreVersionApi
import app.entitlement.repository.ExtendedSignInApi
import app.entitlement.repository.PaymentApi
import app.entitlement.repository.SignInApi
import app.entitlement.repository.SubscriptionApi
import app.entitlement.repository.UserApi
import e.i.b.d.a.identifier.Auth0IdFormatter
import e.i.b.d.a.identifier.PassThroughIdFormatter
import e.i.b.d.a.identifier.PlainIdFormatter
import e.i.b.d.a.identifier.RawIdFormatter
import app.info.device.DeviceInfo
import app.library.settings.LibrarySettings
import app.library.sync.LibrarySyncManager
import app.locale.data.CountryData
import app.locale.data.DateOptions
import app.locale.data.ThirdPartyLicenses
import app.notifications.PushNotificationManager
import app.reader.settings.IssueRepository2
import app.reader.settings.ReaderSettings
import app.recommendations2.RecommendationRepository
import app.session.SessionTracker
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter
import com.calnovo.baseapplication.common.presentation.home.service.RefreshServiceConnection
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import di.RepositoryProvider
import javax.inject.Named
import javax.inject.Singleton

@Singleton
interface AppComponent {

    @Named("applicationId")
    fun getApplicationId(): Int

    @Named("projectId")
    fun getProjectId(): Int

    @Named("directoryId")
    fun getDirectoryId(): Int

    /**
     * Returns the SignInApi binding. ExtendedSignInApi is a separate type with its own getter at
     * the end.
     */
    fun auth0AuthenticationApiRepository(): SignInApi

    fun userManagerRepository(): UserManagerRepository

    fun app(): AppComponentHost

    fun getAndroidResourceBaseComponent(): ScreenMarker

    fun connectivityServiceConnection(): RefreshServiceConnection

    fun calnovoSdkRepository(): IssueRepository2

    fun projectConfigurationRepository(): CountryConsentDao

    fun calnovoAnalyticsRepository(): AnalyticsRepository

    fun getConfigurationBaseComponent(): RepositoryProvider

    /**
     * Members injection for BaseActivity2. Android creates activities itself, so the activity must
     * pass itself here to get its fields filled.
     */
    fun inject(baseActivity: BaseActivity2)

    /**
     * Members injection for CalnovoApplication. It likewise receives an instance created outside
     * the graph.
     */
    fun inject(calnovoApplication: CalnovoApplication)

    fun authenticationDatabaseRepository(): UserDao

    fun countriesRepository(): CountryData

    fun libraryConfigurationRepository(): LibrarySettings

    fun timeRepository(): DateOptions

    fun syncLibraryServiceRepository(): LibrarySyncManager

    fun commerceApiRepository(): PaymentApi

    fun configurationRepository(): ConfigurationRepository

    fun archiveInteractor(): ArchiveSyncer

    fun entitlementApiRepository(): CheckoutApi

    fun fulfillmentApiRepository(): SubscriptionApi

    fun newsstandsDatabaseRepository(): LibraryIssueDao

    fun newsstandsBackendRepository(): CatalogApi

    fun settingsApiRepository(): CoreVersionApi

    fun readerConfigurationRepository(): ReaderSettings

    fun recommendationsRepository(): RecommendationRepository

    fun settingsConfigurationInteractor(): SettingItemsProvider

    fun thirdPartyLicenseRepository(): ThirdPartyLicenses

    /**
     * This getter and newsRepository both return ArticlesApi. Only the quoted qualifier decides
     * which binding the caller gets, so swapping the two strings swaps the instances.
     */
    @Named("ArticlesRepository")
    fun articlesRepository(): ArticlesApi

    @Named("NewsRepository")
    fun newsRepository(): ArticlesApi

    fun connectivityRepository(): ConnectivityRepository

    fun provideErrorLogRepository(): ErrorReporter

    fun provideAppInformationRepository(): DeviceInfo

    fun provideCalnovoLoggerRepository(): LoggerToggle

    fun provideLocalyticsRepository(): SessionTracker

    fun trackingInteractor(): AuthAnalyticsTracker

    fun pushNotificationManager(): PushNotificationManager

    fun authenticationConfigurationInteractor(): AuthConfig

    fun authenticationBackendRepository(): UserApi

    fun googleIapRepository(): GoogleBillingRepository

    fun resourcesRepository(): ResourcesRepository

    /**
     * Returns the dispatchers type imported under the CoroutineDispatchers alias.
     */
    fun provideCoroutineDispatchers(): CoroutineDispatchers

    /**
     * The four formatter getters return four distinct types, so unlike the ArticlesApi pair they
     * need no qualifier.
     */
    fun provideAuth0RemoteIdFormatter(): Auth0IdFormatter

    fun provideGigyaRemoteIdFormatter(): RawIdFormatter

    fun provideFhRemoteIdFormatter(): PassThroughIdFormatter

    fun provideUnknownRemoteIdFormatter(): PlainIdFormatter

    fun provideCydenexConverter(): NewsstandsConverter

    fun gigyaZenithAuthenticationApiRepository(): ExtendedSignInApi
}
