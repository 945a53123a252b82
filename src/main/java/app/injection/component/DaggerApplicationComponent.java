/*
 * Wires the application's object graph. The builder collects nine module objects and the private
 * constructor hands them to initialize. initialize wraps every factory in DoubleCheck, so each
 * binding is built once, on its first request, and then reused for the life of this component.
 * Factories receive the Provider fields of their dependencies, so the assignment order in
 * initialize is what lets later bindings reach earlier ones. The accessors that return bound
 * objects, both inner components and the application injector all read these same provider fields,
 * so a binding obtained through any of them is the same instance.
 */
package app.injection.component;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.core.app.NotificationManagerCompat;

import app.analytics2.AnalyticsRepository;
import app.analytics2.UserTracker;
import app.analytics.provider.AnalyticsProvider;
import app.base.activity.BaseActivity2;
import app.base.common.ScreenMarker;
import app.component.AppComponentHost;
import app.config.model.ConfigurationRepository;
import e.i.d.i.config.resources.ResourcesRepository;
import app.context.logging.LoggerToggle;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.dao.CountryConsentDao;
import app.data.dao.LibraryIssueDao;
import app.data.dao.UserDao;
import app.data.database.cydenex.DatabaseHelper2;
import e.i.b.d.a.identifier.Auth0IdFormatter;
import e.i.b.d.a.identifier.PassThroughIdFormatter;
import e.i.b.d.a.identifier.PlainIdFormatter;
import e.i.b.d.a.identifier.RawIdFormatter;
import app.di.ApplicationInteractorFactory;
import app.di.ApplicationPresenterFactory;
import app.di.ReaderInitializationRepositoryFactory;
import app.di.factory.AppModule;
import app.di.factory.ApplicationIdFactory;
import app.di.factory.ApplicationModule2;
import app.di.factory.AppInformationRepositoryFactory;
import app.di.factory.ArchiveInteractorFactory;
import app.di.factory.ArchiveNetworkRepositoryFactory;
import app.di.factory.ArticlesRepositoryFactory;
import app.di.factory.Auth0RemoteIdFormatterFactory;
import app.di.factory.AuthenticationConfigurationInteractorFactory;
import app.di.factory.AuthenticationDatabaseRepositoryFactory;
import app.di.factory.AuthenticationRepositoryFactory;
import app.di.factory.BranchIoRepositoryFactory;
import app.di.factory.CommerceRepositoryFactory;
import app.di.factory.ConfigurationModule;
import app.di.factory.ConnectivityRepositoryFactory;
import app.di.factory.ConnectivityServiceConnectionFactory;
import app.di.factory.ConnectivityServiceModule;
import app.di.factory.ContentResolverFactory;
import app.di.factory.CoroutineDispatchersFactory;
import app.di.factory.CountriesRepositoryFactory;
import app.di.factory.CrashlyticsRepositoryFactory;
import app.di.factory.DatabaseHelperFactory;
import app.di.factory.DatabaseModule2;
import app.di.factory.DirectoryIdFactory;
import app.di.factory.EntitlementRepositoryFactory;
import app.di.factory.ErrorLogRepositoryFactory;
import app.di.factory.FhRemoteIdFormatterFactory;
import app.di.factory.FirebaseNaturalLanguageFactory;
import app.di.factory.FirebaseRemoteConfigFactory;
import app.di.factory.FirebaseRepositoryFactory;
import app.di.factory.FulfillmentRepositoryFactory;
import app.di.factory.GigyaRemoteIdFormatterFactory;
import app.di.factory.GigyaZenithAuthenticationApiRepositoryFactory;
import app.di.factory.GoogleIapRepositoryFactory;
import app.di.factory.LibraryConfigurationRepositoryFactory;
import app.di.factory.LocalyticsRepositoryFactory;
import app.di.factory.NewsRepositoryFactory;
import app.di.factory.CydenexDatabaseConverterFactory;
import app.di.factory.NewsstandsConverterFactory;
import app.di.factory.NewsstandsDatabaseRepositoryFactory;
import app.di.factory.NewsstandsRepositoryFactory;
import app.di.factory.NotificationManagerCompatFactory;
import app.di.factory.PlingAuthenticationApiRepositoryFactory;
import app.di.factory.PreferencesFactory;
import app.di.factory.PricesBillingClientFactory;
import app.di.factory.ProjectConfigurationRepositoryFactory;
import app.di.factory.ProjectIdFactory;
import app.di.factory.PushNotificationManagerFactory;
import app.di.factory.ReaderConfigurationRepositoryFactory;
import app.di.factory.RecommendationsRepositoryFactory;
import app.di.factory.RepositoryModule;
import app.di.factory.RepositoryModule2;
import app.di.factory.ResourcesFactory;
import app.di.factory.RetrofitAdapterFactory;
import app.di.factory.SessionPreferencesFactory;
import app.di.factory.SettingsApiRepositoryFactory;
import app.di.factory.SettingsConfigurationInteractorFactory;
import app.di.factory.SharingRepositoryFactory;
import app.di.factory.SyncLibraryServiceRepositoryFactory;
import app.di.factory.ThirdPartyLicenseRepositoryFactory;
import app.di.factory.TimesRepositoryFactory;
import app.di.factory.TrackingInteractorFactory;
import app.di.factory.UnknownRemoteIdFormatterFactory;
import app.di.factory.UserPreferencesFactory;
import app.di.factory.UserRepositoryFactory;
import app.di.factory.AnalyticsRepositoryFactory;
import app.di.factory.CalnovoApplicationContextFactory;
import app.di.factory.LoggerToggleFactory;
import app.di.factory.SdkRepositoryFactory;
import app.domain.interactor.ArchiveSyncer;
import app.domain.interactor.AuthAnalyticsTracker;
import app.domain.interactor.AuthConfig;
import app.domain.interactor.ErrorReporter;
import app.domain.interactor.SettingItemsProvider;
import app.entitlement.repository.ArchiveApi;
import app.entitlement.repository.ArticlesApi;
import app.entitlement.repository.CatalogApi;
import app.entitlement.repository.CheckoutApi;
import app.entitlement.repository.CoreVersionApi;
import app.entitlement.repository.ExtendedSignInApi;
import app.entitlement.repository.PaymentApi;
import app.entitlement.repository.SignInApi;
import app.entitlement.repository.SubscriptionApi;
import app.entitlement.repository.UserApi;
import app.info.device.DeviceInfo;
import app.init.Initializer;
import app.initialization.interactor.ApplicationInteractor;
import app.initialization.repository.ReaderInitializationRepository;
import app.library.settings.LibrarySettings;
import app.library.sync.LibrarySyncManager;
import app.locale.data.CountryData;
import app.locale.data.DateOptions;
import app.locale.data.ThirdPartyLicenses;
import app.network.zenith.ZenithApiClient;
import app.presenter.ApplicationPresenter;
import app.notifications.PushNotificationManager;
import app.reader.settings.IssueRepository2;
import app.reader.settings.ReaderSettings;
import app.recommendations2.RecommendationRepository;
import app.session.SessionTracker;
import app.share.links.ShareProvider;
import app.billing.google.GoogleBillingRepository;
import app.user.repository.UserManagerRepository;
import di.ResourcesRepositoryFactory;
import di.ConfigurationRepositoryFactory;
import di.RepositoryProvider;
import di.UserManagerRepositoryFactory;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.calnovo.baseapplication.common.data.database.mapper.CydenexDatabaseConverter;
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.home.service.RefreshServiceConnection;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import com.calnovo.baseapplication.initialization.presentation.view.ApplicationPresenterInjector;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build because the constructor is private. Each built component
 * owns its own set of memoized providers, so two components never share the objects they create.
 */
