/*
 * Builds the object graph behind the home screen: the screen passed in is exposed as HomeScreen
 * and handed, with a set of interactors, to HomePresenter, which is bound as HomeView. Three
 * chains sit behind the presenter: library sync, loader and library interactors that end in the
 * issues fetcher; country currency feeding the Cydenex interactor; and five subscription and issue
 * validators combined into the AccessStateProvider. The isLoginRequired() flag picks between
 * Google and Braintree price and subscription mappers, which in turn drive the issue mapper. No
 * binding here has a scope, so each injection runs its provider again.
 */
package app.di.factory

import android.app.Activity
import app.analytics2.AnalyticsRepository
import app.component.AppComponentHost
import app.config.model.ConfigurationRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.data.dao.CountryConsentDao
import app.data.dao.LibraryIssueDao
import app.domain.interactor.ArchiveSyncer
import app.domain.interactor.CountryCurrencyInteractor
import app.domain.interactor.CountryCurrencyInteractorImpl
import app.domain.interactor.HomeInteractorImpl
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.IssuesFetcher
import app.domain.interactor.FetchIssuesInteractorImpl as IssuesRepositoryImpl
import app.domain.interactor.LibraryInteractor
import app.domain.interactor.LibraryIssuesInteractorImpl
import app.domain.interactor.LibraryIssuesLoaderImpl
import app.domain.interactor.LibraryIssuesLoaderInteractor
import app.domain.interactor.LibraryIssuesSyncInteractor
import app.domain.interactor.LibraryIssuesSyncInteractorImpl
import app.domain.interactor.SessionManager
import app.entitlement.issue.AccessIssueValidator
import app.entitlement.issue.AccessIssueValidatorImpl
import app.entitlement.issue.ClassicIssueValidator
import app.entitlement.issue.ClassicIssueValidatorImpl
import app.entitlement.repository.CatalogApi
import app.entitlement.repository.CheckoutApi
import app.entitlement.repository.SubscriptionApi
import app.entitlement.subscription.ClassicSubscriptionValidationInteractorImpl
import app.entitlement.subscription.FallbackSubscriptionValidationInteractor
import app.entitlement.subscription.SubscriptionStateGateway
import app.entitlement.subscription.SubscriptionStateValidator
import app.entitlement.subscription.SubscriptionValidationGateway
import app.entitlement.subscription.SubscriptionValidator
import app.entitlement.subscription.SubscriptionValidatorImpl
import app.entitlement.subscription.ValidatedSubscriptionInteractorImpl
import app.entitlements.mapper.BraintreePriceMapper
import app.entitlements.mapper.BraintreeSubscriptionMapper
import app.entitlements.mapper.GooglePriceMapper
import app.entitlements.mapper.GoogleSubscriptionMapper
import app.entitlements.mapper.IssueDetailMapper
import app.entitlements.mapper.IssueMapperImpl
import app.entitlements.mapper.PriceMapper
import app.entitlements.mapper.SubscriptionMapper
import app.entitlements.state.AccessStateProvider
import app.entitlements.state.ValidationInteractorImpl
import app.billing.google.GoogleBillingRepository
import app.library.settings.LibrarySettings
import app.navigation.AppNavigator
import app.cydenex.entitlements.CydenexInteractor
import app.cydenex.entitlements.CydenexInteractorImpl
import app.reader.settings.IssueRepository2
import e.i.e.review.flow.ReviewFlowController
import app.search.history.RecentSearch
import app.session.SessionTracker
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.data.search.RecentSearchRepositoryImpl
import com.calnovo.baseapplication.common.presentation.home.service.RefreshServiceConnection
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeScreen
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeView
import dagger.Module
import dagger.Provides
import home.presenter.HomePresenter

/**
 * Holds the screen instance, so a new module is needed for each HomeScreen the graph serves.
 */
@Module
class HomeModule(private val view: HomeScreen) {

    @Provides
    fun provideView(): HomeScreen = view

    /**
     * Exposes HomeInteractorImpl under the SessionManager type; the presenter receives it as
     * homeInteractor.
     */
    @Provides
    fun provideHomeInteractor(
        localyticsRepository: SessionTracker,
        userManagerRepository: UserManagerRepository
    ): SessionManager {
        return HomeInteractorImpl(localyticsRepository, userManagerRepository)
    }

    /**
     * The view parameter is the same screen supplied by provideView, since that is the HomeScreen
     * binding here; the navigator, configuration, dispatchers, review controller and application
     * host come from elsewhere in the graph.
     */
    @Provides
    fun provideHomePresenter(
        navigator: AppNavigator,
        view: HomeScreen,
        calnovoSdkInteractor: IssueDownloadManager,
        homeInteractor: SessionManager,
        validationInteractor: AccessStateProvider,
        cydenexInteractor: CydenexInteractor,
        connectivityServiceConnection: RefreshServiceConnection,
        userManagerRepository: UserManagerRepository,
        fetchIssuesInteractor: IssuesFetcher,
        issueMapper: IssueDetailMapper,
        reviewInteractor: ReviewFlowController,
        configurationRepository: ConfigurationRepository,
        coroutineDispatchers: CoroutineDispatchers,
        application: AppComponentHost
    ): HomeView {
        // The constructor takes its arguments in a different order than this signature declares
        // them; for example the connection comes third and the navigator second to last. When
        // adding a dependency, follow the constructor order.
        return HomePresenter(
            view,
            homeInteractor,
            connectivityServiceConnection,
            calnovoSdkInteractor,
            validationInteractor,
            userManagerRepository,
            fetchIssuesInteractor,
            cydenexInteractor,
            configurationRepository,
            issueMapper,
            reviewInteractor,
            coroutineDispatchers,
            navigator,
            application
        )
    }

