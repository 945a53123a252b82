/*
 * Puts presenters into six issue-related activity types by building a graph of lazily created
 * objects from three inputs: an issue module, an activity module and an application-wide
 * AppComponent. The builder collects and checks those inputs, the private constructor passes them
 * to initialize, and initialize assigns every Provider field in dependency order without building
 * any object yet. Most bindings are wrapped in Dagger's DoubleCheck, which creates the object on
 * the first get and returns that same instance afterwards for this component. The nested bridge
 * classes instead ask AppComponent on every get and reject null results. Each inject overload
 * pulls the presenter its activity needs and stores it through the matching members injector.
 */
package app.injection.component;

import android.app.Activity;

import app.analytics2.AnalyticsRepository;
import app.billing.google.GoogleBillingRepository;
import app.component.AppComponentHost;
import app.config.model.ConfigurationRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.dao.CountryConsentDao;
import app.data.dao.LibraryIssueDao;
import app.data.dao.UserDao;
import app.di.factory.ActivityFactory;
import app.di.factory.AppContextModule;
import app.di.factory.AccessIssueValidationInteractorFactory;
import app.di.factory.AccessSubscriptionValidationInteractorFactory2;
import app.di.factory.CampaignIssueListInteractorFactory;
import app.di.factory.CampaignIssueListPresenterFactory;
import app.di.factory.CategoryIssueListContractFactory;
import app.di.factory.CategoryIssueListInteractorFactory;
import app.di.factory.CategoryIssueListPresenterFactory;
import app.di.factory.CheckoutInteractorFactory2;
import app.di.factory.ClassicIssueValidationInteractorFactory;
import app.di.factory.ClassicSubscriptionValidationInteractorFactory;
import app.di.factory.CountryCurrencyInteractorFactory5;
import app.di.factory.IssueListContractFactory;
import app.di.factory.IssueListInteractorFactory;
import app.di.factory.IssueListPresenterFactory;
import app.di.factory.IssueMapperFactory;
import app.di.factory.LauncherShortcutsInteractorFactory;
import app.di.factory.LauncherShortcutsRepositoryFactory;
import app.di.factory.MagazineProfileHybridViewFactory;
import app.di.factory.MagazineProfileInteractorFactory2;
import app.di.factory.MagazineProfilePresenterFactory;
import app.di.factory.NavigatorFactory;
import app.di.factory.CydenexInteractorFactory;
import app.di.factory.CydenexModule;
import app.di.factory.NewsstandsInteractorFactory2;
import app.di.factory.PlayStoreReviewInteractorFactory;
import app.di.factory.PriceMapperFactory5;
import app.di.factory.PublicationIssueListContractFactory;
import app.di.factory.PublicationIssueListPresenterFactory;
import app.di.factory.PurchaseConfirmationInteractorFactory;
import app.di.factory.RecommendationsInteractorFactory;
import app.di.factory.RecommendationsListContractFactory;
import app.di.factory.RecommendationsPresenterFactory;
import app.di.factory.SharingRepositoryFactory2;
import app.di.factory.SubscriptionMapperFactory;
import app.di.factory.TimeSubscriptionValidationInteractorFactory;
import app.di.factory.UnknownSubscriptionValidationInteractorFactory;
import app.di.factory.ValidationInteractorFactory2;
import app.di.factory.CalnovoSdkInteractorFactory;
import app.domain.interactor.CampaignIssueListInteractorImpl;
import app.domain.interactor.CategoryIssueListInteractor;
import app.domain.interactor.CheckoutInteractor;
import app.domain.interactor.CountryCurrencyInteractor;
import app.domain.interactor.GooglePaymentRepository;
import app.domain.interactor.IssueActionsTracker;
import app.domain.interactor.IssuesRepository;
import app.domain.interactor.PublicationIssuesInteractor;
import app.domain.interactor.RecommendationsInteractor;
import app.domain.interactor.IssueDownloadManager;
import app.entitlement.issue.AccessIssueValidator;
import app.entitlement.issue.ClassicIssueValidator;
import app.entitlement.repository.CatalogApi;
import app.entitlement.repository.CheckoutApi;
import app.entitlement.repository.PaymentApi;
import app.entitlement.repository.SubscriptionApi;
import app.entitlement.subscription.SubscriptionStateGateway;
import app.entitlement.subscription.SubscriptionStateValidator;
import app.entitlement.subscription.SubscriptionValidationGateway;
import app.entitlement.subscription.SubscriptionValidator;
import app.entitlements.mapper.IssueDetailMapper;
import app.entitlements.mapper.PriceMapper;
import app.entitlements.mapper.SubscriptionMapper;
import app.entitlements.state.AccessStateProvider;
import app.issue.presenter.CampaignIssueFilterPresenter;
import app.issue.presenter.IssueListPresenter;
import app.issue.presenter.PublicationIssueListPresenter;
import app.issue.presenter.RecommendationsIssueListPresenter;
import app.issue.view.IssueDetailView;
import app.issue.view.IssueListView;
import app.issue.view.IssueMainView;
import app.locale.data.CountryData;
import app.navigation.AppNavigator;
import app.cydenex.entitlements.CydenexInteractor;
import app.purchase.mapper.PurchaseMapper;
import app.purchase.mapper.ResourcesFactory;
import app.recommendations2.RecommendationRepository;
import app.reader.settings.IssueRepository2;
import e.i.d.i.config.resources.ResourcesRepository;
import e.i.e.review.flow.ReviewFlowController;
import app.share.links.ShareProvider;
import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;
import app.user.repository.UserManagerRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.calnovo.baseapplication.common.presentation.category.view.activity.CategoryIssueListActivity;
import com.calnovo.baseapplication.common.presentation.category.view.activity.CategoryIssueListMembersInjector;
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.home.service.RefreshServiceConnection;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.CampaignIssueListActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.CampaignIssueListActivityMembersInjector;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueListActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueListActivityMembersInjector;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivityMembersInjector;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PublicationIssueListActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PublicationIssueListActivityMembersInjector;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.RecommendedIssuesListActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.RecommendedIssuesListActivityMembersInjector;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;