public final class DaggerApplicationComponent implements AppComponent {
  /**
   * One of three SharedPreferences bindings. This one comes from applicationModule using the
   * application context and feeds only provideUserRepositoryProvider.
   * providesUserPreferencesProvider and providesSessionPreferencesProvider come from
   * androidResourcesModule instead.
   */
  private Provider<SharedPreferences> providePreferencesProvider;

  private Provider<ContentResolver> providesContentResolverProvider;

  private Provider<NotificationManagerCompat> provideNotificationManagerCompatProvider;

  private Provider<Resources> providesResourcesProvider;

  /**
   * Boxed project id shared by the logger, catalog, authentication, commerce and entitlement
   * factories; getProjectId unboxes it.
   */
  private Provider<Integer> provideProjectIdProvider;

  /**
   * Root of most applicationModule bindings: the id, logger, network adapter, database helper,
   * notification, billing and connectivity factories all take this provider.
   */
  private Provider<AppComponentHost> provideCalnovoApplicationContextProvider;

  /**
   * Boxed application id used by the catalog, authentication and commerce bindings and unboxed by
   * getApplicationId.
   */
  private Provider<Integer> provideApplicationIdProvider;

  /**
   * Boxed directory id used by the catalog binding and
   * provideGigyaZenithAuthenticationApiRepositoryProvider, and unboxed by getDirectoryId.
   */
  private Provider<Integer> provideDirectoryIdProvider;

  /**
   * User preferences from androidResourcesModule. The user manager, reader settings and library
   * settings factories take this provider, and it is also exposed through provideUserPreferences
   * and AndroidResourceComponentImpl.
   */
  private Provider<SharedPreferences> providesUserPreferencesProvider;

  private Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfigProvider;

  /**
   * Configuration repository built from Resources plus FirebaseRemoteConfig. It is the most widely
   * shared dependency in initialize, reaching the user manager, reader, sharing, interactor,
   * settings, library and billing bindings.
   */
  private Provider<ConfigurationRepository> provideConfigurationRepositoryProvider;

  /**
   * User manager shared by the reader initialization, archive, application interactor, session
   * tracker, tracking and recommendation bindings, and returned by both userManagerRepository and
   * ConfigurationComponentImpl.
   */
  private Provider<UserManagerRepository> provideUserManagerProvider;

  private Provider<IssueRepository2> provideCalnovoSdkRepositoryProvider;

  private Provider<ReaderSettings>
      provideReaderConfigurationRepositoryProvider;

  private Provider<ResourcesRepository> provideResourcesRepositoryProvider;

  private Provider<AnalyticsRepository> provideCalnovoAnalyticsRepositoryProvider;

  private Provider<ShareProvider> provideSharingRepositoryProvider;

  private Provider<FirebaseNaturalLanguage>
      provideFirebaseNaturalLanguageProvider;

  private Provider<app.initialization.repository.ReaderInitializationRepository>
      provideCalnovoReaderInitializationRepositoryProvider;

  private Provider<LoggerToggle> provideCalnovoLoggerProvider;

  /**
   * Network client shared, directly or through the catalog binding, by every binding built from
   * webserviceModule2. It depends on the logger toggle, so that toggle must be assigned first.
   */
  private Provider<ZenithApiClient> provideRetrofitAdapterProvider;

  /**
   * Catalog API binding. Besides its own accessor, it is the source for both the archive network
   * binding and provideArticlesRepositoryProvider, so those work against this same instance.
   */
  private Provider<CatalogApi> provideNewsstandsRepositoryProvider;

  private Provider<ArchiveApi> provideArchiveNetworkRepositoryProvider;

  /**
   * One database helper instance shared by the library issue, user and country consent DAO
   * bindings.
   */
  private Provider<DatabaseHelper2> getDatabaseHelperProvider;

  private Provider<CydenexDatabaseConverter> providesCydenexDatabaseConverterProvider;

  private Provider<LibraryIssueDao>
      provideNewsstandsDatabaseRepositoryProvider;

  private Provider<ArchiveSyncer> provideArchiveInteractorProvider;

  private Provider<LibrarySyncManager> provideSyncLibraryServiceRepositoryProvider;

  private Provider<SessionTracker> provideLocalyticsRepositoryProvider;

  private Provider<AnalyticsProvider> provideFirebaseRepositoryProvider;

