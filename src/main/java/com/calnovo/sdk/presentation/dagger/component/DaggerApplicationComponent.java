/*
 * Builds and holds the SDK's dependency graph. Each dependency gets one Provider field, made from
 * a module factory and wrapped in DoubleCheck, so the object is created lazily on the first get()
 * and that same instance is returned afterwards for the life of this component. Construction runs
 * Builder.build(), then the private constructor, then initialize(). initialize() assigns the
 * providers so that every provider is assigned before any later factory receives it. Objects leave
 * the graph in two ways: the ApplicationComponent accessor methods, and inject(SdkManager), which
 * fills an SdkManager's fields from the same cached providers.
 */
package com.calnovo.sdk.presentation.dagger.component;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage;
import com.calnovo.sdk.SdkManager;
import com.calnovo.sdk.SdkManager_MembersInjector;
import com.calnovo.sdk.CalnovoApiConfiguration;
import com.calnovo.sdk.CalnovoProAuth;
import com.calnovo.sdk.CalnovoProContent;
import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.CalnovoProPreferences;
import com.calnovo.sdk.CalnovoProReader;
import com.calnovo.sdk.data.database.DatabaseHelper;
import com.calnovo.sdk.data.webservice.OauthApi;
import com.calnovo.sdk.data.webservice.RetrofitAdapter;
import com.calnovo.sdk.data.webservice.TokenManager;
import com.calnovo.sdk.data.webservice.TokenRepository;
import com.calnovo.sdk.domain.SdkContentProvider;
import com.calnovo.sdk.domain.download.DownloadServiceInteractor;
import com.calnovo.sdk.domain.download.DownloaderEngine;
import com.calnovo.sdk.domain.interactor.ArticleInteractor;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.DownloaderInteractor;
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor;
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractor;
import com.calnovo.sdk.domain.repository.ArticleRepository;
import com.calnovo.sdk.domain.repository.BookmarkNetworkRepository;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.IssueRepository;
import com.calnovo.sdk.domain.repository.NotificationRepository;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.domain.repository.ReaderSearchRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor;
import com.calnovo.sdk.html.repository.HtmlRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ArticleRepositoryFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_BookmarkRepositoryFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_GetDatabaseHelperFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_GetFileSystemManagerFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_GetSdkContentProviderFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_IssueRepositoryFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideArticleInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideBookmarkInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideConnectivityRepositoryFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideCoroutineDispatchersFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideDownloadIssueRequestFactoryFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideDownloadServiceInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideDownloaderEngineFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideDownloaderInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideDownloaderLauncherFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideDownloaderListenerInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideFirebaseNaturalLanguageFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideHtmlCleanerInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideHtmlRepositoryFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideIssueReaderInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideLanguageIdentifierManagerFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideNotificationRepositoryFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideOauthApiFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvidePreferencesFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideRetrofitAdapterFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideSdkNavigatorFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideSearchRepositoryFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideSessionManagerFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideTokenUpdaterFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideUserRepositoryFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideCalnovoAnalyticsRepositoryFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideCalnovoApplicationContextFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideCalnovoAuthFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideCalnovoContentFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideCalnovoEngineFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideCalnovoLoggerFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideCalnovoPreferencesFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvideCalnovoReaderFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProviderConfigurationRepositoryFactory;
import com.calnovo.sdk.presentation.dagger.module.ApplicationModule_ProvidesCalnovoApiConfigurationFactory;
import com.calnovo.sdk.presentation.dagger.module.DatabaseModule;
import com.calnovo.sdk.presentation.dagger.module.DatabaseModule_ProvideEngineDatabaseRepositoryFactory;
import com.calnovo.sdk.presentation.download.DownloadIssueRequestFactory;
import com.calnovo.sdk.presentation.download.view.service.DownloaderLauncher;
import com.calnovo.sdk.utils.LanguageIdentifierManager;