import javax.inject.Provider;

public final class IssueListComponentImpl implements IssueListsComponent {
    /**
     * View contract for the plain issue list screen. Category, publication and recommendations
     * screens each have their own IssueListView provider, so every presenter receives the contract
     * built by its own module method rather than a shared one.
     */
    private Provider<IssueListView> provideIssueListContractProvider;

    /**
     * Catalog API bridged from AppComponent; it feeds the list, category, publication and campaign
     * interactors as well as the profile, currency, purchase confirmation and Cydenex interactors.
     */
    private Provider<CatalogApi> newsstandsBackendRepositoryProvider;

    /**
     * Local issue DAO from AppComponent, passed to the same interactors as the catalog API except
     * the country currency interactor.
     */
    private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

    /**
     * Converter passed only to the list, category, publication and recommendations interactors;
     * the campaign interactor is built without it.
     */
    private Provider<NewsstandsConverter> provideCydenexConverterProvider;

    private Provider<IssuesRepository> provideIssueListInteractorProvider;

    /**
     * App host from AppComponent, used by the list presenters, the sharing repository and the
     * launcher shortcuts repository.
     */
    private Provider<AppComponentHost> appProvider;

    /**
     * Activity supplied by the activity module. It is scoped, so the navigator and anything built
     * later on this component see the same Activity object.
     */
    private Provider<Activity> activityProvider;

    /**
     * Navigator built from the activity provider; shared by all five list presenters and the
     * magazine profile presenter within one component.
     */
    private Provider<AppNavigator> provideNavigatorProvider;

    private Provider<RefreshServiceConnection> connectivityServiceConnectionProvider;

    /**
     * Coroutine dispatchers from AppComponent, handed to every presenter and to the magazine
     * profile interactor.
     */
    private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

    /**
     * Scoped, so an IssueListActivity and a CampaignIssueListActivity injected by the same
     * component instance receive the same IssueListPresenter object.
     */
    private Provider<IssueListPresenter> provideIssueListPresenterProvider;

    private Provider<IssueListView> provideCategoryIssueListContractProvider;

    private Provider<CategoryIssueListInteractor> provideCategoryIssueListInteractorProvider;

    private Provider<IssueListPresenter> provideCategoryIssueListPresenterProvider;

    private Provider<IssueListView> providePublicationIssueListContractProvider;

    /**
     * Held as PublicationIssuesInteractor but built by NewsstandsInteractorFactory2 in initialize.
     */
    private Provider<PublicationIssuesInteractor> providePublicationIssueListInteractorProvider;

    private Provider<PublicationIssueListPresenter> providePublicationIssueListPresenterProvider;

    private Provider<ConfigurationRepository> configurationRepositoryProvider;

    private Provider<RecommendationRepository> recommendationsRepositoryProvider;

    /**
     * Shared by the recommendations presenter and the magazine profile interactor; because it is
     * scoped, both get the same interactor instance within one component.
     */
    private Provider<RecommendationsInteractor> provideRecommendationsInteractorProvider;

    private Provider<IssueListView> providesRecommendationsListContractProvider;

    private Provider<RecommendationsIssueListPresenter> provideRecommendationsIssueListPresenterProvider;

    /**
     * The campaign interactor takes only the catalog API and the DAO, and its presenter receives
     * no view contract, unlike the other list screens.
     */
    private Provider<CampaignIssueListInteractorImpl> provideCampaignIssueListInteractorProvider;

    private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

    private Provider<CampaignIssueFilterPresenter> provideCampaignIssueListPresenterProvider;

    private Provider<IssueMainView> provideMagazineProfileHybridViewProvider;

    private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

    private Provider<ResourcesRepository> resourcesRepositoryProvider;

    /**
     * Sharing repository combining configuration, analytics and the app host; its only consumer
     * here is the magazine profile interactor.
     */
    private Provider<ShareProvider> provideSharingRepositoryProvider;

