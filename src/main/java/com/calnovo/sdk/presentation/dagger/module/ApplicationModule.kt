/*
 * Wires the SDK's process-wide object graph, where each provider builds one singleton per
 * component from the Application, the two configuration objects, the application id and an
 * optional FirebaseNaturalLanguage held by the module. Credentials flow from SharedPreferences
 * through UserRepository, TokenRepository and TokenManager into RetrofitAdapter, whose CalnovoApi
 * instances back the article, issue and bookmark repositories. Those repositories, the
 * file-system, search and download stack feed the interactors, which in turn feed the public
 * engine, preferences, content, reader and auth managers. DatabaseRepository is bound in
 * DatabaseModule from the DatabaseHelper made here, so both modules must share a component.
 */
package com.calnovo.sdk.presentation.dagger.module

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage
import com.calnovo.sdk.AuthManager
import com.calnovo.sdk.ContentManager
import com.calnovo.sdk.EngineManager
import com.calnovo.sdk.PreferencesManager
import com.calnovo.sdk.ReaderManager
import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.CalnovoProAuth
import com.calnovo.sdk.CalnovoProContent
import com.calnovo.sdk.CalnovoProEngine
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.CalnovoProReader
import com.calnovo.sdk.data.configuration.ReaderConfigurationRepositoryImpl
import com.calnovo.sdk.data.connectivity.ConnectivityRepositoryImpl
import com.calnovo.sdk.data.database.DatabaseHelper
import com.calnovo.sdk.data.filesystem.FileSystemRepositoryImpl
import com.calnovo.sdk.data.filesystem.UserRepositoryImpl
import com.calnovo.sdk.data.notification.NotificationRepositoryImpl
import com.calnovo.sdk.data.webservice.OauthApi
import com.calnovo.sdk.data.webservice.RetrofitAdapter
import com.calnovo.sdk.data.webservice.TokenManager
import com.calnovo.sdk.data.webservice.TokenRepository
import com.calnovo.sdk.data.webservice.TokenRepositoryImpl
import com.calnovo.sdk.data.webservice.CalnovoApi
import com.calnovo.sdk.data.webservice.repository.ArticleRepositoryImpl
import com.calnovo.sdk.data.webservice.repository.BookmarkNetworkRepositoryImpl
import com.calnovo.sdk.data.webservice.repository.IssueRepositoryImpl
import com.calnovo.sdk.domain.SdkContentProvider
import com.calnovo.sdk.domain.download.DownloadServiceInteractor
import com.calnovo.sdk.domain.download.DownloadServiceInteractorImpl
import com.calnovo.sdk.domain.download.DownloaderEngine
import com.calnovo.sdk.domain.interactor.ArticleInteractor
import com.calnovo.sdk.domain.interactor.ArticleInteractorImpl
import com.calnovo.sdk.domain.interactor.ArticleReaderInteractor
import com.calnovo.sdk.domain.interactor.ArticleReaderInteractorImpl
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.interactor.BookmarkInteractorImpl
import com.calnovo.sdk.domain.interactor.DownloaderInteractor
import com.calnovo.sdk.domain.interactor.DownloaderInteractorImpl
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractorImpl
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractor
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractorImpl
import com.calnovo.sdk.domain.interactor.SdkContentProviderImpl
import com.calnovo.sdk.domain.repository.ArticleRepository
import com.calnovo.sdk.domain.repository.BookmarkNetworkRepository
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.IssueRepository
import com.calnovo.sdk.domain.repository.NotificationRepository
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.ReaderSearchRepository
import com.calnovo.sdk.domain.repository.ReaderSearchRepositoryImpl
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractorImpl
import com.calnovo.sdk.html.repository.HtmlRepository
import com.calnovo.sdk.html.repository.HtmlRepositoryImpl
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.common.SdkNavigatorImpl
import com.calnovo.sdk.presentation.download.DownloadIssueRequestFactory
import com.calnovo.sdk.presentation.download.view.service.DownloaderLauncher
import com.calnovo.sdk.presentation.download.view.service.DownloaderLauncherImpl
import com.calnovo.sdk.utils.LanguageIdentifierManager