    /**
     * CountryConsentDao is passed as the third argument; the result is consumed by
     * providesCydenexInteractor.
     */
    @Provides
    internal fun provideCountryCurrencyInteractor(
        newsstandsApiRepository: CatalogApi,
        userManagerRepository: UserManagerRepository,
        projectConfigurationRepository: CountryConsentDao
    ): CountryCurrencyInteractor {
        return CountryCurrencyInteractorImpl(
            newsstandsApiRepository,
            userManagerRepository,
            projectConfigurationRepository
        )
    }

    /**
     * Takes the sync interactor from provideLibraryIssuesSyncInteractor and becomes the input to
     * provideMyLibraryInteractor.
     */
    @Provides
    internal fun provideLibraryIssuesLoaderInteractor(
        libraryIssuesSyncInteractor: LibraryIssuesSyncInteractor,
        archiveInteractor: ArchiveSyncer,
        newsstandsDatabaseRepository: LibraryIssueDao,
        userManagerRepository: UserManagerRepository
    ): LibraryIssuesLoaderInteractor {
        return LibraryIssuesLoaderImpl(
            libraryIssuesSyncInteractor,
            archiveInteractor,
            newsstandsDatabaseRepository,
            userManagerRepository
        )
    }

    /**
     * Closes the library chain: the LibraryInteractor built below and the download manager back
     * IssuesRepositoryImpl, an alias of FetchIssuesInteractorImpl, which the presenter receives as
     * IssuesFetcher.
     */
    @Provides
    internal fun provideFetchIssuesInteractor(
        libraryIssuesInteractor: LibraryInteractor,
        calnovoSdkInteractor: IssueDownloadManager
    ): IssuesFetcher {
        return IssuesRepositoryImpl(libraryIssuesInteractor, calnovoSdkInteractor)
    }

    @Provides
    internal fun provideMyLibraryInteractor(
        libraryIssuesLoaderInteractor: LibraryIssuesLoaderInteractor,
        userManagerRepository: UserManagerRepository,
        calnovoAnalyticsRepository: AnalyticsRepository,
        libraryConfigurationRepository: LibrarySettings,
        newsstandsDatabaseRepository: LibraryIssueDao
    ): LibraryInteractor {
        // Settings are passed before the analytics repository even though the signature lists
        // analytics first; the constructor order is what counts.
        return LibraryIssuesInteractorImpl(
            libraryIssuesLoaderInteractor,
            userManagerRepository,
            libraryConfigurationRepository,
            calnovoAnalyticsRepository,
            newsstandsDatabaseRepository
        )
    }

    /**
     * First link of the library chain; it needs the catalog API, the DAO, the reader issue
     * repository and the user manager from the wider graph.
     */
    @Provides
    fun provideLibraryIssuesSyncInteractor(
        newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: LibraryIssueDao,
        calnovoSdkRepository: IssueRepository2,
        userManagerRepository: UserManagerRepository
    ): LibraryIssuesSyncInteractor {
        return LibraryIssuesSyncInteractorImpl(
            newsstandsApiRepository, newsstandsDatabaseRepository,
            calnovoSdkRepository, userManagerRepository
        )
    }

    /**
     * Needs an Activity binding from the graph; each injection wraps that activity in a new
     * RecentSearchRepositoryImpl.
     */
    @Provides
    fun provideRecentSearchRepository(activity: Activity): RecentSearch {
        return RecentSearchRepositoryImpl(activity)
    }

    /**
     * Takes no dependencies; it is one of the five validators passed to
     * providesValidationInteractor.
     */
    @Provides
    fun providesAccessIssueValidationInteractor(): AccessIssueValidator {
        return AccessIssueValidatorImpl()
    }

    /**
     * Uses both the checkout and subscription APIs, unlike the classic and time variants below,
     * which use only the subscription API.
     */
    @Provides
    fun providesAccessSubscriptionValidationInteractor(
        entitlementApiRepository: CheckoutApi,
        fullFulfillmentApiRepository: SubscriptionApi,
        userManagerRepository: UserManagerRepository
    ): SubscriptionValidator {
        return SubscriptionValidatorImpl(
            entitlementApiRepository,
            fullFulfillmentApiRepository,
            userManagerRepository
        )
    }

    @Provides
    fun providesClassicIssueValidationInteractor(): ClassicIssueValidator {
        return ClassicIssueValidatorImpl()
    }

