package app.di.factory

import app.analytics2.AnalyticsRepository
import app.billing.google.GoogleBillingRepository
import app.data.dao.LibraryIssueDao as NewsstandsDatabaseRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.data.dao.CountryConsentDao
import app.domain.interactor.ArchiveSyncer
import app.domain.interactor.CountryCurrencyInteractor
import app.domain.interactor.CountryCurrencyInteractorImpl
import app.domain.interactor.GoogleInAppPurchaseInteractorImpl
import app.domain.interactor.GuestEntitlementsInteractor
import app.domain.interactor.LibraryInteractor
import app.domain.interactor.LibraryIssuesInteractorImpl
import app.domain.interactor.LibraryIssuesLoaderImpl
import app.domain.interactor.LibraryIssuesLoaderInteractor
import app.domain.interactor.LibraryIssuesSyncInteractor
import app.domain.interactor.LibraryIssuesSyncInteractorImpl
import app.domain.interactor.PurchaseRestoreInteractor
import app.domain.interactor.RestorePurchasesInteractor
import app.domain.interactor.RestorePurchasesInteractorImpl
import app.entitlement.repository.CatalogApi
import app.entitlement.repository.PaymentApi
import app.entitlement.repository.UserApi
import app.library.settings.LibrarySettings
import app.reader.settings.IssueRepository2
import app.settings.mvp.RestorePurchasesPresenter
import app.settings.mvp.RestorePurchasesView
import app.settings.presenter.RestorePurchasesPresenter as RestorePurchasesPresenterImpl
import app.user.repository.UserManagerRepository

/**
 * Provides injectable objects for purchases and restore subscriptions.
 * @param view - view in charge of rendering the presenter
 */
class StoreModule(private val view: RestorePurchasesView) {

    /**
     * Creates the Interactor responsible to obtain the current country, region, timezone and currency from
     * the selected country
     * @param newsstandsApiRepository - Repository for interacting with entitlement endpoints
     * @param userManagerRepository - Repository for holding user data
     * @param projectConfigurationRepository: Repository to retrieve selected country
     * @return CountryCurrencyInteractor instance
     */
    internal fun provideCountryCurrencyInteractor(
        newsstandsApiRepository: CatalogApi,
        userManagerRepository: UserManagerRepository,
        projectConfigurationRepository: CountryConsentDao
    ): CountryCurrencyInteractor {
        // The three collaborators are passed in the same order as declared; the constructor takes
        // them positionally, so swapping two arguments of the same kind would still need matching
        // types to compile.
        return CountryCurrencyInteractorImpl(
                newsstandsApiRepository,
                userManagerRepository,
                projectConfigurationRepository)
    }

    /**
     * Creates the Interactor responsible for all products purchases made using
     * the Google IAB Sdk
     * @param countryCurrencyInteractor country and currency interactor
     * @param authenticationApiRepository authentication api repository
     * @param googleIapRepository google billing manager
     * @param userManagerRepository user manager repository
     * @param commerceApiRepository commerce repository
     * @return PurchaseRestoreInteractor instance
     */
    internal fun provideGoogleInAppPurchaseInteractor(
        countryCurrencyInteractor: CountryCurrencyInteractor,
        authenticationApiRepository: UserApi,
        googleIapRepository: GoogleBillingRepository,
        userManagerRepository: UserManagerRepository,
        commerceApiRepository: PaymentApi
    ): PurchaseRestoreInteractor {
        // Each call builds a new instance, so the country and currency interactor passed here is
        // whichever one the caller supplies, not one cached by this module.
        return GoogleInAppPurchaseInteractorImpl(
                countryCurrencyInteractor,
                authenticationApiRepository,
                googleIapRepository,
                userManagerRepository,
                commerceApiRepository)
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
        // The loader receives the sync interactor built by provideLibraryIssuesSyncInteractor, so
        // that provider must be resolvable before this one can be satisfied.
        return LibraryIssuesLoaderImpl(
            libraryIssuesSyncInteractor,
            archiveInteractor,
            newsstandsDatabaseRepository,
            userManagerRepository
        )
    }

