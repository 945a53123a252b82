package app.di.factory

import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryActionsListener
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryView
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import app.analytics2.AnalyticsRepository
import app.config.model.ConfigurationRepository
import app.data.dao.LibraryIssueDao as NewsstandsDatabaseRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.AycrCommonInteractor
import app.domain.interactor.ArchiveSyncer
import app.domain.interactor.CheckoutInteractor
import app.domain.interactor.CheckoutInteractorImpl
import app.domain.interactor.CommonInteractorImpl
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.LibraryInteractor
import app.domain.interactor.LibraryIssuesInteractorImpl
import app.domain.interactor.LibraryIssuesLoaderImpl
import app.domain.interactor.LibraryIssuesLoaderInteractor
import app.domain.interactor.LibraryIssuesSyncInteractor
import app.domain.interactor.LibraryIssuesSyncInteractorImpl
import app.domain.interactor.RecommendationsInteractor
import app.domain.interactor.RecommendationsInteractorImpl
import app.entitlement.repository.CatalogApi
import app.entitlement.repository.CheckoutApi
import app.library.settings.LibrarySettings
import app.navigation.AppNavigator
import app.reader.settings.IssueRepository2
import app.recommendations2.RecommendationRepository
import app.user.repository.UserManagerRepository
import mylibrary.presenter.MyLibraryIssuesByTitlePresenter

/**
 * Provides injectable objects for library
 * @param view: Library view
 */
class MyLibraryModule2(private val view: LibraryView) {

    /**
     * Creates the Interactor responsible for handling One App Two Subscriptions Rule
     * @param userManagerRepository - User manager repository
     * @param connectivityRepository - Connectivity repository
     * @param calnovoSdkInteractor: Interface in charge of a list of methods for store items like
     * issues, preview assets, stories, ads, videos, etc.
     * @return: AycrCommonInteractor interface
     */
    fun provideAYCRCommonInteractor(
        userManagerRepository: UserManagerRepository,
        connectivityRepository: ConnectivityRepository,
        calnovoSdkInteractor: IssueDownloadManager): AycrCommonInteractor {
        // The three dependencies go to the constructor in the same order they are declared here.
        return CommonInteractorImpl(userManagerRepository, connectivityRepository, calnovoSdkInteractor)
    }

    /**
     * Loads library issues previously synced between backend and the SDK
     * @param libraryIssuesSyncInteractor - Library sync interactor
     * @param archiveInteractor - Interactor to fetch archived items not been synced from backend
     * @param newsstandsDatabaseRepository repository for storing and retrieving issues from database
     * @param userManagerRepository - Repository for holding user data
     */
    fun provideLibraryIssuesLoaderInteractor(
        libraryIssuesSyncInteractor: LibraryIssuesSyncInteractor,
        archiveInteractor: ArchiveSyncer,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
        userManagerRepository: UserManagerRepository
    ): LibraryIssuesLoaderInteractor {
        // This mirrors the loader provider in StoreModule and builds the same implementation with
        // the same argument order.
        return LibraryIssuesLoaderImpl(
            libraryIssuesSyncInteractor,
            archiveInteractor,
            newsstandsDatabaseRepository,
            userManagerRepository)
    }

    /**
     * Provides library issues synchronization strategy with the sdk and backend
     * @param newsstandsApiRepository - Repository for interacting with entitlement endpoints
     * @param calnovoSdkRepository - Repository for retrieving downloaded and archived from sdk
     * @param newsstandsDatabaseRepository - Repository for storing and retrieving issues from database
     * @param userManagerRepository - Repository for holding user data
     */
    fun provideLibraryIssuesSyncInteractor(
        newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
        calnovoSdkRepository: IssueRepository2,
        userManagerRepository: UserManagerRepository
    ): LibraryIssuesSyncInteractor = LibraryIssuesSyncInteractorImpl(
        newsstandsApiRepository,
        newsstandsDatabaseRepository,
        calnovoSdkRepository,
        userManagerRepository
    )

