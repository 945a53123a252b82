/*
 * Builds the app-wide dependency graph as provider methods, every one marked @Singleton. Most
 * providers construct a concrete implementation and return it under an interface type, or read a
 * value from the host's resources. @Named qualifiers tell apart three things that share a type:
 * the three resource integers, the two SharedPreferences stores and the billing client. The host
 * passed to the constructor is exposed by provideCalnovoApplicationContext, while most other
 * providers receive a host as a parameter. The billing client is built with a purchases listener
 * and begins connecting before it is returned; both billing listeners only log.
 */
package app.di.factory

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import app.analytics2.AnalyticsRepository
import app.analytics2.UserTracker
import app.analytics.provider.AnalyticsProvider
import e.i.a.b.repository.ResourceAnalyticsRepository
import app.analytics3.AnalyticsTrackerProvider
import app.analytics4.LocalyticsAnalytics
import app.auth.repository.ArchiveNetworkRepository
import app.billing.google.GoogleBillingRepository
import app.billing.sku.GoogleIapRepositoryImpl
import app.component.AppComponentHost
import app.config.model.ConfigurationRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import e.i.b.d.crashlytics.CrashlyticsUserTracker
import app.data.dao.LibraryIssueDao
import app.data.database.cydenex.DatabaseHelper2
import e.i.b.d.a.identifier.Auth0IdFormatter
import e.i.b.d.a.identifier.PassThroughIdFormatter
import e.i.b.d.a.identifier.PlainIdFormatter
import e.i.b.d.a.identifier.RawIdFormatter
import e.i.b.d.init.ApplicationInitializer
import e.i.b.d.a.settings.ReaderPreferencesStore
import e.i.b.d.a.settings.CalnovoSdkRepository
import app.device.info.AppInformationRepository
import app.domain.interactor.ArchiveInteractorImpl
import app.domain.interactor.ArchiveSyncer
import app.domain.interactor.AuthAnalyticsTracker
import app.domain.interactor.AuthAnalyticsTracker2
import app.domain.interactor.ErrorReporter
import app.domain.interactor.ErrorReporter2
import app.entitlement.repository.ArchiveApi
import app.entitlement.repository.CatalogApi
import app.info.device.DeviceInfo
import app.init.Initializer
import app.library.preferences.LibraryPreferences
import app.library.settings.LibrarySettings
import app.sync.library.LibrarySyncManager
import app.library.sync.LibrarySyncManager as SyncLibraryServiceRepository
import app.logging.FileLogger
import app.network.zenith.ZenithApiClient
import app.notifications.PushNotificationManager
import app.reader.settings.IssueRepository2
import app.reader.settings.ReaderSettings
import app.recommendations.RecommendationsRepository
import app.recommendations2.RecommendationRepository
import app.session.SessionTracker
import app.share.ShareManager
import app.share.links.ShareProvider
import app.user.repository.UserManagerRepository
import app.context.logging.LoggerToggle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.audiencemedia.app501.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter
import com.calnovo.sdk.data.connectivity.ConnectivityRepositoryImpl
import com.calnovo.sdk.data.filesystem.UserRepositoryImpl
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.domain.repository.UserRepository
import javax.inject.Named
import javax.inject.Singleton

/**
 * Keeps the host it was built with. Providers that declare their own AppComponentHost parameter
 * use that argument instead of this field. Only provideSharingRepository,
 * provideCalnovoApplicationContext and providesRecommendationsRepository read the field.
 */