    /**
     * Provides library issues synchronization strategy with the sdk and backend
     * @param newsstandsApiRepository - Repository for interacting with entitlement endpoints
     * @param newsstandsDatabaseRepository - Repository for storing and retrieving issues from database
     * @param calnovoSdkRepository - Repository for retrieving downloaded and archived from sdk
     * @param userManagerRepository - Repository for holding user data
     */
    internal fun provideLibraryIssuesSyncInteractor(
        newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
        calnovoSdkRepository: IssueRepository2,
        userManagerRepository: UserManagerRepository
    ): LibraryIssuesSyncInteractor {
        // The catalog API, database repository, issue repository and user repository are passed in
        // this exact order, matching the parameter order of this provider.
        return LibraryIssuesSyncInteractorImpl(
            newsstandsApiRepository,
            newsstandsDatabaseRepository,
            calnovoSdkRepository,
            userManagerRepository
        )
    }

    /**
     * Provides the library interactor
     * @param libraryIssuesLoaderInteractor - Library issues loader interactor
     * @param newsstandsDatabaseRepository - Repository for storing and retrieving issues from database
     * @param userManagerRepository - Repository for holding user data
     * @param libraryConfigurationRepository - Interactor for fetching library sort criteria
     * @param calnovoAnalyticsRepository - Tracking in charge of sending analytics events
     * @return LibraryInteractor
     */
    fun provideLibrarySyncInteractor(
        libraryIssuesLoaderInteractor: LibraryIssuesLoaderInteractor,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
        userManagerRepository: UserManagerRepository,
        libraryConfigurationRepository: LibrarySettings,
        calnovoAnalyticsRepository: AnalyticsRepository
    ): LibraryInteractor {
        // The database repository is declared second among the parameters but passed last to the
        // constructor; the declared order of this provider does not follow the constructor order.
        return LibraryIssuesInteractorImpl(
                libraryIssuesLoaderInteractor,
                userManagerRepository,
                libraryConfigurationRepository,
                calnovoAnalyticsRepository,
                newsstandsDatabaseRepository)
    }

    /**
     * Provides Presenter for purchases and restore subscriptions view
     * @param restorePurchasesInteractor - Interactor responsible of fetching restore purchases
     * @param guestUserMigrationInteractor - Interactor responsible for migrating anonymous entitlements data
     * @param googleInAppPurchaseInteractor - Interactor responsible of initiating purchases flow
     * @param coroutineDispatchers - Coroutines Dispatchers providing running threads for each scope
     * @return Presenter instance for restore purchases view
     */
    fun providePresenter (
        restorePurchasesInteractor: RestorePurchasesInteractor,
        guestUserMigrationInteractor: GuestEntitlementsInteractor,
        googleInAppPurchaseInteractor: PurchaseRestoreInteractor,
        coroutineDispatchers: CoroutineDispatchers
    ): RestorePurchasesPresenter {
        // The view held by this module is passed first, so every presenter built here renders to
        // the view given when the module was created; the purchase interactor is passed before the
        // guest migration interactor, which differs from the parameter order.
        return RestorePurchasesPresenterImpl(
            view, restorePurchasesInteractor, googleInAppPurchaseInteractor,
            guestUserMigrationInteractor, coroutineDispatchers
        )
    }

    /**
     * Provides the interactor in charge of fetching and updating issues retrieved from restore purchases after
     * a restore subscription flow took place, the process consists on fetching all issues from entitlements
     * endpoints and updating the local library
     * @param googleInAppPurchaseInteractor - Interactor responsible of initiating purchases flow
     * @param libraryIssuesInteractor - Interactor responsible for managing local library issues
     * @param calnovoAnalyticsRepository - Tracking in charge of sending analytics events
     * @return RestorePurchasesInteractor instance
     */
    internal fun provideRestorePurchasesInteractor(
        googleInAppPurchaseInteractor: PurchaseRestoreInteractor,
        libraryIssuesInteractor: LibraryInteractor,
        calnovoAnalyticsRepository: AnalyticsRepository
    ): RestorePurchasesInteractor {
        // The restore interactor depends on the purchase interactor and the library interactor, so
        // both must be resolvable from their own providers before this one is called.
        return RestorePurchasesInteractorImpl(
                googleInAppPurchaseInteractor,
                libraryIssuesInteractor,
                calnovoAnalyticsRepository)
    }
}
