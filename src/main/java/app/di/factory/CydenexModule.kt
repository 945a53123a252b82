/*
 * Wires the issue list, magazine profile and entitlement screens: each provider function builds
 * one implementation from the collaborators passed in and returns it as an interface or presenter
 * type. The screen's view enters through one of two constructors, and the contract and hybrid-view
 * providers hand that stored view back, so calling a provider that reads the field the chosen
 * constructor left unset throws. Data moves from catalog APIs, DAOs and mappers into interactors
 * and then into presenters. For example, six validation objects feed providesValidationInteractor,
 * and its result joins the mappers and purchase interactors in provideMagazineProfilePresenter.
 * javax.inject @Named qualifiers keep apart bindings that share a type, such as the four
 * IssueListView providers and the two Int ids.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.share.ShareManager
import app.domain.interactor.CampaignIssueListInteractorImpl as CampaignIssueListInteractor
import app.domain.interactor.CategoryIssueListInteractor
import app.domain.interactor.CheckoutInteractor
import app.domain.interactor.CheckoutInteractorImpl
import app.domain.interactor.CountryCurrencyInteractor
import app.domain.interactor.CountryCurrencyInteractorImpl
import app.domain.interactor.GoogleInAppPurchaseInteractorImpl
import app.domain.interactor.GooglePaymentRepository
import app.domain.interactor.IssueActionsTracker
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.IssueListInteractorImpl
import app.domain.interactor.IssuesRepository
import app.domain.interactor.MagazineProfileInteractorImpl
import app.domain.interactor.CydenexInteractor as NewsstandsInteractor
import app.domain.interactor.NewsstandsInteractorImpl
import app.domain.interactor.PublicationIssuesInteractor
import app.domain.interactor.PurchaseInteractorImpl
import app.domain.interactor.PurchaseRestoreInteractor
import app.domain.interactor.RecommendationsInteractor
import app.domain.interactor.RecommendationsInteractorImpl
import app.cydenex.entitlements.CydenexInteractor as NewsstandInteractor
import app.cydenex.entitlements.CydenexInteractorImpl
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
import app.entitlement.issue.AccessIssueValidator
import app.entitlement.issue.AccessIssueValidatorImpl
import app.entitlement.issue.ClassicIssueValidator
import app.entitlement.issue.ClassicIssueValidatorImpl
import app.entitlement.subscription.ClassicSubscriptionValidationInteractorImpl
import app.entitlement.subscription.FallbackSubscriptionValidationInteractor
import app.entitlement.subscription.SubscriptionStateGateway
import app.entitlement.subscription.SubscriptionStateValidator
import app.entitlement.subscription.SubscriptionValidationGateway
import app.entitlement.subscription.SubscriptionValidator
import app.entitlement.subscription.SubscriptionValidatorImpl
import app.entitlement.subscription.ValidatedSubscriptionInteractorImpl
import app.entitlement.repository.CatalogApi
import app.entitlement.repository.CheckoutApi
import app.entitlement.repository.PaymentApi
import app.entitlement.repository.SubscriptionApi
import app.entitlement.repository.UserApi
import app.billing.google.GoogleBillingRepository
import app.data.dao.CountryConsentDao
import app.data.dao.LibraryIssueDao
import app.data.dao.UserDao
import app.recommendations2.RecommendationRepository
import app.locale.data.CountryData
import app.reader.settings.IssueRepository2
import app.share.links.ShareProvider
import app.component.AppComponentHost
import app.purchase.mapper.PurchaseMapper
import app.issue.presenter.CampaignIssueFilterPresenter
import app.issue.presenter.IssueListPresenter
import app.issue.presenter.MagazineProfilePresenter
import app.issue.presenter.PublicationIssueListPresenter
import app.issue.presenter.RecommendationsIssueListPresenter
import app.issue.view.IssueDetailView
import app.issue.view.IssueListView
import app.issue.view.IssueMainView
import app.navigation.AppNavigator
import app.config.model.ConfigurationRepository
import e.i.d.i.config.resources.ResourcesRepository
import app.user.repository.UserManagerRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import e.i.e.review.flow.ReviewFlowController
import com.calnovo.baseapplication.common.data.database.mapper.mapping.LanguageMapper
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter
import com.calnovo.baseapplication.common.presentation.home.service.RefreshServiceConnection
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import javax.inject.Named

class CydenexModule {

    // Each constructor sets only one of these views; the other stays uninitialized.
    lateinit var magazineProfileHybridView: IssueMainView

    /**
     * Read by the four contract providers and also directly by provideCampaignIssueListPresenter.
     * If the module was built with the IssueMainView constructor, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var issueListContract: IssueListView

    /**
     * Use this constructor for the profile screen. Only provideMagazineProfileHybridView is usable
     * afterwards, and every IssueListView provider, including the campaign presenter, throws.
     */
    constructor(magazineProfileHybridView: IssueMainView) {
        this.magazineProfileHybridView = magazineProfileHybridView
    }

    /**
     * Use this constructor for list screens. provideMagazineProfileHybridView throws afterwards
     * because magazineProfileHybridView stays unset.
     */
    constructor(issueListContract: IssueListView) {
        this.issueListContract = issueListContract
    }

    /**
     * The "IssueList" qualifier here matches the qualified interactor parameter of
     * provideIssueListPresenter. provideIssueListContract uses the same name for a different type,
     * so the name and the type together pick the binding.
     */
    @Named("IssueList")
    internal fun provideIssueListInteractor(
        newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: LibraryIssueDao,
        newsstandsConverter: NewsstandsConverter,
    ): IssuesRepository {
        // Arguments go in declared order: catalog API, library DAO, converter. The parameter names
        // do not match their types.
        return IssueListInteractorImpl(newsstandsApiRepository, newsstandsDatabaseRepository, newsstandsConverter)
    }

    internal fun provideCategoryIssueListInteractor(
        newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: LibraryIssueDao,
        newsstandsConverter: NewsstandsConverter,
    ): CategoryIssueListInteractor {
        // CategoryIssueListInteractor is constructed under its own name, with no separate
        // implementation class, from the same three collaborators as the general list.
        return CategoryIssueListInteractor(newsstandsApiRepository, newsstandsDatabaseRepository, newsstandsConverter)
    }

    internal fun providePublicationIssueListInteractor(
        newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: LibraryIssueDao,
        newsstandsConverter: NewsstandsConverter,
    ): PublicationIssuesInteractor {
        // PublicationIssuesInteractor is likewise a concrete class built directly from the catalog
        // API, the DAO and the converter.
        return PublicationIssuesInteractor(newsstandsApiRepository, newsstandsDatabaseRepository, newsstandsConverter)
    }

    /**
     * CampaignIssueListInteractor is an import alias for CampaignIssueListInteractorImpl, so this
     * returns the concrete class. Unlike the other list interactors, it takes no converter.
     */
    internal fun provideCampaignIssueListInteractor(
        newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: LibraryIssueDao,
    ): CampaignIssueListInteractor {
        return CampaignIssueListInteractor(newsstandsApiRepository, newsstandsDatabaseRepository)
    }

    /**
     * Returns the stored list view. It throws if the module was created with the IssueMainView
     * constructor.
     */
    @Named("IssueList")
    internal fun provideIssueListContract(): IssueListView {
        return issueListContract
    }

    /**
     * The qualifier separates this binding from provideCategoryIssueListPresenter, because both
     * return IssueListPresenter.
     */
    @Named("IssueListPresenter")
    internal fun provideIssueListPresenter(
        @Named("IssueList") issueListContract: IssueListView,
        @Named("IssueList") baseIssueListInteractor: IssuesRepository,
        application: AppComponentHost,
        navigator: AppNavigator,
        connectivityServiceConnection: RefreshServiceConnection,
        coroutineDispatchers: CoroutineDispatchers,
    ): IssueListPresenter {
        // The constructor takes navigator before application, which is the reverse of this
        // function's parameter order.
        return IssueListPresenter(
            issueListContract,
            baseIssueListInteractor,
            navigator,
            application,
            connectivityServiceConnection,
            coroutineDispatchers,
        )
    }

    /**
     * Returns the same stored field under another qualifier, so the general and category
     * presenters share one view instance.
     */
    @Named("CategoryIssueList")
    internal fun provideCategoryIssueListContract(): IssueListView {
        return issueListContract
    }

    @Named("CategoryIssueListPresenter")
    internal fun provideCategoryIssueListPresenter(
        @Named("CategoryIssueList") issueListContract: IssueListView,
        categoryIssueListInteractor: CategoryIssueListInteractor,
        navigator: AppNavigator,
        application: AppComponentHost,
        connectivityServiceConnection: RefreshServiceConnection,
        coroutineDispatchers: CoroutineDispatchers,
    ): IssueListPresenter {
        // The same presenter class is built here, but around the category interactor instead of
        // the "IssueList" one.
        return IssueListPresenter(
            issueListContract,
            categoryIssueListInteractor,
            navigator,
            application,
            connectivityServiceConnection,
            coroutineDispatchers,
        )
    }

    /**
     * Same stored view again, qualified for the publication presenter.
     */
    @Named("PublicationIssueList")
    internal fun providePublicationIssueListContract(): IssueListView {
        return issueListContract
    }

    /**
     * This provider has no qualifier; its return type PublicationIssueListPresenter alone
     * identifies it.
     */
    internal fun providePublicationIssueListPresenter(
        @Named("PublicationIssueList") issueListContract: IssueListView,
        publicationIssueListInteractor: PublicationIssuesInteractor,
        application: AppComponentHost,
        navigator: AppNavigator,
        connectivityServiceConnection: RefreshServiceConnection,
        coroutineDispatchers: CoroutineDispatchers,
    ): PublicationIssueListPresenter {
        // PublicationIssueListPresenter takes application before navigator, unlike
        // IssueListPresenter.
        return PublicationIssueListPresenter(
            issueListContract,
            publicationIssueListInteractor,
            application,
            navigator,
            connectivityServiceConnection,
            coroutineDispatchers,
        )
    }

    /**
     * The CheckoutInteractor built here is consumed by provideMagazineProfilePresenter as
     * checkoutInteractor.
     */
    internal fun providesCheckoutInteractor(
        entitlementApiRepository: CheckoutApi,
        userManagerRepository: UserManagerRepository,
        calnovoSdkInteractor: IssueDownloadManager,
    ): CheckoutInteractor {
        return CheckoutInteractorImpl(entitlementApiRepository, userManagerRepository, calnovoSdkInteractor)
    }

    /**
     * Takes no view parameter. It reads the issueListContract field directly, so it gets whatever
     * list view the module was built with, and it throws under the profile constructor.
     */
    internal fun provideCampaignIssueListPresenter(
        campaignIssueListInteractor: CampaignIssueListInteractor,
        application: AppComponentHost,
        navigator: AppNavigator,
        connectivityServiceConnection: RefreshServiceConnection,
        analyticsRepository: AnalyticsRepository,
        coroutineDispatchers: CoroutineDispatchers,
    ): CampaignIssueFilterPresenter {
        // The order is view, interactor, application, navigator, connectivity, analytics,
        // dispatchers. Analytics is passed before dispatchers, although the two appear in the
        // parameter list in a different position.
        return CampaignIssueFilterPresenter(
            issueListContract,
            campaignIssueListInteractor,
            application,
            navigator,
            connectivityServiceConnection,
            analyticsRepository,
            coroutineDispatchers,
        )
    }

    /**
     * The choice depends only on isLoginRequired at call time. The result feeds
     * providesSubscriptionMapper and providesIssueMapper.
     */
    fun providesPriceMapper(
        configurationRepository: ConfigurationRepository,
        googleIapRepository: GoogleBillingRepository,
    ): PriceMapper {
        // Example: with isLoginRequired true, this yields GooglePriceMapper backed by the billing
        // repository. With false, it yields BraintreePriceMapper, which takes no arguments and
        // ignores googleIapRepository.
        return if (configurationRepository.isLoginRequired()) {
            GooglePriceMapper(googleIapRepository)
        } else {
            BraintreePriceMapper()
        }
    }

    /**
     * Yet another qualifier over the same stored list view, used by the recommendations presenter.
     */
    @Named("RecommendationsIssueList")
    internal fun providesRecommendationsListContract(): IssueListView {
        return issueListContract
    }

    /**
     * The RecommendationsInteractor consumed here comes from provideRecommendationsInteractor.
     */
    internal fun provideRecommendationsIssueListPresenter(
        recommendationsInteractor: RecommendationsInteractor,
        @Named("RecommendationsIssueList") issueListContract: IssueListView,
        application: AppComponentHost,
        navigator: AppNavigator,
        readerCoroutineDispatchers: CoroutineDispatchers,
        connectivityServiceConnection: RefreshServiceConnection,
    ): RecommendationsIssueListPresenter {
        // The interactor is passed before the view, and navigator before application, so the
        // constructor order differs from this parameter list.
        return RecommendationsIssueListPresenter(
            recommendationsInteractor,
            issueListContract,
            navigator,
            application,
            readerCoroutineDispatchers,
            connectivityServiceConnection,
        )
    }

    fun providesSubscriptionMapper(
        configurationRepository: ConfigurationRepository,
        priceMapper: PriceMapper,
        googleIapRepository: GoogleBillingRepository,
    ): SubscriptionMapper {
        // This must agree with providesPriceMapper. GoogleSubscriptionMapper receives whichever
        // PriceMapper was provided, so if one flag check changes without the other, the Google
        // subscription mapper could end up paired with BraintreePriceMapper.
        return if (configurationRepository.isLoginRequired()) {
            // Only the Google variant also takes the billing repository; the Braintree variant
            // receives just the price mapper.
            GoogleSubscriptionMapper(priceMapper, googleIapRepository)
        } else {
            BraintreeSubscriptionMapper(priceMapper)
        }
    }

    /**
     * FallbackSubscriptionValidationInteractor needs no collaborators. It reaches
     * providesValidationInteractor as unknownSubscriptionValidationInteractor.
     */
    fun providesUnknownSubscriptionValidationInteractor(): SubscriptionStateGateway {
        return FallbackSubscriptionValidationInteractor()
    }

    /**
     * Builds the classic subscription validator from the SubscriptionApi, which is named
     * fullFulfillmentApiRepository here, and the user manager.
     */
    fun providesClassicSubscriptionValidationInteractor(
        fullFulfillmentApiRepository: SubscriptionApi,
        userManagerRepository: UserManagerRepository,
    ): SubscriptionStateValidator {
        return ClassicSubscriptionValidationInteractorImpl(fullFulfillmentApiRepository, userManagerRepository)
    }

    /**
     * Of the subscription validators, this one alone needs both CheckoutApi and SubscriptionApi.
     */
    fun providesAccessSubscriptionValidationInteractor(
        entitlementApiRepository: CheckoutApi,
        fullFulfillmentApiRepository: SubscriptionApi,
        userManagerRepository: UserManagerRepository,
    ): SubscriptionValidator {
        return SubscriptionValidatorImpl(entitlementApiRepository, fullFulfillmentApiRepository, userManagerRepository)
    }

    /**
     * Gathers the outputs of six providers: access, classic, time and unknown subscription
     * validation, plus access and classic issue validation. It adds the user manager and the
     * CheckoutApi.
     */
    fun providesValidationInteractor(
        userManagerRepository: UserManagerRepository,
        entitlementApiRepository: CheckoutApi,
        accessSubscriptionValidationInteractor: SubscriptionValidator,
        classicSubscriptionValidationInteractor: SubscriptionStateValidator,
        timeSubscriptionValidationInteractor: SubscriptionValidationGateway,
        accessIssueValidationInteractor: AccessIssueValidator,
        classicIssueValidationInteractor: ClassicIssueValidator,
        unknownSubscriptionValidationInteractor: SubscriptionStateGateway,
    ): AccessStateProvider {
        // Arguments are passed in declared order. The resulting AccessStateProvider reaches
        // provideMagazineProfilePresenter as validationInteractor.
        return ValidationInteractorImpl(
            userManagerRepository,
            entitlementApiRepository,
            accessSubscriptionValidationInteractor,
            classicSubscriptionValidationInteractor,
            timeSubscriptionValidationInteractor,
            accessIssueValidationInteractor,
            classicIssueValidationInteractor,
            unknownSubscriptionValidationInteractor,
        )
    }

    /**
     * Combines the price and subscription mappers, both chosen by isLoginRequired, with the
     * configuration. The result is the issueMapper of the profile presenter.
     */
    fun providesIssueMapper(
        priceMapper: PriceMapper,
        configurationRepository: ConfigurationRepository,
        subscriptionMapper: SubscriptionMapper,
    ): IssueDetailMapper {
        return IssueMapperImpl(priceMapper, configurationRepository, subscriptionMapper)
    }

    /**
     * Returns the stored profile view. It throws if the module was created with the IssueListView
     * constructor.
     */
    internal fun provideMagazineProfileHybridView(): IssueMainView {
        return magazineProfileHybridView
    }

    /**
     * Creates a new LanguageMapper on each call. provideNewsstandsInteractor consumes it.
     */
    internal fun provideLanguageMapper(): LanguageMapper {
        return LanguageMapper()
    }

    /**
     * ClassicIssueValidatorImpl takes no collaborators.
     */
    fun providesClassicIssueValidationInteractor(): ClassicIssueValidator {
        return ClassicIssueValidatorImpl()
    }

    /**
     * AccessIssueValidatorImpl takes no collaborators.
     */
    fun providesAccessIssueValidationInteractor(): AccessIssueValidator {
        return AccessIssueValidatorImpl()
    }

    /**
     * The inputs come from this module: the tracker from provideMagazineProfileInteractor, the
     * payment repository from provideInteractorPurchaseConfirmationInteractor, and the Cydenex
     * interactor from providesCydenexInteractor. The result is exposed as IssueDetailView, not as
     * MagazineProfilePresenter.
     */
    internal fun provideMagazineProfilePresenter(
        view: IssueMainView,
        magazineProfileInteractor: IssueActionsTracker,
        checkoutInteractor: CheckoutInteractor,
        purchaseInteractor: GooglePaymentRepository,
        userManagerRepository: UserManagerRepository,
        connectivityRepository: ConnectivityRepository,
        cydenexInteractor: NewsstandInteractor,
        validationInteractor: AccessStateProvider,
        issueMapper: IssueDetailMapper,
        productPurchaseViewMapper: PurchaseMapper,
        navigator: AppNavigator,
        configurationRepository: ConfigurationRepository,
        resources: ResourcesRepository,
        readerCoroutineDispatchers: CoroutineDispatchers,
    ): IssueDetailView {
        // The constructor order differs from the parameter list. For example, cydenexInteractor
        // comes second, and validationInteractor comes after navigator.
        return MagazineProfilePresenter(
            view,
            cydenexInteractor,
            magazineProfileInteractor,
            checkoutInteractor,
            purchaseInteractor,
            userManagerRepository,
            connectivityRepository,
            issueMapper,
            productPurchaseViewMapper,
            navigator,
            validationInteractor,
            configurationRepository,
            resources,
            readerCoroutineDispatchers,
        )
    }

    /**
     * NewsstandInteractor is the import alias for app.cydenex.entitlements.CydenexInteractor. It
     * is a different type from NewsstandsInteractor, which provideNewsstandsInteractor returns,
     * and the two names differ by a single letter.
     */
    fun providesCydenexInteractor(
        newsstandsApiRepository: CatalogApi,
        configurationRepository: ConfigurationRepository,
        newsstandsDatabaseRepository: LibraryIssueDao,
        countryCurrencyInteractor: CountryCurrencyInteractor,
        userManagerRepository: UserManagerRepository,
    ): NewsstandInteractor {
        // Arguments are passed in declared order. The country currency interactor comes from
        // provideCountryCurrencyInteractor.
        return CydenexInteractorImpl(
            newsstandsApiRepository,
            configurationRepository,
            newsstandsDatabaseRepository,
            countryCurrencyInteractor,
            userManagerRepository,
        )
    }

    /**
     * Its RecommendationsInteractor comes from provideRecommendationsInteractor and its
     * ShareProvider from provideSharingRepository.
     */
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
        calnovoCoroutineDispatchers: CoroutineDispatchers,
    ): IssueActionsTracker {
        // The ten collaborators are passed in exactly the order they are declared.
        return MagazineProfileInteractorImpl(
            configurationRepository,
            recommendationsInteractor,
            calnovoSdkRepository,
            calnovoAnalyticsRepository,
            resourcesRepository,
            sharingRepository,
            newsstandsDatabaseRepository,
            newsstandsApiRepository,
            reviewInteractor,
            calnovoCoroutineDispatchers,
        )
    }

    /**
     * The RecommendationsInteractor built here serves both the recommendations presenter and the
     * magazine profile interactor.
     */
    internal fun provideRecommendationsInteractor(
        configurationRepository: ConfigurationRepository,
        recommendationsRepository: RecommendationRepository,
        newsstandsConverter: NewsstandsConverter,
    ): RecommendationsInteractor {
        // The constructor takes the repository first, then configuration, then converter, which is
        // not the order of the parameter list.
        return RecommendationsInteractorImpl(recommendationsRepository, configurationRepository, newsstandsConverter)
    }

    /**
     * NewsstandsInteractor is the import alias for app.domain.interactor.CydenexInteractor. It is
     * not the entitlements interactor returned by providesCydenexInteractor.
     */
    internal fun provideNewsstandsInteractor(
        newsstandsApiRepository: CatalogApi,
        newsstandsDatabaseRepository: LibraryIssueDao,
        calnovoSdkInteractor: IssueDownloadManager,
        calnovoAnalyticsRepository: AnalyticsRepository,
        userManagerRepository: UserManagerRepository,
        languageMapper: LanguageMapper,
    ): NewsstandsInteractor {
        return NewsstandsInteractorImpl(
            newsstandsApiRepository,
            newsstandsDatabaseRepository,
            calnovoSdkInteractor,
            calnovoAnalyticsRepository,
            userManagerRepository,
            languageMapper,
        )
    }

    /**
     * CountryConsentDao arrives under the name projectConfigurationRepository. The result is
     * shared by providesCydenexInteractor, provideGoogleInAppPurchaseInteractor and
     * provideInteractorPurchaseConfirmationInteractor.
     */
    internal fun provideCountryCurrencyInteractor(
        newsstandsApiRepository: CatalogApi,
        userManagerRepository: UserManagerRepository,
        projectConfigurationRepository: CountryConsentDao,
    ): CountryCurrencyInteractor {
        return CountryCurrencyInteractorImpl(newsstandsApiRepository, userManagerRepository, projectConfigurationRepository)
    }

    /**
     * The Google in-app purchase implementation is exposed only as PurchaseRestoreInteractor.
     */
    internal fun provideGoogleInAppPurchaseInteractor(
        countryCurrencyInteractor: CountryCurrencyInteractor,
        authenticationApiRepository: UserApi,
        googleIapRepository: GoogleBillingRepository,
        userManagerRepository: UserManagerRepository,
        commerceApiRepository: PaymentApi,
    ): PurchaseRestoreInteractor {
        return GoogleInAppPurchaseInteractorImpl(
            countryCurrencyInteractor,
            authenticationApiRepository,
            googleIapRepository,
            userManagerRepository,
            commerceApiRepository,
        )
    }

    /**
     * Takes the same two collaborators as the classic validator but builds
     * ValidatedSubscriptionInteractorImpl. It reaches providesValidationInteractor as
     * timeSubscriptionValidationInteractor.
     */
    fun providesTimeSubscriptionValidationInteractor(
        fullFulfillmentApiRepository: SubscriptionApi,
        userManagerRepository: UserManagerRepository,
    ): SubscriptionValidationGateway {
        return ValidatedSubscriptionInteractorImpl(fullFulfillmentApiRepository, userManagerRepository)
    }

    internal fun provideInteractorPurchaseConfirmationInteractor(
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
        @Named("applicationId") applicationId: Int,
    ): GooglePaymentRepository {
        // The fourteen arguments are passed in declared order. The returned
        // GooglePaymentRepository becomes the profile presenter's purchaseInteractor.
        return PurchaseInteractorImpl(
            commerceApiRepository,
            authenticationDatabaseRepository,
            newsstandsApiRepository,
            newsstandsDatabaseRepository,
            entitlementApiRepository,
            userManagerRepository,
            configurationRepository,
            projectConfigurationRepository,
            countryCurrencyInteractor,
            calnovoAnalyticsRepository,
            regionsRepository,
            googleIapRepository,
            projectId,
            applicationId,
        )
    }

    /**
     * ShareManager is exposed as ShareProvider, and provideMagazineProfileInteractor consumes it
     * as sharingRepository.
     */
    internal fun provideSharingRepository(
        configurationRepository: ConfigurationRepository,
        calnovoAnalyticsRepository: AnalyticsRepository,
        application: AppComponentHost,
    ): ShareProvider {
        return ShareManager(configurationRepository, calnovoAnalyticsRepository, application)
    }
}