  private Provider<Initializer> provideBranchIoRepositoryProvider;

  private Provider<UserTracker> provideCrashlyticsRepositoryProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  private Provider<ApplicationInteractor> provideApplicationInteractorProvider;

  private Provider<RefreshServiceConnection> provideConnectivityServiceConnectionProvider;

  private Provider<ApplicationPresenter> provideApplicationPresenterProvider;

  private Provider<UserApi> provideAuthenticationRepositoryProvider;

  private Provider<PaymentApi> provideCommerceRepositoryProvider;

  private Provider<CheckoutApi> provideEntitlementRepositoryProvider;

  private Provider<SubscriptionApi> provideFulfillmentRepositoryProvider;

  private Provider<CoreVersionApi> provideSettingsApiRepositoryProvider;

  private Provider<CountryData> providesCountriesRepositoryProvider;

  private Provider<DateOptions> providesTimesRepositoryProvider;

  private Provider<ThirdPartyLicenses> providesThirdPartyLicenseRepositoryProvider;

  /**
   * First of two separate ArticlesApi bindings. This one is derived from the catalog API, while
   * provideNewsRepositoryProvider is built straight from the network client. articlesRepository
   * and newsRepository therefore return different objects.
   */
  private Provider<ArticlesApi> provideArticlesRepositoryProvider;

  /**
   * Second ArticlesApi binding, built from the network client alone.
   */
  private Provider<ArticlesApi> provideNewsRepositoryProvider;

  private Provider<SettingItemsProvider> provideSettingsConfigurationInteractorProvider;

  private Provider<AuthConfig>
      provideAuthenticationConfigurationInteractorProvider;

  private Provider<LibrarySettings>
      provideLibraryConfigurationRepositoryProvider;

  private Provider<UserDao> provideAuthenticationDatabaseRepositoryProvider;

  private Provider<CountryConsentDao> provideProjectConfigurationRepositoryProvider;

  private Provider<ErrorReporter> provideErrorLogRepositoryProvider;

  private Provider<DeviceInfo> provideAppInformationRepositoryProvider;

  private Provider<ExtendedSignInApi> provideGigyaZenithAuthenticationApiRepositoryProvider;

  private Provider<SignInApi> providePlingAuthenticationApiRepositoryProvider;

  private Provider<PushNotificationManager> providePushNotificationManagerProvider;

  private Provider<AuthAnalyticsTracker> providesTrackingInteractorProvider;

  private Provider<BillingClient> providePricesBillingClientProvider;

  private Provider<GoogleBillingRepository> provideGoogleIapRepositoryProvider;

  private Provider<ConnectivityRepository> provideConnectivityRepositoryProvider;

  private Provider<UserRepository> provideUserRepositoryProvider;

  private Provider<RecommendationRepository> providesRecommendationsRepositoryProvider;

  /**
   * The four id formatter bindings are independent: each comes from applicationModule with no
   * other provider, and each is returned by its own accessor.
   */
  private Provider<Auth0IdFormatter> provideAuth0RemoteIdFormatterProvider;

  private Provider<PassThroughIdFormatter> provideFhRemoteIdFormatterProvider;

  private Provider<RawIdFormatter> provideGigyaRemoteIdFormatterProvider;

  private Provider<PlainIdFormatter> provideUnknownRemoteIdFormatterProvider;

  /**
   * NewsstandsConverter binding from applicationModule. It is distinct from
   * providesCydenexDatabaseConverterProvider, which has another type, comes from databaseModule
   * and feeds the library issue DAO.
   */
  private Provider<NewsstandsConverter> providesCydenexConverterProvider;

  /**
   * Session preferences from androidResourcesModule, reachable only through
   * AndroidResourceComponentImpl.providesSessionPreferences.
   */
  private Provider<SharedPreferences> providesSessionPreferencesProvider;

  /**
   * Reached only from Builder.build, which has already checked or defaulted every module, so none
   * of the nine arguments is null here. The second parameter is app.di.ApplicationModule2, a
   * different class from the first despite sharing its simple name.
   */
  private DaggerApplicationComponent(final ApplicationModule2 applicationModule,
      final app.di.ApplicationModule2 initializationModule,
      final RepositoryModule2 webserviceModule2,
      final DatabaseModule2 databaseModule, final RepositoryModule resourcesModule2,
      final ConfigurationModule settingsConfigurationModule, final ConnectivityServiceModule connectivityServiceModule, final di.RepositoryModule configurationModule,
      final AppModule androidResourcesModule) {
    initialize(applicationModule, initializationModule, webserviceModule2, databaseModule, resourcesModule2, settingsConfigurationModule, connectivityServiceModule, configurationModule, androidResourcesModule);
  }