@Suppress("TooManyFunctions")
open class ApplicationModule2(
    private val application: AppComponentHost
) {

    @Singleton
    internal fun getDatabaseHelper(application: AppComponentHost): DatabaseHelper2 {
        return DatabaseHelper2(application)
    }

    @Singleton
    fun provideAppInformationRepository(application: AppComponentHost): DeviceInfo {
        return AppInformationRepository(application)
    }

    /**
     * Reads the zenith_application_id integer resource from the host. The qualifier keeps this Int
     * apart from the directory and project ids, which have the same type.
     */
    @Suppress("UNUSED_PARAMETER")
    @Named("applicationId")
    @Singleton
    internal fun provideApplicationId(application: AppComponentHost): Int =
        application.resources.getInteger(R.integer.zenith_application_id)

    @Singleton
    internal fun provideArchiveInteractor(
        archiveNetworkRepository: ArchiveApi,
        newsstandsDatabaseRepository: LibraryIssueDao,
        calnovoAnalyticsRepository: AnalyticsRepository,
        userManagerRepository: UserManagerRepository
    ): ArchiveSyncer {
        return ArchiveInteractorImpl(
            archiveNetworkRepository, newsstandsDatabaseRepository, calnovoAnalyticsRepository,
            userManagerRepository
        )
    }

    @Singleton
    internal fun provideArchiveNetworkRepository(
        newsstandsApiRepository: CatalogApi
    ): ArchiveApi {
        return ArchiveNetworkRepository(newsstandsApiRepository)
    }

    /**
     * Each remote-id formatter provider returns its own concrete class, so a consumer asks for the
     * specific formatter type rather than a shared interface.
     */
    @Singleton
    internal fun provideAuth0RemoteIdFormatter(): Auth0IdFormatter = Auth0IdFormatter()

    /**
     * Constructs a new BillingStateListener on each call. providePricesBillingClient calls this
     * method directly, so the client gets the instance made by that call.
     */
    @Singleton
    internal fun provideBillingClientStateListener(): BillingClientStateListener = BillingStateListener()

    @Singleton
    internal fun provideBranchIoRepository(application: AppComponentHost): Initializer =
        ApplicationInitializer(application)

    @Singleton
    internal fun provideConnectivityRepository(application: AppComponentHost): ConnectivityRepository =
        ConnectivityRepositoryImpl(application)

    @Singleton
    internal fun provideCoroutineDispatchers(): CoroutineDispatchers = CoroutineDispatchers()

    @Singleton
    internal fun provideCrashlyticsRepository(): UserTracker {
        // getInstance can throw when the Crashlytics component is absent. Rather than failing this
        // provider, the exception is logged under the package TAG and the tracker is constructed
        // with null.
        val crashlytics = try {
            FirebaseCrashlytics.getInstance()
        } catch (e: Exception) {
            Log.e(TAG, "FirebaseCrashlytics component is not present.")
            null
        }
        return CrashlyticsUserTracker(crashlytics)
    }

    /**
     * Reads the zenith_directory_id integer resource, kept apart from the other Int ids by its
     * directoryId qualifier.
     */
    @Suppress("UNUSED_PARAMETER")
    @Named("directoryId")
    @Singleton
    internal fun provideDirectoryId(application: AppComponentHost): Int =
        application.resources.getInteger(R.integer.zenith_directory_id)

    @Singleton
    internal fun provideErrorLogRepository(): ErrorReporter = ErrorReporter2()

    @Singleton
    internal fun provideFhRemoteIdFormatter(): PassThroughIdFormatter = PassThroughIdFormatter()

    @Singleton
    internal fun provideFirebaseNaturalLanguage(): FirebaseNaturalLanguage {
        return FirebaseNaturalLanguage.getInstance()
    }

    @Singleton
    internal fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig {
        return FirebaseRemoteConfig.getInstance()
    }

    @Singleton
    internal fun provideFirebaseRepository(
        application: AppComponentHost
    ): AnalyticsProvider = AnalyticsTrackerProvider(application)

    @Singleton
    internal fun provideGigyaRemoteIdFormatter(): RawIdFormatter = RawIdFormatter()

    /**
     * The billing client arrives through the Prices-Billing-Client qualifier that
     * providePricesBillingClient carries, so the repository receives a client on which
     * startConnection has already been called.
     */
    @Singleton
    internal fun provideGoogleIapRepository(
        app: AppComponentHost,
        @Named("Prices-Billing-Client")
        billingClient: BillingClient,
        configurationRepository: ConfigurationRepository
    ): GoogleBillingRepository =
        GoogleIapRepositoryImpl(app, billingClient, configurationRepository)

    /**
     * Takes preferences qualified "calnovo_user_prefs", which is a different store from the
     * unqualified "calnovo_sdk_prefs" one given by providePreferences.
     */
    @Singleton
    internal fun provideLibraryConfigurationRepository(
        @Named("calnovo_user_prefs") preferences: SharedPreferences,
        configurationRepository: ConfigurationRepository
    ): LibrarySettings {
        return LibraryPreferences(configurationRepository, preferences)
    }

    @Singleton
    internal fun provideLocalyticsRepository(
        application: AppComponentHost,
        userManagerRepository: UserManagerRepository
    ): SessionTracker {
        return LocalyticsAnalytics(application, userManagerRepository)
    }

    @Singleton
    internal fun provideNotificationManagerCompat(application: AppComponentHost): NotificationManagerCompat =
        NotificationManagerCompat.from(application)

    /**
     * The unqualified store. The unnamed SharedPreferences parameter of provideUserRepository
     * matches this one.
     */
    @Singleton
    fun providePreferences(application: AppComponentHost): SharedPreferences =
        application.getSharedPreferences("calnovo_sdk_prefs", Context.MODE_PRIVATE)

    /**
     * The client is built with PurchasesListener and pending purchases enabled, then
     * startConnection is called before it is returned. Setup finishes asynchronously, and its
     * result goes to BillingStateListener, which only logs it.
     */
    @Named("Prices-Billing-Client")
    @Singleton
    internal fun providePricesBillingClient(application: AppComponentHost): BillingClient {
        val billingClient = BillingClient
            .newBuilder(application)
            .setListener(providePurchasesUpdatedListener())
            .enablePendingPurchases()
            .build()
        billingClient.startConnection(provideBillingClientStateListener())
        return billingClient
    }

    /**
     * Reads the zenith_project_id integer resource. provideCalnovoLogger takes it through the same
     * projectId qualifier.
     */
    @Suppress("UNUSED_PARAMETER")
    @Named("projectId")
    @Singleton
    internal fun provideProjectId(application: AppComponentHost): Int =
        application.resources.getInteger(R.integer.zenith_project_id)

    /**
     * Returns the single PurchasesListener object, so every call yields the same instance.
     */
    @Singleton
    internal fun providePurchasesUpdatedListener(): PurchasesUpdatedListener = PurchasesListener

    @Singleton
    internal fun providePushNotificationManager(
        application: AppComponentHost,
        resources: Resources,
        notificationManagerCompat: NotificationManagerCompat
    ): PushNotificationManager {
        return PushNotificationManager(application, resources, notificationManagerCompat)
    }

    /**
     * Takes the same calnovo_user_prefs store as provideLibraryConfigurationRepository, so reader
     * and library settings are given one shared preferences file.
     */
    @Singleton
    internal fun provideReaderConfigurationRepository(
        configurationRepository: ConfigurationRepository,
        contentResolver: ContentResolver,
        @Named("calnovo_user_prefs") preferences: SharedPreferences,
        calnovoSdkRepository: IssueRepository2
    ): ReaderSettings {
        return ReaderPreferencesStore(
            configurationRepository,
            contentResolver,
            preferences,
            calnovoSdkRepository
        )
    }

    /**
     * The API client's host comes from the zenith_host string resource. Its logging switch is the
     * LoggerToggle that provideCalnovoLogger builds.
     */
    @Singleton
    internal fun provideRetrofitAdapter(
        application: AppComponentHost, calnovoLoggerRepository: LoggerToggle
    ): ZenithApiClient {
        return ZenithApiClient(
            application.resources.getString(R.string.zenith_host),
            calnovoLoggerRepository
        )
    }

    /**
     * The host handed to ShareManager is the module's constructor field, since this provider has
     * no host parameter.
     */
    @Singleton
    internal fun provideSharingRepository(
        configurationRepository: ConfigurationRepository, calnovoAnalyticsRepository: AnalyticsRepository
    ): ShareProvider {
        return ShareManager(configurationRepository, calnovoAnalyticsRepository, application)
    }

    @Singleton
    internal fun provideSyncLibraryServiceRepository(application: AppComponentHost): SyncLibraryServiceRepository =
        LibrarySyncManager(application)

    @Singleton
    internal fun provideUnknownRemoteIdFormatter(): PlainIdFormatter = PlainIdFormatter()

    /**
     * The unnamed SharedPreferences parameter matches providePreferences, so the user repository
     * works over the calnovo_sdk_prefs store.
     */
    @Singleton
    fun provideUserRepository(sharedPreferences: SharedPreferences): UserRepository =
        UserRepositoryImpl(sharedPreferences)

    @Singleton
    internal fun provideCalnovoAnalyticsRepository(application: AppComponentHost): AnalyticsRepository {
        return ResourceAnalyticsRepository(application)
    }

    /**
     * Exposes the constructor's host so that providers declaring an AppComponentHost parameter can
     * receive it.
     */
    @Singleton
    internal fun provideCalnovoApplicationContext(): AppComponentHost = application

    /**
     * The logger receives the integer read by provideProjectId, matched through the projectId
     * qualifier.
     */
    @Singleton
    internal fun provideCalnovoLogger(
        application: AppComponentHost, @Named("projectId") projectId: Int
    ): LoggerToggle {
        return FileLogger(application, projectId)
    }

    @Singleton
    internal fun provideCalnovoSdkRepository(): IssueRepository2 = CalnovoSdkRepository()

    @Singleton
    internal fun providesCydenexConverter(): NewsstandsConverter = NewsstandsConverter()

    /**
     * The recommendations endpoint is the recommendations_url string resource, read from the
     * constructor's host.
     */
    @Singleton
    internal fun providesRecommendationsRepository(
        userManagerRepository: UserManagerRepository
    ): RecommendationRepository {
        return RecommendationsRepository(userManagerRepository, application.getString(R.string.recommendations_url))
    }

    @Singleton
    internal fun providesTrackingInteractor(
        userManagerRepository: UserManagerRepository,
        calnovoAnalyticsRepository: AnalyticsRepository
    ): AuthAnalyticsTracker {
        return AuthAnalyticsTracker2(userManagerRepository, calnovoAnalyticsRepository)
    }

    /**
     * Both callbacks only log at error level under the Billing IAP tag, without reading the
     * BillingResult.
     */
    private class BillingStateListener : BillingClientStateListener {
        override fun onBillingServiceDisconnected() {
            Log.e("Billing IAP", "onBillingServiceDisconnected")
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            Log.e("Billing IAP", "onBillingSetupFinished")
        }
    }

    /**
     * Logs only the response code; the purchases list, which may be null, is not read.
     */
    private object PurchasesListener : PurchasesUpdatedListener {
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
            Log.e("Billing IAP", "onPurchasesUpdated ${billingResult.responseCode}")
        }
    }
}
