/*
 * Wires the storefront screen for Dagger. The module keeps the StorefrontView it was built with
 * and binds domain interfaces such as StorefrontRepository, LibraryInteractor,
 * GooglePaymentRepository and IssueActionsTracker to concrete implementations. Dagger resolves the
 * providers by parameter type, so some feed others: the sync interactor feeds the loader, the
 * loader feeds LibraryInteractor, CountryCurrencyInteractor feeds the purchase interactor, and
 * RecommendationsInteractor feeds both the presenter and the magazine profile interactor. None of
 * the providers has a scope annotation, so every injection point receives a freshly constructed
 * instance.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.billing.google.GoogleBillingRepository
import app.config.model.ConfigurationRepository
import e.i.d.i.config.resources.ResourcesRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.data.dao.CountryConsentDao
import app.data.dao.LibraryIssueDao
import app.data.dao.UserDao
import app.domain.interactor.ArchiveSyncer
import app.domain.interactor.CountryCurrencyInteractor
import app.domain.interactor.CountryCurrencyInteractorImpl
import app.domain.interactor.ErrorReporter
import app.domain.interactor.FeaturedArticlesInteractor
import app.domain.interactor.FeaturedArticlesInteractorImpl
import app.domain.interactor.GooglePaymentRepository
import app.domain.interactor.IssueActionsTracker
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.LibraryInteractor
import app.domain.interactor.LibraryIssuesInteractorImpl
import app.domain.interactor.LibraryIssuesLoaderImpl
import app.domain.interactor.LibraryIssuesLoaderInteractor
import app.domain.interactor.LibraryIssuesSyncInteractor
import app.domain.interactor.LibraryIssuesSyncInteractorImpl
import app.domain.interactor.MagazineProfileInteractorImpl
import app.domain.interactor.PurchaseInteractorImpl
import app.domain.interactor.RecommendationsInteractor
import app.domain.interactor.RecommendationsInteractorImpl
import app.domain.interactor.StorefrontInteractorImpl
import app.domain.interactor.StorefrontRepository
import app.entitlement.repository.ArticlesApi
import app.entitlement.repository.CatalogApi
import app.entitlement.repository.CheckoutApi
import app.entitlement.repository.PaymentApi
import app.library.settings.LibrarySettings
import app.locale.data.CountryData
import app.navigation.AppNavigator
import app.reader.settings.IssueRepository2
import app.recommendations2.RecommendationRepository
import e.i.e.review.flow.ReviewFlowController
import app.share.links.ShareProvider
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkInteractorImpl
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkNavigator
import dagger.Module
import dagger.Provides
import com.calnovo.baseapplication.common.presentation.storefront.presenter.StorefrontPresenter as StorefrontPresenterImpl
import storefront.presentation.StorefrontPresenter
import storefront.presentation.StorefrontView
import javax.inject.Named

/**
 * Dagger cannot create a module with constructor arguments, so this one has to be built by hand
 * with the view. Its library providers repeat those in MyLibraryModule4, so installing both
 * modules in one component would produce duplicate-binding errors.
 */
@Module
class StorefrontModule(private val storefrontView: StorefrontView) {
    /**
     * The storefrontView parameter shadows the constructor property and is resolved through
     * provideStorefrontDataView, so both refer to the same object. The implementation takes the
     * interactor before the view, and the review controller before the dispatchers.
     */
    @Provides
    internal fun provideStorefrontPresenter(
        storefrontView: StorefrontView,
        storefrontInteractor: StorefrontRepository,
        navigator: AppNavigator,
        calnovoSdkInteractor: IssueDownloadManager,
        recommendationsInteractor: RecommendationsInteractor,
        configurationRepository: ConfigurationRepository,
        coroutineDispatchers: CoroutineDispatchers,
        reviewInteractor: ReviewFlowController
    ): StorefrontPresenter {
        return StorefrontPresenterImpl(
            storefrontInteractor,
            storefrontView,
            navigator,
            calnovoSdkInteractor,
            recommendationsInteractor,
            configurationRepository,
            reviewInteractor,
            coroutineDispatchers
        )
    }