import app.analytics2.AnalyticsRepository;
import app.context.logging.LoggerToggle;
import app.coroutine.CalnovoCoroutineDispatchers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every Provider field below is assigned exactly once, in initialize(), and always holds a
 * DoubleCheck wrapper. That is why any two lookups of the same type, through an accessor or
 * through SdkManager injection, yield the same object.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Root of most of the graph: the preferences, navigator, file system, database helper,
   * connectivity and notification providers all take this Application provider.
   */
  private Provider<Application> provideCalnovoApplicationContextProvider;

  private Provider<SharedPreferences> providePreferencesProvider;

  private Provider<RetrofitAdapter> provideRetrofitAdapterProvider;

  private Provider<DatabaseHelper> getDatabaseHelperProvider;

  private Provider<FileSystemRepository> getFileSystemManagerProvider;

  /**
   * Despite the field name, this holds the TokenRepository, which is built from the UserRepository
   * provider.
   */
  private Provider<TokenRepository> provideSessionManagerProvider;

  /**
   * Holds the TokenManager, built from the TokenRepository above. The RetrofitAdapter receives
   * this provider, so the network layer sits downstream of the stored user state.
   */
  private Provider<TokenManager> provideTokenUpdaterProvider;

  private Provider<LoggerToggle> provideCalnovoLoggerProvider;

  private Provider<ConnectivityRepository> provideConnectivityRepositoryProvider;

  private Provider<NotificationRepository> provideNotificationRepositoryProvider;

  private Provider<DownloaderInteractor> provideDownloaderInteractorProvider;

  private Provider<DownloaderListenerInteractor> provideDownloaderListenerInteractorProvider;

  private Provider<SdkNavigator> provideSdkNavigatorProvider;

  /**
   * Field name lacks the usual Provider suffix, but it is a cached provider of SdkContentProvider
   * like the others.
   */
  private Provider<SdkContentProvider> getSdkContentProvider;

  private Provider<ReaderConfigurationRepository> providerConfigurationRepositoryProvider;

  private Provider<CalnovoApiConfiguration> providesCalnovoApiConfigurationProvider;

  private Provider<DownloaderLauncher> provideDownloaderLauncherProvider;

  /**
   * This DownloadServiceInteractor provider is shared by the issue interactor, the engine, the
   * content facade and the auth facade, so all of them drive one download-service instance.
   */
  private Provider<DownloadServiceInteractor> provideDownloadServiceInteractorProvider;

  private Provider<UserRepository> provideUserRepositoryProvider;

  private Provider<IssueRepository> issueRepositoryProvider;

  private Provider<DownloadIssueRequestFactory> provideDownloadIssueRequestFactoryProvider;

  /**
   * Despite the name, this provides an IssueDownloaderInteractor.
   */
  private Provider<IssueDownloaderInteractor> provideIssueReaderInteractorProvider;

  private Provider<ArticleRepository> articleRepositoryProvider;

  private Provider<ArticleInteractor> provideArticleInteractorProvider;

  private Provider<DownloaderEngine> provideDownloaderEngineProvider;

  /**
   * The only binding made from DatabaseModule; every other field comes from ApplicationModule.
   */
  private Provider<DatabaseRepository> provideEngineDatabaseRepositoryProvider;

  private Provider<OauthApi> provideOauthApiProvider;

  private Provider<CalnovoProEngine> provideCalnovoEngineProvider;

  private Provider<AnalyticsRepository> provideCalnovoAnalyticsRepositoryProvider;

  private Provider<HtmlCleanerInteractor> provideHtmlCleanerInteractorProvider;

  private Provider<HtmlRepository> provideHtmlRepositoryProvider;

  private Provider<ReaderSearchRepository> provideSearchRepositoryProvider;

  private Provider<BookmarkNetworkRepository> bookmarkRepositoryProvider;

  private Provider<BookmarkInteractor> provideBookmarkInteractorProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  private Provider<CalnovoProPreferences> provideCalnovoPreferencesProvider;

  private Provider<CalnovoProContent> provideCalnovoContentProvider;

  private Provider<CalnovoProReader> provideCalnovoReaderProvider;

  private Provider<CalnovoProAuth> provideCalnovoAuthProvider;

  private Provider<FirebaseNaturalLanguage> provideFirebaseNaturalLanguageProvider;

  private Provider<LanguageIdentifierManager> provideLanguageIdentifierManagerProvider;

  /**
   * Private, so the Builder is the only way to obtain a component. All wiring is delegated to
   * initialize() so that the constructor stays a single step.
   */
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam,
      DatabaseModule databaseModuleParam) {
    initialize(applicationModuleParam, databaseModuleParam);
  }

  /**
   * Returns a new, empty Builder. An ApplicationModule must be set on it before build() is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters here. Each factory is handed provider fields that were assigned on
   * earlier lines, and a field read before its assignment would still be null, giving that factory
   * a null provider. When adding a binding, place it after everything it depends on. No SDK object
   * is built in this method; only provider wrappers are created. Objects come into being on the
   * first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam,
      final DatabaseModule databaseModuleParam) {
    // Takes only the module, so it is the first assignment; the next several lines depend on it.
    this.provideCalnovoApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCalnovoApplicationContextFactory.create(applicationModuleParam));
    // SharedPreferences are derived from the single Application instance. The UserRepository is
    // built on these preferences, so this line must come before that one.
    this.providePreferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePreferencesFactory.create(applicationModuleParam,
                provideCalnovoApplicationContextProvider));
    this.provideSdkNavigatorProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSdkNavigatorFactory.create(applicationModuleParam,
                provideCalnovoApplicationContextProvider));
    // UserRepository reads from the cached SharedPreferences. It feeds the session, bookmark,
    // issue, article, preferences and auth bindings below.
    this.provideUserRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideUserRepositoryFactory.create(applicationModuleParam,
                providePreferencesProvider));
    this.getFileSystemManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_GetFileSystemManagerFactory.create(applicationModuleParam,
                provideCalnovoApplicationContextProvider));
    // The session/token chain runs SharedPreferences → UserRepository → TokenRepository →
    // TokenManager. Each link must be assigned before the next one, which is why these lines sit
    // here.
    this.provideSessionManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSessionManagerFactory.create(applicationModuleParam,
                provideUserRepositoryProvider));
    this.provideTokenUpdaterProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideTokenUpdaterFactory.create(applicationModuleParam,
                provideSessionManagerProvider));
    // The logger toggle has no dependencies. It is assigned before the RetrofitAdapter, which
    // consumes it.
    this.provideCalnovoLoggerProvider =
        DoubleCheck.provider(ApplicationModule_ProvideCalnovoLoggerFactory.create(applicationModuleParam));
    // Example trace: the first retrofitAdapter() call triggers get() down the chain Application →
    // SharedPreferences → UserRepository → TokenRepository → TokenManager, plus the LoggerToggle,
    // and then builds the adapter. A second call returns that same adapter without rebuilding
    // anything.
    this.provideRetrofitAdapterProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRetrofitAdapterFactory.create(applicationModuleParam,
                provideTokenUpdaterProvider, provideCalnovoLoggerProvider));
    // The bookmark network repository needs both the RetrofitAdapter and the UserRepository, so it
    // follows both of them.
    this.bookmarkRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_BookmarkRepositoryFactory.create(applicationModuleParam,
                provideRetrofitAdapterProvider, provideUserRepositoryProvider));
    // The database helper is built from the Application. The DatabaseModule factory below turns it
    // into the DatabaseRepository.
    this.getDatabaseHelperProvider =
        DoubleCheck.provider(
            ApplicationModule_GetDatabaseHelperFactory.create(applicationModuleParam,
                provideCalnovoApplicationContextProvider));
    // The only use of databaseModuleParam. The resulting DatabaseRepository feeds search, content
    // provider, downloader engine, downloader interactor, bookmark interactor, content facade and
    // SdkManager injection.
    this.provideEngineDatabaseRepositoryProvider =
        DoubleCheck.provider(DatabaseModule_ProvideEngineDatabaseRepositoryFactory.create(databaseModuleParam,
            getDatabaseHelperProvider));
    // The HTML chain runs HtmlRepository → HtmlCleanerInteractor → ReaderSearchRepository. The
    // search repository also needs the database and file-system providers assigned above.
    this.provideHtmlRepositoryProvider =
        DoubleCheck.provider(ApplicationModule_ProvideHtmlRepositoryFactory.create(applicationModuleParam));
    this.provideHtmlCleanerInteractorProvider =
        DoubleCheck.provider(ApplicationModule_ProvideHtmlCleanerInteractorFactory.create(applicationModuleParam,
            provideHtmlRepositoryProvider));
    this.provideSearchRepositoryProvider =
        DoubleCheck.provider(ApplicationModule_ProvideSearchRepositoryFactory.create(applicationModuleParam,
            provideHtmlCleanerInteractorProvider, provideEngineDatabaseRepositoryProvider,
                getFileSystemManagerProvider));
    // SdkContentProvider combines the database, file system and search bindings, so it must follow
    // all three.
    this.getSdkContentProvider =
        DoubleCheck.provider(ApplicationModule_GetSdkContentProviderFactory.create(applicationModuleParam,
            provideEngineDatabaseRepositoryProvider, getFileSystemManagerProvider, provideSearchRepositoryProvider));
    // Connectivity and notification repositories depend only on the Application provider.
    this.provideConnectivityRepositoryProvider =
        DoubleCheck.provider(ApplicationModule_ProvideConnectivityRepositoryFactory.create(applicationModuleParam,
            provideCalnovoApplicationContextProvider));
    this.provideNotificationRepositoryProvider =
        DoubleCheck.provider(ApplicationModule_ProvideNotificationRepositoryFactory.create(applicationModuleParam, provideCalnovoApplicationContextProvider));
    // Both configuration bindings take nothing but the module.
    this.providerConfigurationRepositoryProvider =
        DoubleCheck.provider(ApplicationModule_ProviderConfigurationRepositoryFactory.create(applicationModuleParam));
    this.providesCalnovoApiConfigurationProvider =
        DoubleCheck.provider(ApplicationModule_ProvidesCalnovoApiConfigurationFactory.create(applicationModuleParam));
    // Issue repository calls go through the same cached RetrofitAdapter, and so through the same
    // TokenManager, as the bookmark and OAuth calls.
    this.issueRepositoryProvider =
        DoubleCheck.provider(ApplicationModule_IssueRepositoryFactory.create(applicationModuleParam,
            provideRetrofitAdapterProvider));
    // The request factory depends on the reader configuration, so it follows the configuration
    // assignment.
    this.provideDownloadIssueRequestFactoryProvider =
        DoubleCheck.provider(ApplicationModule_ProvideDownloadIssueRequestFactoryFactory.create(applicationModuleParam
            , providerConfigurationRepositoryProvider));
    this.provideDownloaderLauncherProvider =
        DoubleCheck.provider(ApplicationModule_ProvideDownloaderLauncherFactory.create(applicationModuleParam));
    // Combines connectivity, the content provider, the launcher and the configuration. All four
    // are assigned above, and several later bindings take this provider.
    this.provideDownloadServiceInteractorProvider =
        DoubleCheck.provider(ApplicationModule_ProvideDownloadServiceInteractorFactory.create(
            applicationModuleParam, provideConnectivityRepositoryProvider, getSdkContentProvider,
            provideDownloaderLauncherProvider, providerConfigurationRepositoryProvider));
    // Needs the issue repository, user repository, request factory and download service
    // interactor. It is in turn consumed by the content and reader facades.
    this.provideIssueReaderInteractorProvider =
        DoubleCheck.provider(ApplicationModule_ProvideIssueReaderInteractorFactory.create(
            applicationModuleParam, issueRepositoryProvider, provideUserRepositoryProvider,
            provideDownloadIssueRequestFactoryProvider, provideDownloadServiceInteractorProvider));
    this.articleRepositoryProvider =
        DoubleCheck.provider(ApplicationModule_ArticleRepositoryFactory.create(applicationModuleParam,
            provideRetrofitAdapterProvider));
    // The article interactor uses the same issue repository instance as the issue interactor,
    // together with the article repository and the file system.
    this.provideArticleInteractorProvider =
        DoubleCheck.provider(ApplicationModule_ProvideArticleInteractorFactory.create(
            applicationModuleParam, provideUserRepositoryProvider, issueRepositoryProvider,
            articleRepositoryProvider, getFileSystemManagerProvider));
    // The downloader engine reuses the database, connectivity, file-system and search providers.
    // The DownloaderInteractor on the next line needs this engine.
    this.provideDownloaderEngineProvider =
        DoubleCheck.provider(ApplicationModule_ProvideDownloaderEngineFactory.create(applicationModuleParam,
            provideEngineDatabaseRepositoryProvider, provideConnectivityRepositoryProvider,
                getFileSystemManagerProvider, provideSearchRepositoryProvider));
    this.provideDownloaderInteractorProvider = DoubleCheck.provider(ApplicationModule_ProvideDownloaderInteractorFactory.create(applicationModuleParam,
        provideEngineDatabaseRepositoryProvider, provideDownloaderEngineProvider));
    // The listener interactor takes only the module, so its creation does not depend on any other
    // binding.
    this.provideDownloaderListenerInteractorProvider = DoubleCheck.provider(ApplicationModule_ProvideDownloaderListenerInteractorFactory.create(applicationModuleParam));
    // The OAuth API is built on the shared RetrofitAdapter. Only the auth facade consumes it.
    this.provideOauthApiProvider =
        DoubleCheck.provider(ApplicationModule_ProvideOauthApiFactory.create(applicationModuleParam,
            provideRetrofitAdapterProvider));
    // The engine facade wraps the shared DownloadServiceInteractor.
    this.provideCalnovoEngineProvider =
        DoubleCheck.provider(ApplicationModule_ProvideCalnovoEngineFactory.create(applicationModuleParam,
            provideDownloadServiceInteractorProvider));
    this.provideCalnovoAnalyticsRepositoryProvider =
        DoubleCheck.provider(ApplicationModule_ProvideCalnovoAnalyticsRepositoryFactory.create(applicationModuleParam));
    // The preferences facade needs the engine and analytics bindings, which is why those two are
    // assigned just above it. The bookmark interactor, content facade and SdkManager all take this
    // provider.
    this.provideCalnovoPreferencesProvider =
        DoubleCheck.provider(ApplicationModule_ProvideCalnovoPreferencesFactory.create(applicationModuleParam,
            provideUserRepositoryProvider, provideConnectivityRepositoryProvider,
                provideCalnovoEngineProvider, provideCalnovoAnalyticsRepositoryProvider));
    // The bookmark interactor takes the preferences facade, so it must stay after the preferences
    // assignment.
    this.provideBookmarkInteractorProvider =
        DoubleCheck.provider(ApplicationModule_ProvideBookmarkInteractorFactory.create(
            applicationModuleParam, provideUserRepositoryProvider,
            provideEngineDatabaseRepositoryProvider, bookmarkRepositoryProvider,
            getFileSystemManagerProvider, provideCalnovoPreferencesProvider));
    this.provideCoroutineDispatchersProvider =
        DoubleCheck.provider(ApplicationModule_ProvideCoroutineDispatchersFactory.create(applicationModuleParam));
    // The content facade gathers eight bindings, including the dispatchers assigned just above.
    // The reader facade depends on it, so this line must precede the reader line.
    this.provideCalnovoContentProvider =
        DoubleCheck.provider(ApplicationModule_ProvideCalnovoContentFactory.create(
            applicationModuleParam, provideDownloadServiceInteractorProvider,
            provideIssueReaderInteractorProvider, provideCalnovoPreferencesProvider,
            provideBookmarkInteractorProvider, getSdkContentProvider,
            provideEngineDatabaseRepositoryProvider, getFileSystemManagerProvider,
            provideCoroutineDispatchersProvider));
    // The reader facade receives the content facade provider, so getting the reader also builds
    // the content facade if it does not exist yet.
    this.provideCalnovoReaderProvider =
        DoubleCheck.provider(ApplicationModule_ProvideCalnovoReaderFactory.create(
            applicationModuleParam, provideIssueReaderInteractorProvider,
            provideArticleInteractorProvider, getSdkContentProvider, provideCalnovoContentProvider,
            provideCalnovoAnalyticsRepositoryProvider, provideSearchRepositoryProvider,
            provideSdkNavigatorProvider));
    // The auth facade ties together the token manager, the OAuth API, user state, downloads,
    // analytics, bookmarks and dispatchers. It is the last consumer of the token chain.
    this.provideCalnovoAuthProvider =
        DoubleCheck.provider(ApplicationModule_ProvideCalnovoAuthFactory.create(
            applicationModuleParam, provideTokenUpdaterProvider, provideOauthApiProvider,
            provideUserRepositoryProvider, provideDownloadServiceInteractorProvider,
            provideCalnovoAnalyticsRepositoryProvider, provideBookmarkInteractorProvider,
            provideCoroutineDispatchersProvider));
    // The FirebaseNaturalLanguage instance is cached here and reused by the language identifier
    // binding. A caller of firebaseNaturalLanguage() gets that same object.
    this.provideFirebaseNaturalLanguageProvider =
        DoubleCheck.provider(ApplicationModule_ProvideFirebaseNaturalLanguageFactory.create(applicationModuleParam));
    this.provideLanguageIdentifierManagerProvider =
        DoubleCheck.provider(ApplicationModule_ProvideLanguageIdentifierManagerFactory.create(applicationModuleParam,
            provideFirebaseNaturalLanguageProvider));
  }

  /**
   * Fills nine SdkManager members from the cached providers, in the order shown. The first get()
   * on the reader provider may build the content facade and much of the graph beneath it. Because
   * every provider is memoized, injecting two SdkManager instances gives both the same objects.
   * Returns the instance it was given.
   */
  private SdkManager injectSdkManager(SdkManager instance) {
    SdkManager_MembersInjector.injectReaderManager(instance, provideCalnovoReaderProvider.get());
    SdkManager_MembersInjector.injectContentManager(instance, provideCalnovoContentProvider.get());
    SdkManager_MembersInjector.injectPreferencesManager(instance,
        provideCalnovoPreferencesProvider.get());
    SdkManager_MembersInjector.injectAuthManager(instance, provideCalnovoAuthProvider.get());
    SdkManager_MembersInjector.injectEngineManager(instance, provideCalnovoEngineProvider.get());
    SdkManager_MembersInjector.injectDatabaseRepository(instance, provideEngineDatabaseRepositoryProvider.get());
    SdkManager_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    SdkManager_MembersInjector.injectFileSystemRepository(instance, getFileSystemManagerProvider.get());
    SdkManager_MembersInjector.injectCoroutineDispatchers(instance, provideCoroutineDispatchersProvider.get());
    return instance;
  }

  /**
   * Every accessor below simply calls get() on its cached provider. Repeated calls therefore
   * return one instance, created on the first call.
   */
  @Override
  public Application app() {
    return provideCalnovoApplicationContextProvider.get();
  }

  /**
   * Delegates to injectSdkManager and discards its return value; the passed object is modified in
   * place.
   */
  @Override
  public void inject(SdkManager sdkManager) {
    injectSdkManager(sdkManager);
  }

  /**
   * The same SharedPreferences instance that backs the UserRepository.
   */
  @Override
  public SharedPreferences sharedPreferences() {
    return providePreferencesProvider.get();
  }

  /**
   * The adapter returned here is the one already wired with the TokenManager and the logger
   * toggle, shared with every repository built on it.
   */
  @Override
  public RetrofitAdapter retrofitAdapter() {
    return provideRetrofitAdapterProvider.get();
  }

  @Override
  public FileSystemRepository fileSystemRepository() {
    return getFileSystemManagerProvider.get();
  }

  @Override
  public ConnectivityRepository connectivityRepository() {
    return provideConnectivityRepositoryProvider.get();
  }

  @Override
  public NotificationRepository notificationRepository() {
    return provideNotificationRepositoryProvider.get();
  }

  /**
   * The first call builds the downloader engine and the database repository if they do not exist
   * yet.
   */
  @Override
  public DownloaderInteractor downloaderInteractor() {
    return provideDownloaderInteractorProvider.get();
  }

  /**
   * The method name says manager, but the object is the DownloaderListenerInteractor from its own
   * binding.
   */
  @Override
  public DownloaderListenerInteractor downloaderListenerManager() {
    return provideDownloaderListenerInteractorProvider.get();
  }

  @Override
  public SdkNavigator sdkNavigator() {
    return provideSdkNavigatorProvider.get();
  }

  @Override
  public SdkContentProvider sdkContentProvider() {
    // The same SdkContentProvider instance that the download service, content and reader facades
    // hold.
    return getSdkContentProvider.get();
  }

  @Override
  public ReaderConfigurationRepository configurationRepository() {
    return providerConfigurationRepositoryProvider.get();
  }

  /**
   * The method name keeps the provides prefix of its interface, but it is a plain accessor like
   * the others.
   */
  @Override
  public CalnovoApiConfiguration providesCalnovoApiConfiguration() {
    return providesCalnovoApiConfigurationProvider.get();
  }

  @Override
  public DownloaderLauncher downloaderLauncher() {
    return provideDownloaderLauncherProvider.get();
  }

  @Override
  public DownloadServiceInteractor downloadServiceInteractor() {
    // The single shared download-service instance; a caller sees the same state as the engine,
    // content and auth facades.
    return provideDownloadServiceInteractorProvider.get();
  }

  @Override
  public UserRepository userRepository() {
    return provideUserRepositoryProvider.get();
  }

  @Override
  public IssueRepository issueRepository() {
    return issueRepositoryProvider.get();
  }

  @Override
  public DownloadIssueRequestFactory downloadIssueRequestFactory() {
    return provideDownloadIssueRequestFactoryProvider.get();
  }

  /**
   * Returns the IssueDownloaderInteractor, despite the reader wording in the method name.
   */
  @Override
  public IssueDownloaderInteractor issueReaderInteractor() {
    return provideIssueReaderInteractorProvider.get();
  }

  @Override
  public ArticleRepository articleRepository() {
    return articleRepositoryProvider.get();
  }

  /**
   * The DatabaseRepository created through DatabaseModule; the SdkManager injection receives this
   * same object.
   */
  @Override
  public DatabaseRepository engineDatabaseRepository() {
    return provideEngineDatabaseRepositoryProvider.get();
  }

  @Override
  public CalnovoProEngine calnovoEngine() {
    // The engine facade, also injected into SdkManager and passed to the preferences facade.
    return provideCalnovoEngineProvider.get();
  }

  @Override
  public AnalyticsRepository calnovoAnalyticsRepository() {
    return provideCalnovoAnalyticsRepositoryProvider.get();
  }

  @Override
  public HtmlCleanerInteractor htmlCleanerInteractor() {
    return provideHtmlCleanerInteractorProvider.get();
  }

  /**
   * The network bookmark repository, not the BookmarkInteractor that wraps it.
   */
  @Override
  public BookmarkNetworkRepository bookmarkRepository() {
    return bookmarkRepositoryProvider.get();
  }

  @Override
  public BookmarkInteractor bookmarkInteractor() {
    return provideBookmarkInteractorProvider.get();
  }

  /**
   * The dispatchers object shared with the content and auth facades and with SdkManager.
   */
  @Override
  public CalnovoCoroutineDispatchers readerCoroutinesDispatchers() {
    return provideCoroutineDispatchersProvider.get();
  }

  @Override
  public CalnovoProPreferences calnovoPreferences() {
    return provideCalnovoPreferencesProvider.get();
  }

  @Override
  public CalnovoProContent calnovoContent() {
    return provideCalnovoContentProvider.get();
  }

  /**
   * The first call may also build the content facade, because the reader depends on it.
   */
  @Override
  public CalnovoProReader calnovoReader() {
    return provideCalnovoReaderProvider.get();
  }

  /**
   * The first call pulls in the token chain, OAuth API, bookmarks and download service if they
   * have not been built yet.
   */
  @Override
  public CalnovoProAuth calnovoAuth() {
    return provideCalnovoAuthProvider.get();
  }

  @Override
  public FirebaseNaturalLanguage firebaseNaturalLanguage() {
    return provideFirebaseNaturalLanguageProvider.get();
  }

  /**
   * The manager built on the FirebaseNaturalLanguage instance returned by
   * firebaseNaturalLanguage().
   */
  @Override
  public LanguageIdentifierManager languageIdentifierManager() {
    return provideLanguageIdentifierManagerProvider.get();
  }

  /**
   * Collects the two modules before build(). Setters return this, so calls can be chained.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private DatabaseModule databaseModule;

    private Builder() {
    }

    /**
     * A null argument fails immediately in checkNotNull rather than later during wiring.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Optional; like the other setter, it rejects null immediately.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Fails with an exception if applicationModule was never set, since almost every binding needs
     * it.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      // When no DatabaseModule was supplied, one is created with its no-argument constructor.
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      // Each build() returns a new component with its own providers. Two components therefore
      // never share the cached instances.
      return new DaggerApplicationComponent(applicationModule, databaseModule);
    }
  }
}