  /**
   * Entry point. A new Builder starts with all nine module fields null; callers set modules on it
   * and then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory captures the current value of the provider fields passed to
   * it, so a dependency's field must already be assigned when the factory is created; otherwise
   * the factory would be handed null. DoubleCheck defers calling the wrapped factory until the
   * first get(), so this method only wires providers. The unchecked suppression applies to this
   * method alone.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule2 applicationModule,
      final app.di.ApplicationModule2 initializationModule,
      final RepositoryModule2 webserviceModule2,
      final DatabaseModule2 databaseModule, final RepositoryModule resourcesModule2,
      final ConfigurationModule settingsConfigurationModule, final ConnectivityServiceModule connectivityServiceModule, final di.RepositoryModule configurationModule,
      final AppModule androidResourcesModule) {
    // Assigned first because the three id bindings, and most applicationModule factories after
    // them, take this provider.
    this.provideCalnovoApplicationContextProvider = DoubleCheck.provider(CalnovoApplicationContextFactory.create(applicationModule));
    // The project, application and directory ids are each derived from the application context and
    // cached after the first read.
    this.provideProjectIdProvider = DoubleCheck.provider(ProjectIdFactory.create(applicationModule, this.provideCalnovoApplicationContextProvider));
    this.provideApplicationIdProvider = DoubleCheck.provider(ApplicationIdFactory.create(applicationModule, this.provideCalnovoApplicationContextProvider));
    this.provideDirectoryIdProvider = DoubleCheck.provider(DirectoryIdFactory.create(applicationModule, this.provideCalnovoApplicationContextProvider));
    this.providesUserPreferencesProvider = DoubleCheck.provider(UserPreferencesFactory.create(androidResourcesModule));
    this.providesResourcesProvider = DoubleCheck.provider(ResourcesFactory.create(androidResourcesModule));
    this.provideFirebaseRemoteConfigProvider = DoubleCheck.provider(FirebaseRemoteConfigFactory.create(applicationModule));
    // Needs Resources and FirebaseRemoteConfig, so both of those providers are assigned on the
    // lines just above.
    this.provideConfigurationRepositoryProvider = DoubleCheck
        .provider(ConfigurationRepositoryFactory
            .create(configurationModule, this.providesResourcesProvider,
                this.provideFirebaseRemoteConfigProvider));
    this.providesContentResolverProvider = DoubleCheck.provider(ContentResolverFactory.create(androidResourcesModule));
    // Combines user preferences, configuration and the content resolver; the content resolver
    // provider is assigned immediately before for that reason.
    this.provideUserManagerProvider = DoubleCheck.provider(UserManagerRepositoryFactory
        .create(configurationModule, this.providesUserPreferencesProvider,
            this.provideConfigurationRepositoryProvider, this.providesContentResolverProvider));
    this.provideCalnovoSdkRepositoryProvider = DoubleCheck.provider(SdkRepositoryFactory.create(applicationModule));
    // Reader settings draw on five providers, including the SDK repository assigned on the line
    // above.
    this.provideReaderConfigurationRepositoryProvider = DoubleCheck.provider(ReaderConfigurationRepositoryFactory.create(applicationModule, this.provideConfigurationRepositoryProvider, this.providesContentResolverProvider, this.providesUserPreferencesProvider, this.provideCalnovoSdkRepositoryProvider));
    this.provideResourcesRepositoryProvider = DoubleCheck.provider(ResourcesRepositoryFactory.create(configurationModule, this.providesResourcesProvider));
    this.provideCalnovoAnalyticsRepositoryProvider = DoubleCheck.provider(AnalyticsRepositoryFactory.create(applicationModule, this.provideCalnovoApplicationContextProvider));
    this.provideSharingRepositoryProvider = DoubleCheck.provider(SharingRepositoryFactory.create(applicationModule, this.provideConfigurationRepositoryProvider, this.provideCalnovoAnalyticsRepositoryProvider));
    this.provideFirebaseNaturalLanguageProvider = DoubleCheck.provider(FirebaseNaturalLanguageFactory.create(applicationModule));
    // Reader initialization needs the user manager, reader settings, configuration, resources
    // repository, sharing and natural-language providers, so all of them are assigned before this
    // line.
    this.provideCalnovoReaderInitializationRepositoryProvider = DoubleCheck.provider(ReaderInitializationRepositoryFactory.create(initializationModule, this.provideUserManagerProvider, this.provideReaderConfigurationRepositoryProvider, this.provideConfigurationRepositoryProvider, this.provideResourcesRepositoryProvider, this.provideSharingRepositoryProvider, this.provideFirebaseNaturalLanguageProvider));
    // The logger toggle depends on the context and the project id, and the network client on the
    // next line depends on this toggle.
    this.provideCalnovoLoggerProvider = DoubleCheck.provider(LoggerToggleFactory.create(applicationModule, this.provideCalnovoApplicationContextProvider, this.provideProjectIdProvider));
    this.provideRetrofitAdapterProvider = DoubleCheck.provider(RetrofitAdapterFactory.create(applicationModule, this.provideCalnovoApplicationContextProvider, this.provideCalnovoLoggerProvider));
    // Catalog API built from the network client and all three ids. It must precede the archive
    // network and articles bindings that take it.
    this.provideNewsstandsRepositoryProvider = DoubleCheck.provider(NewsstandsRepositoryFactory.create(webserviceModule2, this.provideRetrofitAdapterProvider, this.provideProjectIdProvider, this.provideApplicationIdProvider, this.provideDirectoryIdProvider));
    // The archive network binding wraps the catalog provider, so archive traffic goes through the
    // same catalog instance.
    this.provideArchiveNetworkRepositoryProvider = DoubleCheck.provider(ArchiveNetworkRepositoryFactory.create(applicationModule, this.provideNewsstandsRepositoryProvider));
    this.getDatabaseHelperProvider = DoubleCheck.provider(DatabaseHelperFactory.create(applicationModule, this.provideCalnovoApplicationContextProvider));
    this.providesCydenexDatabaseConverterProvider = DoubleCheck.provider(CydenexDatabaseConverterFactory.create(databaseModule));
    // The library issue DAO joins the shared database helper with the database converter; both
    // providers are assigned on the two lines above.
    this.provideNewsstandsDatabaseRepositoryProvider = DoubleCheck.provider(NewsstandsDatabaseRepositoryFactory.create(databaseModule, this.getDatabaseHelperProvider, this.providesCydenexDatabaseConverterProvider));
    // The archive syncer combines network archive access, the library issue DAO, analytics and the
    // user manager.
    this.provideArchiveInteractorProvider = DoubleCheck.provider(ArchiveInteractorFactory.create(applicationModule, this.provideArchiveNetworkRepositoryProvider, this.provideNewsstandsDatabaseRepositoryProvider, this.provideCalnovoAnalyticsRepositoryProvider, this.provideUserManagerProvider));
    this.provideSyncLibraryServiceRepositoryProvider = DoubleCheck.provider(SyncLibraryServiceRepositoryFactory.create(applicationModule, this.provideCalnovoApplicationContextProvider));
    this.provideLocalyticsRepositoryProvider = DoubleCheck.provider(LocalyticsRepositoryFactory.create(applicationModule, this.provideCalnovoApplicationContextProvider, this.provideUserManagerProvider));
    this.provideFirebaseRepositoryProvider = DoubleCheck.provider(FirebaseRepositoryFactory.create(applicationModule, this.provideCalnovoApplicationContextProvider));
    this.provideBranchIoRepositoryProvider = DoubleCheck.provider(BranchIoRepositoryFactory.create(applicationModule, this.provideCalnovoApplicationContextProvider));
    this.provideCrashlyticsRepositoryProvider = DoubleCheck.provider(CrashlyticsRepositoryFactory.create(applicationModule));
    this.provideCoroutineDispatchersProvider = DoubleCheck.provider(CoroutineDispatchersFactory.create(applicationModule));
    // The application interactor takes ten providers: reader initialization, user manager, archive
    // syncer, library sync, session tracker, analytics provider, initializer, user tracker,
    // configuration and coroutine dispatchers. Every one of them is assigned above this line.
    this.provideApplicationInteractorProvider = DoubleCheck.provider(ApplicationInteractorFactory.create(initializationModule, this.provideCalnovoReaderInitializationRepositoryProvider, this.provideUserManagerProvider, this.provideArchiveInteractorProvider, this.provideSyncLibraryServiceRepositoryProvider, this.provideLocalyticsRepositoryProvider, this.provideFirebaseRepositoryProvider, this.provideBranchIoRepositoryProvider, this.provideCrashlyticsRepositoryProvider, this.provideConfigurationRepositoryProvider, this.provideCoroutineDispatchersProvider));
    // The presenter depends only on the interactor provider; injectCalnovoApplication is its only
    // reader.
    this.provideApplicationPresenterProvider = DoubleCheck.provider(ApplicationPresenterFactory.create(initializationModule, this.provideApplicationInteractorProvider));
    // The refresh service connection is built from its own module with no other dependency.
    this.provideConnectivityServiceConnectionProvider = DoubleCheck.provider(ConnectivityServiceConnectionFactory.create(connectivityServiceModule));
    // These web-service bindings differ in the ids they need. Authentication and commerce take the
    // project and application ids, entitlement takes only the project id, and fulfillment and
    // settings take only the network client.
    this.provideAuthenticationRepositoryProvider = DoubleCheck.provider(AuthenticationRepositoryFactory.create(webserviceModule2, this.provideRetrofitAdapterProvider, this.provideProjectIdProvider, this.provideApplicationIdProvider));
    this.provideCommerceRepositoryProvider = DoubleCheck.provider(CommerceRepositoryFactory.create(webserviceModule2, this.provideRetrofitAdapterProvider, this.provideProjectIdProvider, this.provideApplicationIdProvider));
    this.provideEntitlementRepositoryProvider = DoubleCheck.provider(EntitlementRepositoryFactory.create(webserviceModule2, this.provideRetrofitAdapterProvider, this.provideProjectIdProvider));
    this.provideFulfillmentRepositoryProvider = DoubleCheck.provider(FulfillmentRepositoryFactory.create(webserviceModule2, this.provideRetrofitAdapterProvider));
    this.provideSettingsApiRepositoryProvider = DoubleCheck.provider(SettingsApiRepositoryFactory.create(webserviceModule2, this.provideRetrofitAdapterProvider));
    // Countries, time options and third-party licenses are all read through the same shared
    // Resources provider.
    this.providesCountriesRepositoryProvider = DoubleCheck.provider(CountriesRepositoryFactory.create(resourcesModule2, this.providesResourcesProvider));
    this.providesTimesRepositoryProvider = DoubleCheck.provider(TimesRepositoryFactory.create(resourcesModule2, this.providesResourcesProvider));
    this.providesThirdPartyLicenseRepositoryProvider = DoubleCheck.provider(ThirdPartyLicenseRepositoryFactory.create(resourcesModule2, this.providesResourcesProvider));
    // Built from the catalog provider rather than the network client, unlike the news binding on
    // the next line.
    this.provideArticlesRepositoryProvider = DoubleCheck.provider(ArticlesRepositoryFactory.create(webserviceModule2, this.provideNewsstandsRepositoryProvider));
    this.provideNewsRepositoryProvider = DoubleCheck.provider(NewsRepositoryFactory.create(webserviceModule2, this.provideRetrofitAdapterProvider));
    // The settings item provider and the authentication config both rest on the configuration
    // repository. The first also takes Resources, and the second takes the resources repository.
    this.provideSettingsConfigurationInteractorProvider = DoubleCheck.provider(SettingsConfigurationInteractorFactory.create(settingsConfigurationModule, this.providesResourcesProvider, this.provideConfigurationRepositoryProvider));
    this.provideAuthenticationConfigurationInteractorProvider = DoubleCheck.provider(AuthenticationConfigurationInteractorFactory.create(settingsConfigurationModule, this.provideConfigurationRepositoryProvider, this.provideResourcesRepositoryProvider));
    // Library settings combine user preferences with configuration.
    this.provideLibraryConfigurationRepositoryProvider = DoubleCheck.provider(LibraryConfigurationRepositoryFactory.create(applicationModule, this.providesUserPreferencesProvider, this.provideConfigurationRepositoryProvider));
    // The user DAO and the country consent DAO reuse the single database helper instance.
    this.provideAuthenticationDatabaseRepositoryProvider = DoubleCheck.provider(AuthenticationDatabaseRepositoryFactory.create(databaseModule, this.getDatabaseHelperProvider));
    this.provideProjectConfigurationRepositoryProvider = DoubleCheck.provider(ProjectConfigurationRepositoryFactory.create(databaseModule, this.getDatabaseHelperProvider));
    this.provideErrorLogRepositoryProvider = DoubleCheck.provider(ErrorLogRepositoryFactory.create(applicationModule));
    this.provideAppInformationRepositoryProvider = DoubleCheck.provider(AppInformationRepositoryFactory.create(applicationModule, this.provideCalnovoApplicationContextProvider));
    // This sign-in API is the only network binding that takes the directory id.
    this.provideGigyaZenithAuthenticationApiRepositoryProvider = DoubleCheck.provider(GigyaZenithAuthenticationApiRepositoryFactory.create(webserviceModule2, this.provideRetrofitAdapterProvider, this.provideDirectoryIdProvider));
    this.providePlingAuthenticationApiRepositoryProvider = DoubleCheck.provider(PlingAuthenticationApiRepositoryFactory.create(webserviceModule2, this.provideRetrofitAdapterProvider));
    // The notification manager is assigned just before the push notification manager because it is
    // one of that manager's dependencies.
    this.provideNotificationManagerCompatProvider = DoubleCheck.provider(NotificationManagerCompatFactory.create(applicationModule, this.provideCalnovoApplicationContextProvider));
    this.providePushNotificationManagerProvider = DoubleCheck.provider(PushNotificationManagerFactory.create(applicationModule, this.provideCalnovoApplicationContextProvider, this.providesResourcesProvider, this.provideNotificationManagerCompatProvider));
    this.providesTrackingInteractorProvider = DoubleCheck.provider(TrackingInteractorFactory.create(applicationModule, this.provideUserManagerProvider, this.provideCalnovoAnalyticsRepositoryProvider));
    // The billing client must exist before the IAP repository on the next line, which also reads
    // configuration; billingClient() returns this same client.
    this.providePricesBillingClientProvider = DoubleCheck.provider(PricesBillingClientFactory.create(applicationModule, this.provideCalnovoApplicationContextProvider));
    this.provideGoogleIapRepositoryProvider = DoubleCheck.provider(GoogleIapRepositoryFactory.create(applicationModule, this.provideCalnovoApplicationContextProvider, this.providePricesBillingClientProvider, this.provideConfigurationRepositoryProvider));
    this.provideConnectivityRepositoryProvider = DoubleCheck.provider(ConnectivityRepositoryFactory.create(applicationModule, this.provideCalnovoApplicationContextProvider));
    // These preferences are assigned here, immediately before their single consumer, the user
    // repository.
    this.providePreferencesProvider = DoubleCheck.provider(PreferencesFactory.create(applicationModule, this.provideCalnovoApplicationContextProvider));
    this.provideUserRepositoryProvider = DoubleCheck.provider(UserRepositoryFactory.create(applicationModule, this.providePreferencesProvider));
    this.providesRecommendationsRepositoryProvider = DoubleCheck.provider(RecommendationsRepositoryFactory.create(applicationModule, this.provideUserManagerProvider));
    this.provideAuth0RemoteIdFormatterProvider = DoubleCheck.provider(Auth0RemoteIdFormatterFactory.create(applicationModule));
    this.provideFhRemoteIdFormatterProvider = DoubleCheck.provider(FhRemoteIdFormatterFactory.create(applicationModule));
    this.provideGigyaRemoteIdFormatterProvider = DoubleCheck.provider(GigyaRemoteIdFormatterFactory.create(applicationModule));
    this.provideUnknownRemoteIdFormatterProvider = DoubleCheck.provider(UnknownRemoteIdFormatterFactory.create(applicationModule));
    this.providesCydenexConverterProvider = DoubleCheck.provider(NewsstandsConverterFactory.create(applicationModule));
    // Session preferences come from androidResourcesModule, like the user preferences and
    // Resources bindings.
    this.providesSessionPreferencesProvider = DoubleCheck.provider(SessionPreferencesFactory.create(androidResourcesModule));
  }

  @Override
  public void inject(final BaseActivity2 activity) {}

  /**
   * Any CalnovoApplication passed here receives the same memoized presenter, because the presenter
   * provider caches its first result.
   */
  @Override
  public void inject(final CalnovoApplication target) {
    injectCalnovoApplication(target);
  }