    /**
     * Has the same dependencies as the time validator but a different implementation, bound as
     * SubscriptionStateValidator for the classic slot.
     */
    @Provides
    fun providesClassicSubscriptionValidationInteractor(
        fullFulfillmentApiRepository: SubscriptionApi,
        userManagerRepository: UserManagerRepository
    ): SubscriptionStateValidator {
        return ClassicSubscriptionValidationInteractorImpl(
            fullFulfillmentApiRepository,
            userManagerRepository
        )
    }

    /**
     * The price and subscription mappers arrive already chosen by isLoginRequired(), so this
     * mapper follows the same billing choice.
     */
    @Provides
    fun providesIssueMapper(
        priceMapper: PriceMapper,
        configurationRepository: ConfigurationRepository,
        subscriptionMapper: SubscriptionMapper
    ): IssueDetailMapper {
        return IssueMapperImpl(priceMapper, configurationRepository, subscriptionMapper)
    }

    /**
     * Pulls in the CountryCurrencyInteractor built above, plus the catalog API, configuration,
     * issue DAO and user manager.
     */
    @Provides
    fun providesCydenexInteractor(
        newsstandsApiRepository: CatalogApi,
        configurationRepository: ConfigurationRepository,
        newsstandsDatabaseRepository: LibraryIssueDao,
        countryCurrencyInteractor: CountryCurrencyInteractor,
        userManagerRepository: UserManagerRepository
    ): CydenexInteractor {
        return CydenexInteractorImpl(
            newsstandsApiRepository,
            configurationRepository,
            newsstandsDatabaseRepository,
            countryCurrencyInteractor,
            userManagerRepository
        )
    }

    /**
     * Picks the price mapper on each injection from the configuration flag: when isLoginRequired()
     * returns true the result is GooglePriceMapper backed by the billing repository, otherwise
     * BraintreePriceMapper with no dependencies.
     */
    @Provides
    fun providesPriceMapper(
        configurationRepository: ConfigurationRepository,
        googleIapRepository: GoogleBillingRepository
    ): PriceMapper {
        return if (configurationRepository.isLoginRequired()) {
            GooglePriceMapper(googleIapRepository)
        } else {
            BraintreePriceMapper()
        }
    }

    @Provides
    fun providesSubscriptionMapper(
        configurationRepository: ConfigurationRepository,
        priceMapper: PriceMapper,
        googleIapRepository: GoogleBillingRepository
    ): SubscriptionMapper {
        // Reads the same flag as providesPriceMapper. With isLoginRequired() true, the injected
        // PriceMapper is a GooglePriceMapper and is wrapped in GoogleSubscriptionMapper; with
        // false, both sides are Braintree. The two stay paired only while the flag returns the
        // same value across both calls.
        return if (configurationRepository.isLoginRequired()) {
            GoogleSubscriptionMapper(priceMapper, googleIapRepository)
        } else {
            BraintreeSubscriptionMapper(priceMapper)
        }
    }

    /**
     * Bound under SubscriptionValidationGateway and passed to the validation interactor as the
     * time validator.
     */
    @Provides
    fun providesTimeSubscriptionValidationInteractor(
        fullFulfillmentApiRepository: SubscriptionApi,
        userManagerRepository: UserManagerRepository
    ): SubscriptionValidationGateway {
        return ValidatedSubscriptionInteractorImpl(
            fullFulfillmentApiRepository,
            userManagerRepository
        )
    }

    /**
     * FallbackSubscriptionValidationInteractor needs no dependencies and fills the
     * unknown-subscription slot.
     */
    @Provides
    fun providesUnknownSubscriptionValidationInteractor(): SubscriptionStateGateway {
        return FallbackSubscriptionValidationInteractor()
    }

    /**
     * Gathers the user manager, the checkout API and the five validators built above. Dagger
     * matches each parameter by its interface type, so reordering this signature cannot swap the
     * access, classic, time and fallback validators.
     */
    @Provides
    fun providesValidationInteractor(
        userManagerRepository: UserManagerRepository,
        entitlementApiRepository: CheckoutApi,
        accessSubscriptionValidationInteractor: SubscriptionValidator,
        classicSubscriptionValidationInteractor: SubscriptionStateValidator,
        timeSubscriptionValidationInteractor: SubscriptionValidationGateway,
        accessIssueValidationInteractor: AccessIssueValidator,
        classicIssueValidationInteractor: ClassicIssueValidator,
        unknownSubscriptionValidationInteractor: SubscriptionStateGateway
    ): AccessStateProvider {
        // The result is the AccessStateProvider that the presenter receives as
        // validationInteractor.
        return ValidationInteractorImpl(
            userManagerRepository,
            entitlementApiRepository,
            accessSubscriptionValidationInteractor,
            classicSubscriptionValidationInteractor,
            timeSubscriptionValidationInteractor,
            accessIssueValidationInteractor,
            classicIssueValidationInteractor,
            unknownSubscriptionValidationInteractor
        )
    }
}