import app.analytics2.AnalyticsRepository
import app.context.logging.LoggerToggle
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.logging.FileLogger
import e.i.a.b.repository.ResourceAnalyticsRepository

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Constructor values stay fixed for the component's lifetime; when firebaseNaturalLanguage is
 * omitted it stays null, and that null is what provideFirebaseNaturalLanguage hands on.
 */
@Module
internal class ApplicationModule(
    private val app: Application,
    private val calnovoApiConfiguration: CalnovoApiConfiguration,
    private val calnovoConfiguration: CalnovoConfiguration,
    private val applicationId: Int,
    private val firebaseNaturalLanguage: FirebaseNaturalLanguage? = null,
) {

    /**
     * Passes projectId from the API configuration, the same value given to FileLogger and
     * BookmarkInteractorImpl; DatabaseModule wraps this singleton in DatabaseRepositoryImpl.
     */
    @Provides
    @Singleton
    fun getDatabaseHelper(application: Application): DatabaseHelper {
        return DatabaseHelper(
            application = application,
            projectId = calnovoApiConfiguration.projectId,
        )
    }

    /**
     * The Application parameter is satisfied by provideCalnovoApplicationContext, so it is the
     * instance passed to this module's constructor.
     */
    @Provides
    @Singleton
    fun getFileSystemManager(application: Application): FileSystemRepository {
        return FileSystemRepositoryImpl(application)
    }

    /**
     * The search repository it receives is itself built from the same database and file-system
     * singletons, so all three share one underlying storage view.
     */
    @Provides
    @Singleton
    fun getSdkContentProvider(
        databaseRepository: DatabaseRepository,
        fileSystemRepository: FileSystemRepository,
        searchRepository: ReaderSearchRepository,
    ): SdkContentProvider =
        SdkContentProviderImpl(databaseRepository, fileSystemRepository, searchRepository)

    /**
     * Exposes the constructor value to other injected classes; providers inside this module read
     * the field directly instead of going through this binding.
     */
    @Provides
    @Singleton
    fun providesCalnovoApiConfiguration(): CalnovoApiConfiguration {
        return calnovoApiConfiguration
    }

    /**
     * Depends on TokenManager, whose chain is TokenRepository, then UserRepository, then
     * SharedPreferences, so the first network repository requested builds that whole chain;
     * logging is toggled by the FileLogger from provideCalnovoLogger.
     */
    @Provides
    @Singleton
    fun provideRetrofitAdapter(
        tokenManager: TokenManager,
        calnovoLoggerRepository: LoggerToggle,
    ): RetrofitAdapter {
        return RetrofitAdapter(
            calnovoApiConfiguration = calnovoApiConfiguration,
            tokenManager = tokenManager,
            calnovoLoggerRepository = calnovoLoggerRepository,
        )
    }

    /**
     * Each of the three network repositories calls createApi with CalnovoApi on the same
     * RetrofitAdapter singleton.
     */
    @Provides
    @Singleton
    fun articleRepository(
        retrofitAdapter: RetrofitAdapter,
    ): ArticleRepository =
        ArticleRepositoryImpl(
            retrofitAdapter.createApi(
                CalnovoApi::class.java,
            ),
        )

    /**
     * This is the only provider that receives applicationId.
     */
    @Provides
    @Singleton
    fun issueRepository(
        retrofitAdapter: RetrofitAdapter,
    ): IssueRepository =
        IssueRepositoryImpl(
            retrofitAdapter.createApi(
                CalnovoApi::class.java,
            ),
            applicationId,
        )

    /**
     * Besides the API, the bookmark repository gets UserRepository for user state.
     */
    @Provides
    @Singleton
    fun bookmarkRepository(
        retrofitAdapter: RetrofitAdapter,
        userRepository: UserRepository,
    ): BookmarkNetworkRepository =
        BookmarkNetworkRepositoryImpl(
            retrofitAdapter.createApi(
                CalnovoApi::class.java,
            ),
            userRepository,
        )

    /**
     * Has no dependencies; the single instance is shared by DownloadServiceInteractor and
     * DownloadIssueRequestFactory.
     */
    @Provides
    @Singleton
    fun providerConfigurationRepository(): ReaderConfigurationRepository {
        return ReaderConfigurationRepositoryImpl()
    }

    @Provides
    @Singleton
    fun provideNotificationRepository(application: Application): NotificationRepository =
        NotificationRepositoryImpl(application)

    /**
     * Backed by the SharedPreferences from providePreferences; token, bookmark, article,
     * issue-download, preferences and auth code all read the same instance.
     */
    @Provides
    @Singleton
    fun provideUserRepository(sharedPreferences: SharedPreferences): UserRepository =
        UserRepositoryImpl(sharedPreferences)

    /**
     * Taken from RetrofitAdapter's oauthApi property rather than from createApi; AuthManager is
     * its consumer.
     */
    @Provides
    @Singleton
    fun provideOauthApi(retrofitAdapter: RetrofitAdapter): OauthApi =
        retrofitAdapter.oauthApi

    /**
     * Receives the whole API configuration, not only projectId.
     */
    @Provides
    @Singleton
    fun provideSessionManager(userRepository: UserRepository): TokenRepository =
        TokenRepositoryImpl(userRepository, calnovoApiConfiguration)

    /**
     * As a singleton, RetrofitAdapter and AuthManager share this one TokenManager.
     */
    @Provides
    @Singleton
    fun provideTokenUpdater(tokenRepository: TokenRepository): TokenManager =
        TokenManager(tokenRepository)

    /**
     * MODE_PRIVATE limits the file to this app; the name comes from SHARED_PREFERENCES_NAME below.
     */
    @Provides
    @Singleton
    fun providePreferences(application: Application): SharedPreferences =
        application.getSharedPreferences(
            SHARED_PREFERENCES_NAME,
            Context.MODE_PRIVATE,
        )

    /**
     * Every provider here that takes an Application parameter receives this constructor value.
     */
    @Provides
    @Singleton
    fun provideCalnovoApplicationContext(): Application =
        app

    /**
     * Combines HTML cleaning with database and file-system access; SdkContentProvider and
     * DownloaderEngine both receive this instance.
     */
    @Provides
    @Singleton
    fun provideSearchRepository(
        htmlCleaner: HtmlCleanerInteractor,
        databaseRepository: DatabaseRepository,
        fileSystemRepository: FileSystemRepository,
    ): ReaderSearchRepository {
        return ReaderSearchRepositoryImpl(htmlCleaner, databaseRepository, fileSystemRepository)
    }

    /**
     * Combines issue fetching, user state, request building and the download service;
     * ContentManager and ReaderManager share this instance.
     */
    @Provides
    @Singleton
    fun provideIssueReaderInteractor(
        issueRepository: IssueRepository,
        userRepository: UserRepository,
        downloadIssueRequestFactory: DownloadIssueRequestFactory,
        downloadServiceInteractor: DownloadServiceInteractor,
    ): IssueDownloaderInteractor =
        IssueDownloaderInteractorImpl(
            issueRepository,
            userRepository,
            downloadIssueRequestFactory,
            downloadServiceInteractor,
        )

    /**
     * Arguments go to DownloaderInteractorImpl in the reverse of this method's parameter order,
     * with engine first.
     */
    @Provides
    @Singleton
    fun provideDownloaderInteractor(
        repository: DatabaseRepository,
        engine: DownloaderEngine,
    ): DownloaderInteractor =
        DownloaderInteractorImpl(engine, repository)

    @Provides
    @Singleton
    fun provideSdkNavigator(application: Application): SdkNavigator =
        SdkNavigatorImpl(application.applicationContext)

    @Provides
    @Singleton
    fun provideConnectivityRepository(application: Application): ConnectivityRepository =
        ConnectivityRepositoryImpl(application.applicationContext)

    /**
     * EngineManager needs only the download service; PreferencesManager takes this engine as a
     * dependency.
     */
    @Provides
    @Singleton
    fun provideCalnovoEngine(downloadServiceInteractor: DownloadServiceInteractor): CalnovoProEngine =
        EngineManager(downloadServiceInteractor)

    /**
     * PreferencesManager is the only consumer of calnovoConfiguration, passed third from the
     * module field.
     */
    @Provides
    @Singleton
    fun provideCalnovoPreferences(
        userRepository: UserRepository,
        connectivityRepository: ConnectivityRepository,
        calnovoProEngine: CalnovoProEngine,
        calnovoAnalyticsRepository: AnalyticsRepository,
    ): CalnovoProPreferences =
        PreferencesManager(
            userRepository,
            connectivityRepository,
            calnovoConfiguration,
            calnovoProEngine,
            calnovoAnalyticsRepository,
        )

    /**
     * Arguments are positional and ordered differently from this method's parameters
     * (databaseRepository third, preferences fourth), so any edit must follow ContentManager's
     * constructor order.
     */
    @Provides
    @Singleton
    fun provideCalnovoContent(
        downloadServiceInteractor: DownloadServiceInteractor,
        issueDownloaderInteractor: IssueDownloaderInteractor,
        preferences: CalnovoProPreferences,
        bookmarkInteractor: BookmarkInteractor,
        sdkContentProvider: SdkContentProvider,
        databaseRepository: DatabaseRepository,
        fileSystemRepository: FileSystemRepository,
        coroutineDispatchers: CoroutineDispatchers,
    ): CalnovoProContent =
        ContentManager(
            downloadServiceInteractor,
            issueDownloaderInteractor,
            databaseRepository,
            preferences,
            sdkContentProvider,
            fileSystemRepository,
            bookmarkInteractor,
            coroutineDispatchers,
        )

    /**
     * Because ReaderManager takes CalnovoProContent, building the reader also builds content,
     * bookmark, preferences, engine and download-service singletons.
     */
    @Provides
    @Singleton
    fun provideCalnovoReader(
        issueDownloaderInteractor: IssueDownloaderInteractor,
        articleInteractor: ArticleInteractor,
        sdkContentProvider: SdkContentProvider,
        contentManager: CalnovoProContent,
        calnovoAnalyticsRepository: AnalyticsRepository,
        searchRepository: ReaderSearchRepository,
        sdkNavigator: SdkNavigator,
    ): CalnovoProReader =
        ReaderManager(
            issueDownloaderInteractor,
            articleInteractor,
            sdkContentProvider,
            contentManager,
            calnovoAnalyticsRepository,
            searchRepository,
            sdkNavigator,
        )

    /**
     * oauthApi is passed fourth, after downloadServiceInteractor, not in this method's parameter
     * order.
     */
    @Provides
    @Singleton
    fun provideCalnovoAuth(
        tokenManager: TokenManager,
        oauthApi: OauthApi,
        userRepository: UserRepository,
        downloadServiceInteractor: DownloadServiceInteractor,
        calnovoAnalyticsRepository: AnalyticsRepository,
        bookmarkInteractor: BookmarkInteractor,
        coroutineDispatchers: CoroutineDispatchers,
    ): CalnovoProAuth =
        AuthManager(
            tokenManager,
            userRepository,
            downloadServiceInteractor,
            oauthApi,
            calnovoAnalyticsRepository,
            bookmarkInteractor,
            coroutineDispatchers,
        )

    /**
     * Writes through FileLogger keyed by the application and projectId; RetrofitAdapter receives
     * it as its LoggerToggle.
     */
    @Provides
    @Singleton
    fun provideCalnovoLogger(): LoggerToggle =
        FileLogger(app, calnovoApiConfiguration.projectId)

    /**
     * Builds the reader interactor from user and file-system repositories only.
     */
    @Provides
    @Singleton
    fun provideFeaturedArticleInteractor(
        userRepository: UserRepository,
        fileSystemRepository: FileSystemRepository,
    ): ArticleReaderInteractor =
        ArticleReaderInteractorImpl(userRepository, fileSystemRepository)

    /**
     * Built on the application context; preferences, reader and auth managers share this analytics
     * instance.
     */
    @Provides
    @Singleton
    fun provideCalnovoAnalyticsRepository(): AnalyticsRepository =
        ResourceAnalyticsRepository(app.applicationContext)

    /**
     * Cleaner wraps the HtmlRepository from provideHtmlRepository; the search repository consumes
     * it.
     */
    @Provides
    @Singleton
    fun provideHtmlCleanerInteractor(html: HtmlRepository): HtmlCleanerInteractor =
        HtmlCleanerInteractorImpl(html)

    @Provides
    @Singleton
    fun provideHtmlRepository(): HtmlRepository =
        HtmlRepositoryImpl()

    /**
     * Combines user, issue and article repositories with file storage; ReaderManager is its
     * consumer.
     */
    @Provides
    @Singleton
    fun provideArticleInteractor(
        userRepository: UserRepository,
        issueRepository: IssueRepository,
        articleRepository: ArticleRepository,
        fileSystemRepository: FileSystemRepository,
    ): ArticleInteractor =
        ArticleInteractorImpl(
            userRepository,
            issueRepository,
            articleRepository,
            fileSystemRepository,
        )

    /**
     * Needs CalnovoProPreferences, so preferences and the engine are built before bookmarks;
     * projectId is appended from the module field.
     */
    @Provides
    @Singleton
    fun provideBookmarkInteractor(
        userRepository: UserRepository,
        databaseRepository: DatabaseRepository,
        bookmarkNetworkRepository: BookmarkNetworkRepository,
        fileSystemRepository: FileSystemRepository,
        calnovoPreferencesManager: CalnovoProPreferences,
    ): BookmarkInteractor =
        BookmarkInteractorImpl(
            userRepository,
            databaseRepository,
            bookmarkNetworkRepository,
            fileSystemRepository,
            calnovoPreferencesManager,
            calnovoApiConfiguration.projectId,
        )

    /**
     * One dispatcher set is shared by ContentManager and AuthManager.
     */
    @Provides
    @Singleton
    fun provideCoroutineDispatchers(): CoroutineDispatchers =
        CoroutineDispatchers()

    @Provides
    @Singleton
    fun provideDownloaderListenerInteractor(): DownloaderListenerInteractor =
        DownloaderListenerInteractorImpl()

    /**
     * Built from connectivity, the launcher and reader configuration; engine, content, auth and
     * issue-download code share it.
     */
    @Provides
    @Singleton
    fun provideDownloadServiceInteractor(
        connectivityRepository: ConnectivityRepository,
        sdkContentProvider: SdkContentProvider,
        downloaderLauncher: DownloaderLauncher,
        readerConfigurationRepository: ReaderConfigurationRepository,
    ): DownloadServiceInteractor =
        DownloadServiceInteractorImpl(
            connectivityRepository,
            downloaderLauncher,
            readerConfigurationRepository,
        )

    /**
     * Owns database, connectivity, file-system and search access for downloads;
     * DownloaderInteractor wraps it.
     */
    @Provides
    @Singleton
    fun provideDownloaderEngine(
        repository: DatabaseRepository,
        connectivityRepository: ConnectivityRepository,
        fileSystemRepository: FileSystemRepository,
        searchRepository: ReaderSearchRepository,
    ): DownloaderEngine =
        DownloaderEngine(
            repository,
            connectivityRepository,
            fileSystemRepository,
            searchRepository,
        )

    @Provides
    @Singleton
    fun provideDownloadIssueRequestFactory(
        readerConfigurationRepository: ReaderConfigurationRepository,
    ): DownloadIssueRequestFactory =
        DownloadIssueRequestFactory(readerConfigurationRepository)

    /**
     * Uses the application context, so the launcher holds no Activity.
     */
    @Provides
    @Singleton
    fun provideDownloaderLauncher(): DownloaderLauncher =
        DownloaderLauncherImpl(app.applicationContext)

    /**
     * Generated graph code passes the bound value from provideFirebaseNaturalLanguage, so the
     * Kotlin default does not apply here.
     */
    @Provides
    @Singleton
    fun provideLanguageIdentifierManager(
        firebaseNaturalLanguage: FirebaseNaturalLanguage? = null
    ): LanguageIdentifierManager =
        LanguageIdentifierManager(app.applicationContext, firebaseNaturalLanguage)

    /**
     * Returns the constructor value, null when the module was built without one.
     */
    @Provides
    @Singleton
    fun provideFirebaseNaturalLanguage(): FirebaseNaturalLanguage? =
        firebaseNaturalLanguage

    private companion object {
        const val SHARED_PREFERENCES_NAME = "calnovo_sdk_prefs"
    }
}