    private Provider<UserManagerRepository> userManagerRepositoryProvider;

    /**
     * Review controller built from the activity module with the user manager; shared by the
     * magazine profile interactor and the SDK interactor.
     */
    private Provider<ReviewFlowController> providePlayStoreReviewInteractorProvider;

    private Provider<IssueActionsTracker> provideMagazineProfileInteractorProvider;

    private Provider<PaymentApi> commerceApiRepositoryProvider;

    private Provider<CheckoutApi> entitlementApiRepositoryProvider;

    private Provider<ShortcutRepository> provideLauncherShortcutsRepositoryProvider;

    private Provider<ShortcutPresenter> provideLauncherShortcutsInteractorProvider;

    /**
     * Built from the SDK repository, review controller and launcher shortcuts interactor; the
     * checkout interactor depends on it.
     */
    private Provider<IssueDownloadManager> provideCalnovoSdkInteractorProvider;

    private Provider<CheckoutInteractor> providesCheckoutInteractorProvider;

    private Provider<UserDao> authenticationDatabaseRepositoryProvider;

    private Provider<CountryConsentDao> projectConfigurationRepositoryProvider;

    /**
     * Country currency interactor shared, as one scoped instance, by the purchase confirmation and
     * Cydenex interactors.
     */
    private Provider<CountryCurrencyInteractor> provideCountryCurrencyInteractorProvider;

    private Provider<CountryData> countriesRepositoryProvider;

    private Provider<GoogleBillingRepository> googleIapRepositoryProvider;

    /**
     * Integer passed through from AppComponent; consumed only by the purchase confirmation
     * interactor, together with the application id below.
     */
    private Provider<Integer> projectIdProvider;

    private Provider<Integer> applicationIdProvider;

    private Provider<GooglePaymentRepository> provideInteractorPurchaseConfirmationInteractorProvider;

    private Provider<ConnectivityRepository> connectivityRepositoryProvider;

    private Provider<CydenexInteractor> providesCydenexInteractorProvider;

    private Provider<SubscriptionApi> fulfillmentApiRepositoryProvider;

    private Provider<SubscriptionValidator> providesAccessSubscriptionValidationInteractorProvider;

    private Provider<SubscriptionStateValidator> providesClassicSubscriptionValidationInteractorProvider;

    private Provider<SubscriptionValidationGateway> providesTimeSubscriptionValidationInteractorProvider;

    private Provider<AccessIssueValidator> providesAccessIssueValidationInteractorProvider;

    private Provider<ClassicIssueValidator> providesClassicIssueValidationInteractorProvider;

    private Provider<SubscriptionStateGateway> providesUnknownSubscriptionValidationInteractorProvider;

    /**
     * Access state provider that gathers the subscription and issue validators listed above; the
     * magazine profile presenter consumes it.
     */
    private Provider<AccessStateProvider> providesValidationInteractorProvider;

    /**
     * Price mapper shared by the subscription mapper and the issue mapper, so both work with the
     * same instance.
     */
    private Provider<PriceMapper> providesPriceMapperProvider;

    private Provider<SubscriptionMapper> providesSubscriptionMapperProvider;

    private Provider<IssueDetailMapper> providesIssueMapperProvider;

    /**
     * Not wrapped in DoubleCheck, so each get goes back to whatever ResourcesFactory.create
     * returned; the magazine profile presenter is its only consumer.
     */
    private Provider<PurchaseMapper> productPurchaseViewMapperProvider;

    /**
     * Holds the IssueDetailView that MagazineProfileActivity receives as its presenter; it is the
     * widest node of the graph, built from fourteen providers plus the issue module.
     */
    private Provider<IssueDetailView> provideMagazineProfilePresenterProvider;

    /**
     * The first get on the scoped provider builds the whole profile chain of interactors,
     * validators and mappers; later calls on the same component reuse that instance. The activity
     * is returned, although inject ignores the result.
     */
    private MagazineProfileActivity injectMagazineProfileActivity(
            MagazineProfileActivity instance) {
        MagazineProfileActivityMembersInjector.injectPresenter(instance, provideMagazineProfilePresenterProvider.get());
        return instance;
    }

    /**
     * Hands over the scoped recommendations presenter, which builds its interactor, contract and
     * navigator on first use.
     */
    private RecommendedIssuesListActivity injectRecommendedIssuesListActivity(
            RecommendedIssuesListActivity instance) {
        RecommendedIssuesListActivityMembersInjector.injectRecommendationsPresenter(instance, provideRecommendationsIssueListPresenterProvider.get());
        return instance;
    }

    /**
     * Hands over the scoped publication presenter; its interactor comes from the catalog API, the
     * DAO and the converter.
     */
    private PublicationIssueListActivity injectPublicationIssueListActivity(
            PublicationIssueListActivity instance) {
        PublicationIssueListActivityMembersInjector.injectPublicationIssueListPresenter(instance, providePublicationIssueListPresenterProvider.get());
        return instance;
    }