  /**
   * Returns the same context object that the factories in initialize were wired with.
   */
  @Override
  public AppComponentHost app() {
    return provideCalnovoApplicationContextProvider.get();
  }

  @Override
  public ArchiveSyncer archiveInteractor() {
    return provideArchiveInteractorProvider.get();
  }

  public ArchiveApi archiveNetworkRepository() {
    return provideArchiveNetworkRepositoryProvider.get();
  }

  @Override
  public ArticlesApi articlesRepository() {
    return provideArticlesRepositoryProvider.get();
  }

  @Override
  public SignInApi auth0AuthenticationApiRepository() {
    return providePlingAuthenticationApiRepositoryProvider.get();
  }

  @Override
  public UserApi authenticationBackendRepository() {
    return provideAuthenticationRepositoryProvider.get();
  }

  @Override
  public AuthConfig authenticationConfigurationInteractor() {
    return provideAuthenticationConfigurationInteractorProvider.get();
  }

  @Override
  public UserDao authenticationDatabaseRepository() {
    return provideAuthenticationDatabaseRepositoryProvider.get();
  }

  /**
   * Returns the same BillingClient instance that googleIapRepository was built with.
   */
  public BillingClient billingClient() {
    return providePricesBillingClientProvider.get();
  }

  @Override
  public PaymentApi commerceApiRepository() {
    return provideCommerceRepositoryProvider.get();
  }