    /**
     * The ArticlesApi is matched by the qualifier string ArticlesRepository, so its provider must
     * use exactly that name or the graph does not compile.
     */
    @Provides
    internal fun provideFeaturedArticlesInteractor(
        @Named("ArticlesRepository") articlesRepository: ArticlesApi,
        newsstandsDatabaseRepository: LibraryIssueDao,
        calnovoAnalyticsRepository: AnalyticsRepository,
        configurationRepository: ConfigurationRepository
    ): FeaturedArticlesInteractor {
        // The trailing false is fixed, so every featured-articles interactor this module builds
        // gets the same flag.
        return FeaturedArticlesInteractorImpl(
            articlesRepository,
            newsstandsDatabaseRepository,
            calnovoAnalyticsRepository,
            configurationRepository,
            false
        )
    }

    /**
     * Built the same way as in MyLibraryModule4; the result is consumed by
     * provideLibraryIssuesLoaderInteractor below.
     */
    @Provides
    internal fun provideLibraryIssuesSyncInteractor(
        newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: LibraryIssueDao,
        calnovoSdkRepository: IssueRepository2,
        userManagerRepository: UserManagerRepository
    ): LibraryIssuesSyncInteractor {
        return LibraryIssuesSyncInteractorImpl(
            newsstandsApiRepository,
            newsstandsDatabaseRepository,
            calnovoSdkRepository,
            userManagerRepository
        )
    }

    /**
     * Combines the sync interactor from the previous provider with the archive syncer, the DAO and
     * the user manager. Its output in turn feeds provideMyLibraryInteractor.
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
     * Returns the StorefrontRepository that the presenter receives as its interactor.
     */
    @Provides
    internal fun provideStorefrontInteractor(
        newsstandsDatabaseRepository: LibraryIssueDao,
        newsstandsApiRepository: CatalogApi,
        recommendationsRepository: RecommendationRepository,
        userManagerRepository: UserManagerRepository,
        calnovoAnalyticsRepository: AnalyticsRepository,
        resourcesRepository: ResourcesRepository,
        configurationRepository: ConfigurationRepository,
        newsstandsConverter: NewsstandsConverter
    ): StorefrontRepository {
        // The DAO arrives first among the parameters but is passed third, after the catalog API
        // and the recommendations repository. Argument position, not parameter order, decides
        // which constructor slot each dependency fills.
        return StorefrontInteractorImpl(
            newsstandsApiRepository,
            recommendationsRepository,
            newsstandsDatabaseRepository,
            userManagerRepository,
            calnovoAnalyticsRepository,
            resourcesRepository,
            configurationRepository,
            newsstandsConverter
        )
    }

    /**
     * Binds DeepLinkNavigator to DeepLinkInteractorImpl, which needs only the user manager and the
     * error reporter.
     */
    @Provides
    internal fun provideDeepLinkNavigator(
        userManagerRepository: UserManagerRepository,
        errorLogRepository: ErrorReporter
    ): DeepLinkNavigator {
        return DeepLinkInteractorImpl(userManagerRepository, errorLogRepository)
    }

    /**
     * Same LibraryInteractor binding as in MyLibraryModule4. Because the binding is unscoped, each
     * injection builds it on a new loader and sync interactor.
     */
    @Provides
    internal fun provideMyLibraryInteractor(
        libraryIssuesLoaderInteractor: LibraryIssuesLoaderInteractor,
        userManagerRepository: UserManagerRepository,
        libraryConfigurationRepository: LibrarySettings,
        calnovoAnalyticsRepository: AnalyticsRepository,
        newsstandsDatabaseRepository: LibraryIssueDao
    ): LibraryInteractor {
        return LibraryIssuesInteractorImpl(
            libraryIssuesLoaderInteractor,
            userManagerRepository,
            libraryConfigurationRepository,
            calnovoAnalyticsRepository,
            newsstandsDatabaseRepository
        )
    }