    /**
     * Uses CategoryIssueListMembersInjector, which stores the category presenter in the activity's
     * issue list presenter field.
     */
    private CategoryIssueListActivity injectCategoryIssueListActivity(
            CategoryIssueListActivity instance) {
        CategoryIssueListMembersInjector.injectIssueListPresenter(instance, provideCategoryIssueListPresenterProvider.get());
        return instance;
    }

    /**
     * Hands over the plain list presenter; a campaign screen injected by the same component gets
     * the same instance.
     */
    private IssueListActivity injectIssueListActivity(IssueListActivity instance) {
        IssueListActivityMembersInjector.injectIssueListPresenter(instance, provideIssueListPresenterProvider.get());
        return instance;
    }

    /**
     * The campaign screen receives two presenters: first the plain IssueListPresenter through the
     * IssueListActivity injector, then its own campaign presenter. Both providers are scoped, so
     * repeated injection on one component hands over the same pair.
     */
    private CampaignIssueListActivity injectCampaignIssueListActivity(
            CampaignIssueListActivity instance) {
        IssueListActivityMembersInjector.injectIssueListPresenter(instance, provideIssueListPresenterProvider.get());
        CampaignIssueListActivityMembersInjector.injectCampaignIssueListPresenter(instance, provideCampaignIssueListPresenterProvider.get());
        return instance;
    }

    /**
     * Public entry points required by IssueListsComponent; each overload only delegates to its
     * private helper and drops the returned instance.
     */
    @Override
    public void inject(MagazineProfileActivity magazineProfileActivity) {
        injectMagazineProfileActivity(magazineProfileActivity);
    }

    @Override
    public void inject(RecommendedIssuesListActivity issuesListActivity) {
        injectRecommendedIssuesListActivity(issuesListActivity);
    }

    @Override
    public void inject(PublicationIssueListActivity publicationIssueListActivity) {
        injectPublicationIssueListActivity(publicationIssueListActivity);
    }

    @Override
    public void inject(CategoryIssueListActivity categoryIssueListActivity) {
        injectCategoryIssueListActivity(categoryIssueListActivity);
    }

    @Override
    public void inject(IssueListActivity issueListActivity) {
        injectIssueListActivity(issueListActivity);
    }

    /**
     * Injects both the plain list presenter and the campaign presenter.
     */
    @Override
    public void inject(CampaignIssueListActivity campaignIssueListActivity) {
        injectCampaignIssueListActivity(campaignIssueListActivity);
    }

    /**
     * Private, so instances come only from IssueListComponentBuilder.build after all three inputs
     * have been checked for null.
     */
    private IssueListComponentImpl(CydenexModule issueModuleParam,
                                   AppContextModule activityModuleParam,
                                   AppComponent applicationComponentParam) {

        initialize(issueModuleParam, activityModuleParam, applicationComponentParam);
    }

    /**
     * Entry point for creating a component; the returned builder must receive all three inputs
     * before build.
     */
    public static IssueListComponentBuilder builder() {
        return new IssueListComponentBuilder();
    }