  @Override
  public ConfigurationRepository configurationRepository() {
    return provideConfigurationRepositoryProvider.get();
  }

  @Override
  public ConnectivityRepository connectivityRepository() {
    return provideConnectivityRepositoryProvider.get();
  }

  @Override
  public RefreshServiceConnection connectivityServiceConnection() {
    return provideConnectivityServiceConnectionProvider.get();
  }

  @Override
  public CountryData countriesRepository() {
    return providesCountriesRepositoryProvider.get();
  }

  @Override
  public CheckoutApi entitlementApiRepository() {
    return provideEntitlementRepositoryProvider.get();
  }

  @Override
  public SubscriptionApi fulfillmentApiRepository() {
    return provideFulfillmentRepositoryProvider.get();
  }

  /**
   * Creates a new wrapper on each call, but every wrapper reads this component's providers. Two
   * calls give two ScreenMarker objects whose providesResources() return the same Resources.
   */
  @Override
  public ScreenMarker getAndroidResourceBaseComponent() {
    return new AndroidResourceComponentImpl();
  }

  /**
   * Unboxes the cached Integer. If the provider holds 42, every call returns 42 while the factory
   * runs only once. A null Integer would make intValue() throw NullPointerException.
   */
  @Override
  public int getApplicationId() {
    return provideApplicationIdProvider.get().intValue();
  }