    /**
     * Provides the library interactor
     * @param libraryIssuesLoaderInteractor - Library issues loader interactor
     * @param newsstandsDatabaseRepository - Repository for storing and retrieving issues from database
     * @param userManagerRepository - Repository for holding user data
     * @param libraryConfigurationRepository - Interactor for fetching library sort criteria
     * @param calnovoAnalyticsRepository - Tracking in charge of sending analytics events
     * @return LibraryInteractor
     */
    fun provideMyLibraryInteractor(
        libraryIssuesLoaderInteractor: LibraryIssuesLoaderInteractor,
        userManagerRepository: UserManagerRepository,
        libraryConfigurationRepository: LibrarySettings,
        calnovoAnalyticsRepository: AnalyticsRepository,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository
    ): LibraryInteractor {
        // Unlike the StoreModule counterpart, the parameters here are declared in the same order
        // the constructor takes them, with the database repository last.
        return LibraryIssuesInteractorImpl(
                libraryIssuesLoaderInteractor,
                userManagerRepository,
                libraryConfigurationRepository,
                calnovoAnalyticsRepository,
                newsstandsDatabaseRepository)
    }

    /**
     * Provides MyLibrary issues by title presenter
     * @param calnovoSdkInteractor - Issues SDK interactor for managing download, archive and delete issues
     * @param aycrCommonInteractor - One App Two Subscriptions interactor in charge of facilitating
     * validations for deleting or downloading an issue when more than one subscription exist
     * for the same issue
     * @param checkoutInteractor - Interactor for fetching library requirements data (Open, Buy, Download, Get Access, etc.)
     * @param navigator - Navigator responsible for screen redirection
     * @param archiveInteractor: interactor for fetching items not available in backend catalog
     * @param calnovoAnalyticsRepository: interactor for sending analytics events
     * @param recommendationsInteractor: interactor handling recommendations
     * @param coroutineDispatchers - Coroutines Dispatchers providing running threads for each scope
     * @return LibraryActionsListener - Presenter instance for library view
     */
    fun provideMyLibraryIssuesPresenter(
        calnovoSdkInteractor: IssueDownloadManager,
        aycrCommonInteractor: AycrCommonInteractor,
        checkoutInteractor: CheckoutInteractor,
        navigator: AppNavigator,
        archiveInteractor: ArchiveSyncer,
        calnovoAnalyticsRepository: AnalyticsRepository,
        recommendationsInteractor: RecommendationsInteractor,
        coroutineDispatchers: CoroutineDispatchers
    ): LibraryActionsListener {
        // The main thread scheduler is passed before the io scheduler; both are taken from the
        // RxJava Android and core schedulers on each call, alongside the coroutine dispatchers, so
        // this presenter can use either threading model.
        return MyLibraryIssuesByTitlePresenter(
            view,
            navigator,
            AndroidSchedulers.mainThread(),
            Schedulers.io(),
            calnovoSdkInteractor,
            aycrCommonInteractor,
            checkoutInteractor,
            archiveInteractor,
            calnovoAnalyticsRepository,
            recommendationsInteractor,
            coroutineDispatchers
        )
    }

    /**
     * Provides the interactor to handle recommendations downloads
     * @param recommendationsRepository - Repository for holding recommendation download/archive logic
     * @param configurationRepository - Repository to retrieve app configuration
     * @param newsstandsConverter: interface to convert SDK providers data to App data
     * @return RecommendationsInteractor instance
     */
    internal fun provideRecommendationsInteractor(
        configurationRepository: ConfigurationRepository,
        recommendationsRepository: RecommendationRepository,
        newsstandsConverter: NewsstandsConverter
    ): RecommendationsInteractor {
        // The repository is passed before the configuration repository, the reverse of how the
        // parameters are declared, so the constructor order must be kept as written.
        return RecommendationsInteractorImpl(recommendationsRepository, configurationRepository, newsstandsConverter)
    }

    /**
     * Provides the Interactor responsible for issue related components
     * (Open, Buy, Download, Get Access, etc.)
     * @param entitlementApiRepository - Repository for interacting with entitlement endpoints
     * @param userManagerRepository - Repository for holding user data
     * @param calnovoSdkInteractor: Interface in charge of a list of methods for store items like
     * issues, preview assets, stories, ads, videos, etc.
     * @return: CheckoutInteractor interface
     */
    fun providesCheckoutInteractor(
        entitlementApiRepository: CheckoutApi,
        userManagerRepository: UserManagerRepository,
        calnovoSdkInteractor: IssueDownloadManager): CheckoutInteractor {
        // The checkout API, user repository and download manager are passed in declared order.
        return CheckoutInteractorImpl(entitlementApiRepository,
            userManagerRepository,
            calnovoSdkInteractor)
    }
}