    /**
     * Only assigns providers, with no object creation, because DoubleCheck and the factories defer
     * work until get. Each factory takes the provider field values at create time, so a field must
     * be assigned before any later line passes it on; moving a line above its dependencies would
     * hand that factory a null provider.
     */
    private void initialize(final CydenexModule issueModuleParam,
                            final AppContextModule activityModuleParam,
                            final AppComponent applicationComponentParam) {
        // Wrapping in DoubleCheck makes repeated gets return the one contract object the module
        // created first.
        this.provideIssueListContractProvider = DoubleCheck.provider(IssueListContractFactory.create(issueModuleParam));
        // Bridge objects are cheap wrappers; they touch AppComponent only when get is called, not
        // here.
        this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(applicationComponentParam);
        this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponentParam);
        this.provideCydenexConverterProvider = new CydenexConverterProvider(applicationComponentParam);
        // Comes after the three bridges it captures; the list, category and publication
        // interactors below use the same three inputs.
        this.provideIssueListInteractorProvider = DoubleCheck.provider(IssueListInteractorFactory.create(issueModuleParam, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, provideCydenexConverterProvider));
        this.appProvider = new AppProvider(applicationComponentParam);
        // The activity must be scoped before the navigator line, which captures this provider.
        this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
        this.provideNavigatorProvider = DoubleCheck.provider(NavigatorFactory.create(activityModuleParam, activityProvider));
        this.connectivityServiceConnectionProvider = new ConnectivityServiceConnectionProvider(applicationComponentParam);
        this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponentParam);
        // The list presenter combines its view contract and interactor with the app host,
        // navigator, connectivity service connection and dispatchers.
        this.provideIssueListPresenterProvider = DoubleCheck.provider(IssueListPresenterFactory.create(issueModuleParam, provideIssueListContractProvider, provideIssueListInteractorProvider, appProvider, provideNavigatorProvider, connectivityServiceConnectionProvider, provideCoroutineDispatchersProvider));
        this.provideCategoryIssueListContractProvider = DoubleCheck.provider(CategoryIssueListContractFactory.create(issueModuleParam));
        this.provideCategoryIssueListInteractorProvider = DoubleCheck.provider(CategoryIssueListInteractorFactory.create(issueModuleParam, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, provideCydenexConverterProvider));
        this.provideCategoryIssueListPresenterProvider = DoubleCheck.provider(CategoryIssueListPresenterFactory.create(issueModuleParam, provideCategoryIssueListContractProvider, provideCategoryIssueListInteractorProvider, provideNavigatorProvider, appProvider, connectivityServiceConnectionProvider, provideCoroutineDispatchersProvider));
        this.providePublicationIssueListContractProvider = DoubleCheck.provider(PublicationIssueListContractFactory.create(issueModuleParam));
        // The publication interactor is created by NewsstandsInteractorFactory2 from the same
        // three inputs as the list interactor.
        this.providePublicationIssueListInteractorProvider = DoubleCheck.provider(NewsstandsInteractorFactory2.create(issueModuleParam, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, provideCydenexConverterProvider));
        this.providePublicationIssueListPresenterProvider = DoubleCheck.provider(PublicationIssueListPresenterFactory.create(issueModuleParam, providePublicationIssueListContractProvider, providePublicationIssueListInteractorProvider, appProvider, provideNavigatorProvider, connectivityServiceConnectionProvider, provideCoroutineDispatchersProvider));
        this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponentParam);
        this.recommendationsRepositoryProvider = new RecommendationsRepositoryProvider(applicationComponentParam);
        // Unlike the other list interactors, this one uses configuration and the recommendations
        // repository instead of the catalog API and the DAO.
        this.provideRecommendationsInteractorProvider = DoubleCheck.provider(RecommendationsInteractorFactory.create(issueModuleParam, configurationRepositoryProvider, recommendationsRepositoryProvider, provideCydenexConverterProvider));
        this.providesRecommendationsListContractProvider = DoubleCheck.provider(RecommendationsListContractFactory.create(issueModuleParam));
        // Argument order differs from the other list presenters: interactor before contract, and
        // dispatchers before the connectivity service connection.
        this.provideRecommendationsIssueListPresenterProvider = DoubleCheck.provider(RecommendationsPresenterFactory.create(issueModuleParam, provideRecommendationsInteractorProvider, providesRecommendationsListContractProvider, appProvider, provideNavigatorProvider, provideCoroutineDispatchersProvider, connectivityServiceConnectionProvider));
        // Only the catalog API and the DAO are passed here; no converter.
        this.provideCampaignIssueListInteractorProvider = DoubleCheck.provider(CampaignIssueListInteractorFactory.create(issueModuleParam, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider));
        this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponentParam);
        // The campaign presenter adds the analytics repository and takes no view contract.
        this.provideCampaignIssueListPresenterProvider = DoubleCheck.provider(CampaignIssueListPresenterFactory.create(issueModuleParam, provideCampaignIssueListInteractorProvider, appProvider, provideNavigatorProvider, connectivityServiceConnectionProvider, calnovoAnalyticsRepositoryProvider, provideCoroutineDispatchersProvider));
        this.provideMagazineProfileHybridViewProvider = DoubleCheck.provider(MagazineProfileHybridViewFactory.create(issueModuleParam));
        this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(applicationComponentParam);
        this.resourcesRepositoryProvider = new ResourcesRepositoryProvider(applicationComponentParam);
        // Must precede the magazine profile interactor, which captures this sharing provider.
        this.provideSharingRepositoryProvider = DoubleCheck.provider(SharingRepositoryFactory2.create(issueModuleParam, configurationRepositoryProvider, calnovoAnalyticsRepositoryProvider, appProvider));
        this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponentParam);
        // Built from the activity module, not the issue module, with the user manager bridge.
        this.providePlayStoreReviewInteractorProvider = DoubleCheck.provider(PlayStoreReviewInteractorFactory.create(activityModuleParam, userManagerRepositoryProvider));
        // Captures ten providers, including recommendations, sharing and review, so it has to sit
        // after all of them.
        this.provideMagazineProfileInteractorProvider = DoubleCheck.provider(MagazineProfileInteractorFactory2.create(issueModuleParam, configurationRepositoryProvider, provideRecommendationsInteractorProvider, calnovoSdkRepositoryProvider, calnovoAnalyticsRepositoryProvider, resourcesRepositoryProvider, provideSharingRepositoryProvider, newsstandsDatabaseRepositoryProvider, newsstandsBackendRepositoryProvider, providePlayStoreReviewInteractorProvider, provideCoroutineDispatchersProvider));
        this.commerceApiRepositoryProvider = new CommerceApiRepositoryProvider(applicationComponentParam);
        this.entitlementApiRepositoryProvider = new EntitlementApiRepositoryProvider(applicationComponentParam);
        // Launcher shortcuts repository, then its interactor, then the SDK interactor form a chain
        // from the activity module; each line depends on the one before it.
        this.provideLauncherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory.create(activityModuleParam, appProvider));
        this.provideLauncherShortcutsInteractorProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory.create(activityModuleParam, provideLauncherShortcutsRepositoryProvider));
        this.provideCalnovoSdkInteractorProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory.create(activityModuleParam, calnovoSdkRepositoryProvider, providePlayStoreReviewInteractorProvider, provideLauncherShortcutsInteractorProvider));
        // The checkout interactor needs the SDK interactor, so it follows that chain.
        this.providesCheckoutInteractorProvider = DoubleCheck.provider(CheckoutInteractorFactory2.create(issueModuleParam, entitlementApiRepositoryProvider, userManagerRepositoryProvider, provideCalnovoSdkInteractorProvider));
        this.authenticationDatabaseRepositoryProvider = new AuthenticationDatabaseRepositoryProvider(applicationComponentParam);
        this.projectConfigurationRepositoryProvider = new ProjectConfigurationRepositoryProvider(applicationComponentParam);
        // Must come before both the purchase confirmation and Cydenex interactors, which capture
        // it.
        this.provideCountryCurrencyInteractorProvider = DoubleCheck.provider(CountryCurrencyInteractorFactory5.create(issueModuleParam, newsstandsBackendRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider));
        this.countriesRepositoryProvider = new CountriesRepositoryProvider(applicationComponentParam);
        this.googleIapRepositoryProvider = new GoogleIapRepositoryProvider(applicationComponentParam);
        this.projectIdProvider = new ProjectIdProvider(applicationComponentParam);
        this.applicationIdProvider = new ApplicationIdProvider(applicationComponentParam);
        // The largest interactor, with fifteen providers; the two Integer id providers are not
        // scoped, so each get reads the ids from AppComponent again.
        this.provideInteractorPurchaseConfirmationInteractorProvider = DoubleCheck.provider(PurchaseConfirmationInteractorFactory.create(issueModuleParam, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, entitlementApiRepositoryProvider, userManagerRepositoryProvider, configurationRepositoryProvider, projectConfigurationRepositoryProvider, provideCountryCurrencyInteractorProvider, calnovoAnalyticsRepositoryProvider, countriesRepositoryProvider, googleIapRepositoryProvider, projectIdProvider, applicationIdProvider));
        this.connectivityRepositoryProvider = new ConnectivityRepositoryProvider(applicationComponentParam);
        this.providesCydenexInteractorProvider = DoubleCheck.provider(CydenexInteractorFactory.create(issueModuleParam, newsstandsBackendRepositoryProvider, configurationRepositoryProvider, newsstandsDatabaseRepositoryProvider, provideCountryCurrencyInteractorProvider, userManagerRepositoryProvider));
        this.fulfillmentApiRepositoryProvider = new FulfillmentApiRepositoryProvider(applicationComponentParam);
        // Three subscription validators are built from the fulfillment API and the user manager;
        // the access variant also uses the checkout API.
        this.providesAccessSubscriptionValidationInteractorProvider = DoubleCheck.provider(AccessSubscriptionValidationInteractorFactory2.create(issueModuleParam, entitlementApiRepositoryProvider, fulfillmentApiRepositoryProvider, userManagerRepositoryProvider));
        this.providesClassicSubscriptionValidationInteractorProvider = DoubleCheck.provider(ClassicSubscriptionValidationInteractorFactory.create(issueModuleParam, fulfillmentApiRepositoryProvider, userManagerRepositoryProvider));
        this.providesTimeSubscriptionValidationInteractorProvider = DoubleCheck.provider(TimeSubscriptionValidationInteractorFactory.create(issueModuleParam, fulfillmentApiRepositoryProvider, userManagerRepositoryProvider));
        // The access and classic issue validators and the unknown subscription gateway need only
        // the issue module.
        this.providesAccessIssueValidationInteractorProvider = DoubleCheck.provider(AccessIssueValidationInteractorFactory.create(issueModuleParam));
        this.providesClassicIssueValidationInteractorProvider = DoubleCheck.provider(ClassicIssueValidationInteractorFactory.create(issueModuleParam));
        this.providesUnknownSubscriptionValidationInteractorProvider = DoubleCheck.provider(UnknownSubscriptionValidationInteractorFactory.create(issueModuleParam));
        // Combines the six validators above with the user manager and the checkout API, so it must
        // follow all six.
        this.providesValidationInteractorProvider = DoubleCheck.provider(ValidationInteractorFactory2.create(issueModuleParam, userManagerRepositoryProvider, entitlementApiRepositoryProvider, providesAccessSubscriptionValidationInteractorProvider, providesClassicSubscriptionValidationInteractorProvider, providesTimeSubscriptionValidationInteractorProvider, providesAccessIssueValidationInteractorProvider, providesClassicIssueValidationInteractorProvider, providesUnknownSubscriptionValidationInteractorProvider));
        // Price mapper, then subscription mapper, then issue mapper: each later mapper captures
        // the earlier ones, so this order is fixed.
        this.providesPriceMapperProvider = DoubleCheck.provider(PriceMapperFactory5.create(issueModuleParam, configurationRepositoryProvider, googleIapRepositoryProvider));
        this.providesSubscriptionMapperProvider = DoubleCheck.provider(SubscriptionMapperFactory.create(issueModuleParam, configurationRepositoryProvider, providesPriceMapperProvider, googleIapRepositoryProvider));
        this.providesIssueMapperProvider = DoubleCheck.provider(IssueMapperFactory.create(issueModuleParam, providesPriceMapperProvider, configurationRepositoryProvider, providesSubscriptionMapperProvider));
        // Left unscoped; the result of ResourcesFactory.create is stored directly as the provider.
        this.productPurchaseViewMapperProvider = ResourcesFactory.create(resourcesRepositoryProvider);
        // Assigned last because it captures providers from most earlier steps; its first get
        // happens when a MagazineProfileActivity is injected.
        this.provideMagazineProfilePresenterProvider = DoubleCheck.provider(MagazineProfilePresenterFactory.create(issueModuleParam, provideMagazineProfileHybridViewProvider, provideMagazineProfileInteractorProvider, providesCheckoutInteractorProvider, provideInteractorPurchaseConfirmationInteractorProvider, userManagerRepositoryProvider, connectivityRepositoryProvider, providesCydenexInteractorProvider, providesValidationInteractorProvider, providesIssueMapperProvider, productPurchaseViewMapperProvider, provideNavigatorProvider, configurationRepositoryProvider, resourcesRepositoryProvider, provideCoroutineDispatchersProvider));
    }

    /**
     * Collects the three inputs; each setter returns the builder so calls can be chained in any
     * order.
     */
    public static final class IssueListComponentBuilder {
        /**
         * Stays null until issueModule is called, and build refuses to proceed while any of the
         * three inputs is null.
         */
        private CydenexModule issueModule;

        private AppContextModule activityModule;

        private AppComponent applicationComponent;

        private IssueListComponentBuilder() {
        }

        public IssueListComponentBuilder issueModule(CydenexModule issueModule) {
            // checkNotNull throws a NullPointerException at once, so a null never reaches build;
            // calling a setter twice keeps the second value.
            this.issueModule = Preconditions.checkNotNull(issueModule);
            return this;
        }

        public IssueListComponentBuilder activityModule(AppContextModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public IssueListComponentBuilder applicationComponent(AppComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the missing class. For
         * example, calling only issueModule and activityModule fails on the AppComponent check.
         */
        public IssueListsComponent build() {
            Preconditions.checkBuilderRequirement(issueModule, CydenexModule.class);
            Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
            Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
            // Returned as the IssueListsComponent interface, so callers see only the inject
            // methods.
            return new IssueListComponentImpl(issueModule, activityModule, applicationComponent);
        }
    }

    /**
     * Not cached here: every get asks AppComponent, so whether consumers share one catalog API
     * depends on AppComponent's own binding. A null result throws NullPointerException when a
     * consumer is first built, not during initialize.
     */
    private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogApi> {
        private final AppComponent applicationComponent;

        NewsstandsBackendRepositoryProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public CatalogApi get() {
            CatalogApi provided = applicationComponent.newsstandsBackendRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridge for the issue DAO; like the others it checks the result for null on every call.
     */
    private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDao> {
        private final AppComponent applicationComponent;

        NewsstandsDatabaseRepositoryProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public LibraryIssueDao get() {
            LibraryIssueDao provided = applicationComponent.newsstandsDatabaseRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridge for the converter used by four of the list and recommendation interactors.
     */
    private static class CydenexConverterProvider implements Provider<NewsstandsConverter> {
        private final AppComponent applicationComponent;

        CydenexConverterProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public NewsstandsConverter get() {
            NewsstandsConverter provided = applicationComponent.provideCydenexConverter();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridge for the app host; the launcher shortcuts repository and sharing repository are built
     * from it too.
     */
    private static class AppProvider implements Provider<AppComponentHost> {
        private final AppComponent applicationComponent;

        AppProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AppComponentHost get() {
            AppComponentHost provided = applicationComponent.app();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridge for the service connection that all five list presenters receive.
     */
    private static class ConnectivityServiceConnectionProvider implements Provider<RefreshServiceConnection> {
        private final AppComponent applicationComponent;

        ConnectivityServiceConnectionProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public RefreshServiceConnection get() {
            RefreshServiceConnection provided = applicationComponent.connectivityServiceConnection();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridge for the dispatchers; each get asks AppComponent again.
     */
    private static class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
        private final AppComponent applicationComponent;

        CoroutineDispatchersProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public CalnovoCoroutineDispatchers get() {
            CalnovoCoroutineDispatchers provided = applicationComponent.provideCoroutineDispatchers();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridge for the configuration repository, the most widely shared input among the interactors
     * and mappers.
     */
    private static class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
        private final AppComponent applicationComponent;

        ConfigurationRepositoryProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ConfigurationRepository get() {
            ConfigurationRepository provided = applicationComponent.configurationRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridge consumed only by the recommendations interactor.
     */
    private static class RecommendationsRepositoryProvider implements Provider<RecommendationRepository> {
        private final AppComponent applicationComponent;

        RecommendationsRepositoryProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public RecommendationRepository get() {
            RecommendationRepository provided = applicationComponent.recommendationsRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridge for analytics, used by the campaign presenter, sharing repository, profile interactor
     * and purchase confirmation.
     */
    private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
        private final AppComponent applicationComponent;

        CalnovoAnalyticsRepositoryProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AnalyticsRepository get() {
            AnalyticsRepository provided = applicationComponent.calnovoAnalyticsRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridge for the SDK repository, read by the magazine profile interactor and the SDK
     * interactor.
     */
    private static class CalnovoSdkRepositoryProvider implements Provider<IssueRepository2> {
        private final AppComponent applicationComponent;

        CalnovoSdkRepositoryProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public IssueRepository2 get() {
            IssueRepository2 provided = applicationComponent.calnovoSdkRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridge for resources, used by the profile interactor, the ResourcesFactory mapper and the
     * magazine profile presenter.
     */
    private static class ResourcesRepositoryProvider implements Provider<ResourcesRepository> {
        private final AppComponent applicationComponent;

        ResourcesRepositoryProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ResourcesRepository get() {
            ResourcesRepository provided = applicationComponent.resourcesRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridge for the user manager, passed to the review controller, checkout, currency, purchase,
     * Cydenex and validation nodes.
     */
    private static class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {
        private final AppComponent applicationComponent;

        UserManagerRepositoryProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public UserManagerRepository get() {
            UserManagerRepository provided = applicationComponent.userManagerRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridge for the payment API; only purchase confirmation uses it.
     */
    private static class CommerceApiRepositoryProvider implements Provider<PaymentApi> {
        private final AppComponent applicationComponent;

        CommerceApiRepositoryProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PaymentApi get() {
            PaymentApi provided = applicationComponent.commerceApiRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridge for the checkout API, used by checkout, purchase confirmation, the access
     * subscription validator and the access state provider.
     */
    private static class EntitlementApiRepositoryProvider implements Provider<CheckoutApi> {
        private final AppComponent applicationComponent;

        EntitlementApiRepositoryProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public CheckoutApi get() {
            CheckoutApi provided = applicationComponent.entitlementApiRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridge for the user DAO; only purchase confirmation uses it.
     */
    private static class AuthenticationDatabaseRepositoryProvider implements Provider<UserDao> {
        private final AppComponent applicationComponent;

        AuthenticationDatabaseRepositoryProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public UserDao get() {
            UserDao provided = applicationComponent.authenticationDatabaseRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridge for the country consent DAO, read by the currency and purchase confirmation
     * interactors.
     */
    private static class ProjectConfigurationRepositoryProvider implements Provider<CountryConsentDao> {
        private final AppComponent applicationComponent;

        ProjectConfigurationRepositoryProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public CountryConsentDao get() {
            CountryConsentDao provided = applicationComponent.projectConfigurationRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridge for country data; only purchase confirmation uses it.
     */
    private static class CountriesRepositoryProvider implements Provider<CountryData> {
        private final AppComponent applicationComponent;

        CountriesRepositoryProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public CountryData get() {
            CountryData provided = applicationComponent.countriesRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridge for the billing repository, used by purchase confirmation and the price and
     * subscription mappers.
     */
    private static class GoogleIapRepositoryProvider implements Provider<GoogleBillingRepository> {
        private final AppComponent applicationComponent;

        GoogleIapRepositoryProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public GoogleBillingRepository get() {
            GoogleBillingRepository provided = applicationComponent.googleIapRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Returns the value of getProjectId directly as the Integer the purchase confirmation
     * interactor receives.
     */
    private static class ProjectIdProvider implements Provider<Integer> {
        private final AppComponent applicationComponent;

        ProjectIdProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Integer get() {
            return applicationComponent.getProjectId();
        }
    }

    /**
     * Same pass-through as the project id bridge, reading getApplicationId on each get.
     */
    private static class ApplicationIdProvider implements Provider<Integer> {
        private final AppComponent applicationComponent;

        ApplicationIdProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Integer get() {
            return applicationComponent.getApplicationId();
        }
    }

    /**
     * Bridge for the connectivity repository; only the magazine profile presenter uses it.
     */
    private static class ConnectivityRepositoryProvider implements Provider<ConnectivityRepository> {
        private final AppComponent applicationComponent;

        ConnectivityRepositoryProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ConnectivityRepository get() {
            ConnectivityRepository provided = applicationComponent.connectivityRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Bridge for the subscription API shared by the access, classic and time subscription
     * validators.
     */
    private static class FulfillmentApiRepositoryProvider implements Provider<SubscriptionApi> {
        private final AppComponent applicationComponent;

        FulfillmentApiRepositoryProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public SubscriptionApi get() {
            SubscriptionApi provided = applicationComponent.fulfillmentApiRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }
}