  /**
   * Also a new wrapper per call. Its three methods return the same instances as
   * configurationRepository(), userManagerRepository() and resourcesRepository().
   */
  @Override
  public RepositoryProvider getConfigurationBaseComponent() {
    return new ConfigurationComponentImpl();
  }

  /**
   * Unboxes the cached directory id in the same way as getApplicationId, with the same
   * NullPointerException on a null Integer.
   */
  @Override
  public int getDirectoryId() {
    return provideDirectoryIdProvider.get().intValue();
  }

  /**
   * Unboxes the cached project id, which is the same value the logger, catalog, authentication,
   * commerce and entitlement bindings received.
   */
  @Override
  public int getProjectId() {
    return provideProjectIdProvider.get().intValue();
  }

  @Override
  public ExtendedSignInApi gigyaZenithAuthenticationApiRepository() {
    return provideGigyaZenithAuthenticationApiRepositoryProvider.get();
  }

  @Override
  public GoogleBillingRepository googleIapRepository() {
    return provideGoogleIapRepositoryProvider.get();
  }

  @Override
  public LibrarySettings libraryConfigurationRepository() {
    return provideLibraryConfigurationRepositoryProvider.get();
  }

  /**
   * Returns the network-client-based ArticlesApi, not the catalog-derived one returned by
   * articlesRepository.
   */
  @Override
  public ArticlesApi newsRepository() {
    return provideNewsRepositoryProvider.get();
  }

  @Override
  public CatalogApi newsstandsBackendRepository() {
    return provideNewsstandsRepositoryProvider.get();
  }

  @Override
  public LibraryIssueDao newsstandsDatabaseRepository() {
    return provideNewsstandsDatabaseRepositoryProvider.get();
  }

  @Override
  public CountryConsentDao projectConfigurationRepository() {
    return provideProjectConfigurationRepositoryProvider.get();
  }

  @Override
  public DeviceInfo provideAppInformationRepository() {
    return provideAppInformationRepositoryProvider.get();
  }

  @Override
  public Auth0IdFormatter provideAuth0RemoteIdFormatter() {
    return provideAuth0RemoteIdFormatterProvider.get();
  }

  @Override
  public CalnovoCoroutineDispatchers provideCoroutineDispatchers() {
    return provideCoroutineDispatchersProvider.get();
  }

  /**
   * Returns the helper that all three DAO bindings share.
   */
  public DatabaseHelper2 provideDatabaseHelper() {
    return getDatabaseHelperProvider.get();
  }

  @Override
  public ErrorReporter provideErrorLogRepository() {
    return provideErrorLogRepositoryProvider.get();
  }

  @Override
  public PassThroughIdFormatter provideFhRemoteIdFormatter() {
    return provideFhRemoteIdFormatterProvider.get();
  }

  @Override
  public RawIdFormatter provideGigyaRemoteIdFormatter() {
    return provideGigyaRemoteIdFormatterProvider.get();
  }

  @Override
  public SessionTracker provideLocalyticsRepository() {
    return provideLocalyticsRepositoryProvider.get();
  }

  @Override
  public NewsstandsConverter provideCydenexConverter() {
    return providesCydenexConverterProvider.get();
  }

  @Override
  public PlainIdFormatter provideUnknownRemoteIdFormatter() {
    return provideUnknownRemoteIdFormatterProvider.get();
  }

  /**
   * Returns the androidResourcesModule user preferences, not the applicationModule preferences
   * behind userRepository or the session preferences.
   */
  public SharedPreferences provideUserPreferences() {
    return providesUserPreferencesProvider.get();
  }

  @Override
  public LoggerToggle provideCalnovoLoggerRepository() {
    return provideCalnovoLoggerProvider.get();
  }

  @Override
  public PushNotificationManager pushNotificationManager() {
    return providePushNotificationManagerProvider.get();
  }

  @Override
  public ReaderSettings readerConfigurationRepository() {
    return provideReaderConfigurationRepositoryProvider.get();
  }

  @Override
  public RecommendationRepository recommendationsRepository() {
    return providesRecommendationsRepositoryProvider.get();
  }

  /**
   * Returns the same Resources that the configuration, resources repository, countries, times,
   * licenses, settings and push bindings were given.
   */
  public Resources resources() {
    return providesResourcesProvider.get();
  }

  @Override
  public ResourcesRepository resourcesRepository() {
    return provideResourcesRepositoryProvider.get();
  }

  /**
   * Returns the shared network client behind every web-service API binding.
   */
  public ZenithApiClient retrofitAdapter() {
    return provideRetrofitAdapterProvider.get();
  }

  @Override
  public CoreVersionApi settingsApiRepository() {
    return provideSettingsApiRepositoryProvider.get();
  }

  @Override
  public SettingItemsProvider settingsConfigurationInteractor() {
    return provideSettingsConfigurationInteractorProvider.get();
  }

  @Override
  public LibrarySyncManager syncLibraryServiceRepository() {
    return provideSyncLibraryServiceRepositoryProvider.get();
  }

  @Override
  public ThirdPartyLicenses thirdPartyLicenseRepository() {
    return providesThirdPartyLicenseRepositoryProvider.get();
  }

  @Override
  public DateOptions timeRepository() {
    return providesTimesRepositoryProvider.get();
  }

  @Override
  public AuthAnalyticsTracker trackingInteractor() {
    return providesTrackingInteractorProvider.get();
  }

  @Override
  public UserManagerRepository userManagerRepository() {
    return provideUserManagerProvider.get();
  }

  /**
   * Backed by providePreferencesProvider, the applicationModule preferences.
   */
  public UserRepository userRepository() {
    return provideUserRepositoryProvider.get();
  }