    /**
     * The interactor built here is requested again by providePurchaseInteractor, which receives
     * its own unscoped instance.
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
     * Two Int values are told apart only by their Named qualifiers, projectId and applicationId,
     * and must be provided elsewhere under those exact strings.
     */
    @Provides
    internal fun providePurchaseInteractor(
        commerceApiRepository: PaymentApi,
        authenticationDatabaseRepository: UserDao,
        newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: LibraryIssueDao,
        entitlementApiRepository: CheckoutApi,
        userManagerRepository: UserManagerRepository,
        configurationRepository: ConfigurationRepository,
        projectConfigurationRepository: CountryConsentDao,
        countryCurrencyInteractor: CountryCurrencyInteractor,
        calnovoAnalyticsRepository: AnalyticsRepository,
        regionsRepository: CountryData,
        googleIapRepository: GoogleBillingRepository,
        @Named("projectId") projectId: Int,
        @Named("applicationId") applicationId: Int
    ): GooglePaymentRepository {
        // Fourteen arguments are passed positionally in parameter order. Since projectId and
        // applicationId are both Int, swapping them would still compile but would pass each value
        // into the other's slot.
        return PurchaseInteractorImpl(
            commerceApiRepository, authenticationDatabaseRepository,
            newsstandsApiRepository, newsstandsDatabaseRepository, entitlementApiRepository,
            userManagerRepository, configurationRepository, projectConfigurationRepository,
            countryCurrencyInteractor, calnovoAnalyticsRepository, regionsRepository,
            googleIapRepository, projectId, applicationId
        )
    }

    /**
     * Returns the view handed to the module's constructor, which is the instance
     * provideStorefrontPresenter receives; unlike the other providers here it is public rather
     * than internal.
     */
    @Provides
    fun provideStorefrontDataView(): StorefrontView {
        return storefrontView
    }

    /**
     * Passes the recommendations repository before the configuration repository, the reverse of
     * the parameter order. The result feeds both the presenter and
     * provideMagazineProfileInteractor.
     */
    @Provides
    internal fun provideRecommendationsInteractor(
        configurationRepository: ConfigurationRepository,
        recommendationsRepository: RecommendationRepository,
        newsstandsConverter: NewsstandsConverter
    ): RecommendationsInteractor {
        return RecommendationsInteractorImpl(
            recommendationsRepository,
            configurationRepository,
            newsstandsConverter
        )
    }

    /**
     * Binds IssueActionsTracker to MagazineProfileInteractorImpl, passing ten dependencies in
     * parameter order. Because no binding here is scoped, its RecommendationsInteractor is a
     * separate instance from the presenter's.
     */
    @Provides
    internal fun provideMagazineProfileInteractor(
        configurationRepository: ConfigurationRepository,
        recommendationsInteractor: RecommendationsInteractor,
        calnovoSdkRepository: IssueRepository2,
        calnovoAnalyticsRepository: AnalyticsRepository,
        resourcesRepository: ResourcesRepository,
        sharingRepository: ShareProvider,
        newsstandsDatabaseRepository: LibraryIssueDao,
        newsstandsApiRepository: CatalogApi,
        reviewInteractor: ReviewFlowController,
        calnovoCoroutineDispatchers: CoroutineDispatchers
    ): IssueActionsTracker {
        return MagazineProfileInteractorImpl(
            configurationRepository, recommendationsInteractor,
            calnovoSdkRepository, calnovoAnalyticsRepository, resourcesRepository, sharingRepository,
            newsstandsDatabaseRepository, newsstandsApiRepository, reviewInteractor,
            calnovoCoroutineDispatchers
        )
    }
}