  @Override
  public AnalyticsRepository calnovoAnalyticsRepository() {
    return provideCalnovoAnalyticsRepositoryProvider.get();
  }

  @Override
  public IssueRepository2 calnovoSdkRepository() {
    return provideCalnovoSdkRepositoryProvider.get();
  }

  /**
   * Hands the memoized presenter to ApplicationPresenterInjector and returns the same instance;
   * inject ignores that return value.
   */
  private CalnovoApplication injectCalnovoApplication(final CalnovoApplication instance) {
    ApplicationPresenterInjector.injectApplicationPresenter(instance, provideApplicationPresenterProvider.get());
    return instance;
  }

  /**
   * Three modules are required: applicationModule, initializationModule and
   * androidResourcesModule. The other six fall back to new no-argument instances in build.
   */
  public static final class Builder {
    private ApplicationModule2 applicationModule;

    private app.di.ApplicationModule2 initializationModule;

    private RepositoryModule2 webserviceModule;

    private DatabaseModule2 databaseModule;

    private RepositoryModule resourcesModule;

    private ConfigurationModule settingsConfigurationModule;

    private ConnectivityServiceModule connectivityServiceModule;

    private di.RepositoryModule configurationModule;

    private AppModule androidResourcesModule;

    private Builder() {
    }

    /**
     * checkNotNull rejects null at set time with a NullPointerException instead of deferring the
     * failure to build. Calling a setter again replaces the earlier module.
     */
    public Builder applicationModule(ApplicationModule2 applicationModule) {
      this.applicationModule = checkNotNull(applicationModule);
      return this;
    }

    /**
     * Takes app.di.ApplicationModule2, a different class from the one accepted by
     * applicationModule.
     */
    public Builder initializationModule(
        app.di.ApplicationModule2 initializationModule) {
      this.initializationModule = checkNotNull(initializationModule);
      return this;
    }

    public Builder webserviceModule(RepositoryModule2 webserviceModule) {
      this.webserviceModule = checkNotNull(webserviceModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule2 databaseModule) {
      this.databaseModule = checkNotNull(databaseModule);
      return this;
    }

    /**
     * Takes the factory-package RepositoryModule; configurationModule takes di.RepositoryModule, a
     * separate class.
     */
    public Builder resourcesModule(RepositoryModule resourcesModule) {
      this.resourcesModule = checkNotNull(resourcesModule);
      return this;
    }

    public Builder settingsConfigurationModule(
        ConfigurationModule settingsConfigurationModule) {
      this.settingsConfigurationModule = checkNotNull(settingsConfigurationModule);
      return this;
    }

    public Builder connectivityServiceModule(
        ConnectivityServiceModule connectivityServiceModule) {
      this.connectivityServiceModule = checkNotNull(connectivityServiceModule);
      return this;
    }

    public Builder configurationModule(di.RepositoryModule configurationModule) {
      this.configurationModule = checkNotNull(configurationModule);
      return this;
    }

    public Builder androidResourcesModule(AppModule androidResourcesModule) {
      this.androidResourcesModule = checkNotNull(androidResourcesModule);
      return this;
    }

    /**
     * Checks run in order: applicationModule, then initializationModule, then, after the six
     * defaults, androidResourcesModule. With all three required modules missing, the
     * IllegalStateException names ApplicationModule2 first.
     */
    public AppComponent build() {
      checkBuilderRequirement(applicationModule, ApplicationModule2.class);
      checkBuilderRequirement(initializationModule, app.di.ApplicationModule2.class);
      // Defaults are stored back into the builder fields, so a second build on the same Builder
      // reuses these module instances while still creating a fresh component.
      if (webserviceModule == null) {
        this.webserviceModule = new RepositoryModule2();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule2();
      }
      if (resourcesModule == null) {
        this.resourcesModule = new RepositoryModule();
      }
      if (settingsConfigurationModule == null) {
        this.settingsConfigurationModule = new ConfigurationModule();
      }
      if (connectivityServiceModule == null) {
        this.connectivityServiceModule = new ConnectivityServiceModule();
      }
      if (configurationModule == null) {
        this.configurationModule = new di.RepositoryModule();
      }
      // Checked after the defaults are assigned. If this module is missing, the builder already
      // holds the six default modules when the exception is thrown.
      checkBuilderRequirement(androidResourcesModule, AppModule.class);
      // Every argument is non-null at this point, which the constructor and initialize rely on.
      return new DaggerApplicationComponent(applicationModule, initializationModule, webserviceModule, databaseModule, resourcesModule, settingsConfigurationModule, connectivityServiceModule, configurationModule, androidResourcesModule);
    }
  }

  /**
   * A non-static inner class, so it reads the enclosing component's providers directly and never
   * holds providers of its own.
   */
  private final class ConfigurationComponentImpl implements RepositoryProvider {
    private ConfigurationComponentImpl() {
    }

    @Override
    public ConfigurationRepository provideConfigurationRepository() {
      return provideConfigurationRepositoryProvider.get();
    }

    @Override
    public UserManagerRepository provideUserManagerRepository() {
      return provideUserManagerProvider.get();
    }

    @Override
    public ResourcesRepository provideResourcesRepository() {
      return provideResourcesRepositoryProvider.get();
    }
  }

  private final class AndroidResourceComponentImpl implements ScreenMarker {
    private AndroidResourceComponentImpl() {
    }

    /**
     * Returns the same user preferences that provideUserPreferences returns.
     */
    public SharedPreferences providesUserPreferences() {
      return providesUserPreferencesProvider.get();
    }

    public Resources providesResources() {
      return providesResourcesProvider.get();
    }

    /**
     * Besides the user manager and reader settings factories, this is the only route to the
     * content resolver binding.
     */
    public ContentResolver providesContentResolver() {
      return providesContentResolverProvider.get();
    }

    /**
     * The only reader of providesSessionPreferencesProvider in this class.
     */
    public SharedPreferences providesSessionPreferences() {
      return providesSessionPreferencesProvider.get();
    }
  }
}
