/*
 * Builds the object graph for SubscriptionModesDialogFragment and injects its presenter. A Builder
 * collects a FragmentModule, a SubscriptionDialogModule and an AppComponent. build() checks all
 * three, and the constructor runs initialize(), which fills one Provider field per dependency.
 * Small nested classes pass through objects that the parent AppComponent exposes. Module factories
 * wrapped in DoubleCheck create interactors, validators, mappers and the navigator once per
 * component instance. inject() then resolves the presenter provider, which pulls in its whole
 * dependency tree on first use, and hands the presenter to the fragment.
 */
package app.injection.component;

import androidx.fragment.app.Fragment;

import app.component.AppComponentHost;

import app.di.factory.AccessIssueValidationInteractorFactory2;
import app.di.factory.AccessSubscriptionValidationInteractorFactory3;
import app.di.factory.ClassicIssueValidationInteractorFactory2;
import app.di.factory.ClassicSubscriptionValidationInteractorFactory2;
import app.di.factory.CountryCurrencyInteractorFactory3;
import app.di.factory.FragmentFactory;
import app.di.factory.FragmentModule;
import app.di.factory.FragmentNavigatorFactory;
import app.di.factory.IssueMapperFactory2;
import app.di.factory.MagazineProfileInteractorFactory;
import app.di.factory.CydenexInteractorFactory2;
import app.di.factory.PlayStoreReviewInteractorFactory2;
import app.di.factory.PriceMapperFactory3;
import app.di.factory.PurchaseInteractorFactory;
import app.di.factory.RecommendationsInteractorFactory3;
import app.di.factory.SharingRepositoryFactory3;
import app.di.factory.SubscriptionDialogModule;
import app.di.factory.SubscriptionDialogPresenterFactory;
import app.di.factory.SubscriptionMapperFactory2;
import app.di.factory.TimeSubscriptionValidationInteractorFactory2;
import app.di.factory.UnknownSubscriptionValidationInteractorFactory2;
import app.di.factory.ValidationInteractorFactory3;

import app.data.dao.LibraryIssueDao;
import app.data.dao.CountryConsentDao;
import app.data.dao.UserDao;
import app.billing.google.GoogleBillingRepository;
import app.entitlement.repository.CatalogApi;
import app.entitlement.repository.CheckoutApi;
import app.entitlement.repository.PaymentApi;
import app.entitlement.repository.SubscriptionApi;
import app.config.model.ConfigurationRepository;
import app.locale.data.CountryData;
import app.user.repository.UserManagerRepository;
import app.recommendations2.RecommendationRepository;
import app.share.links.ShareProvider;
import app.reader.settings.IssueRepository2;
import app.analytics2.AnalyticsRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.CountryCurrencyInteractor;
import app.domain.interactor.IssueActionsTracker;
import app.domain.interactor.GooglePaymentRepository;
import app.domain.interactor.RecommendationsInteractor;
import app.cydenex.entitlements.CydenexInteractor;
import app.entitlements.mapper.IssueDetailMapper;
import app.entitlements.mapper.PriceMapper;
import app.entitlements.mapper.SubscriptionMapper;
import app.entitlements.state.AccessStateProvider;
import app.entitlement.issue.AccessIssueValidator;
import app.entitlement.issue.ClassicIssueValidator;
import app.entitlement.subscription.SubscriptionStateGateway;
import app.entitlement.subscription.SubscriptionStateValidator;
import app.entitlement.subscription.SubscriptionValidationGateway;
import app.entitlement.subscription.SubscriptionValidator;
import app.navigation.AppNavigator;
import app.issue.view.MagazineSubscriptionView;
import app.purchase.mapper.PurchaseMapper;
import app.purchase.mapper.ResourcesFactory;
import e.i.d.i.config.resources.ResourcesRepository;
import e.i.e.review.flow.ReviewFlowController;
import com.calnovo.baseapplication.common.presentation.common.model.mapping.NewsstandsConverter;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueGridViewMembersInjector;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.SubscriptionModesDialogFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The component is handed out as IssueCustomListComponent by Builder.build(). Its only state is
 * the private Provider fields below. initialize() assigns each of them during construction, and
 * nothing reassigns them afterwards. Any object memoized by DoubleCheck therefore lives exactly as
 * long as this component instance.
 */
public final class DaggerSubscriptionModesComponent implements IssueCustomListComponent {
  /**
   * Root of the graph and the only provider read outside initialize(), by
   * injectSubscriptionModesDialogFragment. It is DoubleCheck-backed, so every inject() on this
   * component hands out the same presenter.
   */
  private Provider<MagazineSubscriptionView> provideSubscriptionDialogPresenter$app_releaseProvider;

  /**
   * Scoped Fragment supplied by FragmentModule; its only consumer is the navigator factory.
   */
  private Provider<Fragment> fragment$app_releaseProvider;

  /**
   * Passes through AppComponent.app(); only the sharing repository factory consumes it.
   */
  private Provider<AppComponentHost> appProvider;

  private Provider<AppNavigator> provideNavigator$app_releaseProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Scoped purchase interactor. Its factory is the widest consumer in this component, taking
   * fourteen providers besides the dialog module.
   */
  private Provider<GooglePaymentRepository> providePurchaseInteractor$app_releaseProvider;

  private Provider<PaymentApi> commerceApiRepositoryProvider;

  private Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private Provider<CatalogApi> newsstandsBackendRepositoryProvider;

  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private Provider<CheckoutApi> entitlementApiRepositoryProvider;

  private Provider<CountryConsentDao> projectConfigurationRepositoryProvider;

  private Provider<CountryCurrencyInteractor> provideCountryCurrencyInteractor$app_releaseProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<CountryData> countriesRepositoryProvider;

  private Provider<GoogleBillingRepository> googleIapRepositoryProvider;

  /**
   * The project and application id providers below are read from the parent component on each
   * get(); only the purchase interactor factory takes them.
   */
  private Provider<Integer> getProjectIdProvider;

  private Provider<Integer> getApplicationIdProvider;

  private Provider<CydenexInteractor> providesCydenexInteractorProvider;

  private Provider<SubscriptionApi> fulfillmentApiRepositoryProvider;

  private Provider<SubscriptionValidator> providesAccessSubscriptionValidationInteractorProvider;

  private Provider<SubscriptionStateValidator> providesClassicSubscriptionValidationInteractorProvider;

  private Provider<SubscriptionValidationGateway> providesTimeSubscriptionValidationInteractorProvider;

  private Provider<AccessIssueValidator> providesAccessIssueValidationInteractorProvider;

  private Provider<ClassicIssueValidator> providesClassicIssueValidationInteractorProvider;

  private Provider<SubscriptionStateGateway> providesUnknownSubscriptionValidationInteractorProvider;

  /**
   * Scoped aggregate validator. It receives the six individual validator providers plus the
   * user-manager and entitlement providers, so all of those must be assigned before it.
   */
  private Provider<AccessStateProvider> providesValidationInteractorProvider;

  private Provider<RecommendationRepository> recommendationsRepositoryProvider;

  private Provider<NewsstandsConverter> provideCydenexConverterProvider;

  private Provider<RecommendationsInteractor> provideRecommendationsInteractor$app_releaseProvider;

  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  private Provider<ResourcesRepository> resourcesRepositoryProvider;

  private Provider<ShareProvider> provideSharingRepository$app_releaseProvider;

  private Provider<ReviewFlowController> providePlayStoreReviewInteractor$app_releaseProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  private Provider<IssueActionsTracker> provideMagazineProfileInteractor$app_releaseProvider;

  /**
   * Scoped price mapper that both the subscription mapper and the issue mapper receive, so the two
   * share one instance.
   */
  private Provider<PriceMapper> providesPriceMapperProvider;

  private Provider<SubscriptionMapper> providesSubscriptionMapperProvider;

  private Provider<IssueDetailMapper> providesIssueMapperProvider;

  /**
   * Not wrapped in DoubleCheck, so this component caches nothing for it.
   */
  private Provider<PurchaseMapper> productPurchaseViewMapperProvider;

  /**
   * Private, so Builder.build() is the only caller, and build() has already rejected unset inputs.
   * initialize() therefore never sees a missing module or parent component.
   */
  private DaggerSubscriptionModesComponent(final FragmentModule fragmentModuleParam,
      final SubscriptionDialogModule subscriptionDialogModuleParam,
      final AppComponent applicationComponentParam) {
    initialize(fragmentModuleParam, subscriptionDialogModuleParam, applicationComponentParam);
  }

  /**
   * Returns a fresh Builder with all three inputs unset; each must be supplied before build()
   * succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns providers in dependency order. Java reads a field's current value at the moment it is
   * passed to a factory, so moving a line above the assignments it uses would hand that factory
   * null. Objects from AppComponent are wrapped in small pass-through providers that call the
   * parent on every get(). Objects from module factories are wrapped in DoubleCheck.provider,
   * which does not call get() itself, so their creation is deferred until something first requests
   * them.
   */
  private void initialize(final FragmentModule fragmentModuleParam,
      final SubscriptionDialogModule subscriptionDialogModuleParam,
      final AppComponent applicationComponentParam) {
    // The pass-through providers come first because they need only the parent component, and most
    // factories below reference them.
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponentParam);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponentParam);
    this.commerceApiRepositoryProvider = new CommerceApiRepositoryProvider(applicationComponentParam);
    this.authenticationDatabaseRepositoryProvider = new AuthenticationDatabaseRepositoryProvider(applicationComponentParam);
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(applicationComponentParam);
    this.newsstandsDatabaseRepositoryProvider = new LibraryIssueDaoProvider(applicationComponentParam);
    this.entitlementApiRepositoryProvider = new EntitlementApiRepositoryProvider(applicationComponentParam);
    this.projectConfigurationRepositoryProvider = new ProjectConfigurationRepositoryProvider(applicationComponentParam);
    // DoubleCheck.provider memoizes the first get() result. Every consumer in this component
    // therefore shares one CountryCurrencyInteractor. PurchaseInteractor and CydenexInteractor
    // both receive this same provider.
    this.provideCountryCurrencyInteractor$app_releaseProvider = DoubleCheck.provider(CountryCurrencyInteractorFactory3.create(subscriptionDialogModuleParam, newsstandsBackendRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider));
    this.calnovoAnalyticsRepositoryProvider = new AnalyticsRepositoryProvider(applicationComponentParam);
    this.countriesRepositoryProvider = new CountriesRepositoryProvider(applicationComponentParam);
    this.googleIapRepositoryProvider = new GoogleIapRepositoryProvider(applicationComponentParam);
    this.getProjectIdProvider = new ProjectIdProvider(applicationComponentParam);
    this.getApplicationIdProvider = new ApplicationIdProvider(applicationComponentParam);
    // Placed after the analytics, countries, billing and id providers because it consumes all of
    // them along with the memoized country-currency provider. Scoping means one purchase
    // interactor serves the presenter for this component's life.
    this.providePurchaseInteractor$app_releaseProvider = DoubleCheck.provider(PurchaseInteractorFactory.create(subscriptionDialogModuleParam, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, entitlementApiRepositoryProvider, userManagerRepositoryProvider, configurationRepositoryProvider, projectConfigurationRepositoryProvider, provideCountryCurrencyInteractor$app_releaseProvider, calnovoAnalyticsRepositoryProvider, countriesRepositoryProvider, googleIapRepositoryProvider, getProjectIdProvider, getApplicationIdProvider));
    // Besides the shared country-currency provider, this factory reads the catalog, configuration,
    // library-issue and user-manager providers. The presenter receives the resulting interactor
    // directly.
    this.providesCydenexInteractorProvider = DoubleCheck.provider(CydenexInteractorFactory2.create(subscriptionDialogModuleParam, newsstandsBackendRepositoryProvider, configurationRepositoryProvider, newsstandsDatabaseRepositoryProvider, provideCountryCurrencyInteractor$app_releaseProvider, userManagerRepositoryProvider));
    // Created here, just before the three subscription validators that are its only consumers.
    this.fulfillmentApiRepositoryProvider = new FulfillmentApiRepositoryProvider(applicationComponentParam);
    // Each validator below is scoped on its own. The aggregate validator receives these providers
    // rather than instances, so it resolves to the same memoized objects.
    this.providesAccessSubscriptionValidationInteractorProvider = DoubleCheck.provider(AccessSubscriptionValidationInteractorFactory3.create(subscriptionDialogModuleParam, entitlementApiRepositoryProvider, fulfillmentApiRepositoryProvider, userManagerRepositoryProvider));
    this.providesClassicSubscriptionValidationInteractorProvider = DoubleCheck.provider(ClassicSubscriptionValidationInteractorFactory2.create(subscriptionDialogModuleParam, fulfillmentApiRepositoryProvider, userManagerRepositoryProvider));
    this.providesTimeSubscriptionValidationInteractorProvider = DoubleCheck.provider(TimeSubscriptionValidationInteractorFactory2.create(subscriptionDialogModuleParam, fulfillmentApiRepositoryProvider, userManagerRepositoryProvider));
    // The issue-level validators and the unknown-subscription validator take only the dialog
    // module, with no repositories.
    this.providesAccessIssueValidationInteractorProvider = DoubleCheck.provider(AccessIssueValidationInteractorFactory2.create(subscriptionDialogModuleParam));
    this.providesClassicIssueValidationInteractorProvider = DoubleCheck.provider(ClassicIssueValidationInteractorFactory2.create(subscriptionDialogModuleParam));
    this.providesUnknownSubscriptionValidationInteractorProvider = DoubleCheck.provider(UnknownSubscriptionValidationInteractorFactory2.create(subscriptionDialogModuleParam));
    // Must follow all six validator assignments above, since it receives each of their providers.
    this.providesValidationInteractorProvider = DoubleCheck.provider(ValidationInteractorFactory3.create(subscriptionDialogModuleParam, userManagerRepositoryProvider, entitlementApiRepositoryProvider, providesAccessSubscriptionValidationInteractorProvider, providesClassicSubscriptionValidationInteractorProvider, providesTimeSubscriptionValidationInteractorProvider, providesAccessIssueValidationInteractorProvider, providesClassicIssueValidationInteractorProvider, providesUnknownSubscriptionValidationInteractorProvider));
    this.recommendationsRepositoryProvider = new RecommendationRepositoryProvider(applicationComponentParam);
    this.provideCydenexConverterProvider = new NewsstandsConverterProvider(applicationComponentParam);
    // Built before the magazine profile interactor, which is its only consumer in this component.
    this.provideRecommendationsInteractor$app_releaseProvider = DoubleCheck.provider(RecommendationsInteractorFactory3.create(subscriptionDialogModuleParam, configurationRepositoryProvider, recommendationsRepositoryProvider, provideCydenexConverterProvider));
    this.calnovoSdkRepositoryProvider = new SdkRepositoryProvider(applicationComponentParam);
    this.resourcesRepositoryProvider = new ResourcesRepositoryProvider(applicationComponentParam);
    // Assigned late because only the sharing factory on the next line needs it.
    this.appProvider = new AppProvider(applicationComponentParam);
    this.provideSharingRepository$app_releaseProvider = DoubleCheck.provider(SharingRepositoryFactory3.create(subscriptionDialogModuleParam, configurationRepositoryProvider, calnovoAnalyticsRepositoryProvider, appProvider));
    // Takes fragmentModuleParam rather than the dialog module, and its only dependency is the
    // user-manager provider.
    this.providePlayStoreReviewInteractor$app_releaseProvider = DoubleCheck.provider(PlayStoreReviewInteractorFactory2.create(fragmentModuleParam, userManagerRepositoryProvider));
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponentParam);
    // Depends on the recommendations, sharing and review interactors, so those three must already
    // be assigned. It also takes the SDK, resources, analytics, catalog, library-issue and
    // dispatcher providers.
    this.provideMagazineProfileInteractor$app_releaseProvider = DoubleCheck.provider(MagazineProfileInteractorFactory.create(subscriptionDialogModuleParam, configurationRepositoryProvider, provideRecommendationsInteractor$app_releaseProvider, calnovoSdkRepositoryProvider, calnovoAnalyticsRepositoryProvider, newsstandsDatabaseRepositoryProvider, newsstandsBackendRepositoryProvider, resourcesRepositoryProvider, provideSharingRepository$app_releaseProvider, providePlayStoreReviewInteractor$app_releaseProvider, provideCoroutineDispatchersProvider));
    // Mapper chain: the price mapper comes first, then the subscription mapper that consumes it,
    // then the issue mapper that consumes both. Because each is scoped, the price mapper inside
    // the issue mapper and the one inside its subscription mapper are the same instance when the
    // presenter's issue mapper is built.
    this.providesPriceMapperProvider = DoubleCheck.provider(PriceMapperFactory3.create(subscriptionDialogModuleParam, configurationRepositoryProvider, googleIapRepositoryProvider));
    this.providesSubscriptionMapperProvider = DoubleCheck.provider(SubscriptionMapperFactory2.create(subscriptionDialogModuleParam, configurationRepositoryProvider, providesPriceMapperProvider, googleIapRepositoryProvider));
    this.providesIssueMapperProvider = DoubleCheck.provider(IssueMapperFactory2.create(subscriptionDialogModuleParam, providesPriceMapperProvider, configurationRepositoryProvider, providesSubscriptionMapperProvider));
    // The Fragment provider and the navigator are both scoped, so the navigator is constructed at
    // most once per component and gets its Fragment from this component's provider.
    this.fragment$app_releaseProvider = DoubleCheck.provider(FragmentFactory.create(fragmentModuleParam));
    this.provideNavigator$app_releaseProvider = DoubleCheck.provider(FragmentNavigatorFactory.create(fragmentModuleParam, fragment$app_releaseProvider));
    // No DoubleCheck here: ResourcesFactory.create receives only the resources provider, and each
    // get() on this field goes straight to that factory.
    this.productPurchaseViewMapperProvider = ResourcesFactory.create(resourcesRepositoryProvider);
    // Assigned last because the presenter factory consumes providers from every earlier group.
    // These are the purchase, cydenex, validation and magazine profile interactors, the issue
    // mapper, the navigator and the purchase view mapper, plus the user, configuration, analytics
    // and dispatcher providers. The first get() builds the whole tree, and later calls return the
    // cached presenter.
    this.provideSubscriptionDialogPresenter$app_releaseProvider = DoubleCheck.provider(SubscriptionDialogPresenterFactory.create(subscriptionDialogModuleParam, userManagerRepositoryProvider, configurationRepositoryProvider, providePurchaseInteractor$app_releaseProvider, providesCydenexInteractorProvider, providesValidationInteractorProvider, provideMagazineProfileInteractor$app_releaseProvider, providesIssueMapperProvider, provideNavigator$app_releaseProvider, productPurchaseViewMapperProvider, calnovoAnalyticsRepositoryProvider, provideCoroutineDispatchersProvider));
  }

  /**
   * The only injection target is SubscriptionModesDialogFragment. The presenter graph is created
   * lazily on the first call, not when build() runs.
   */
  @Override
  public void inject(SubscriptionModesDialogFragment subscriptionModesDialogFragment) {
    injectSubscriptionModesDialogFragment(subscriptionModesDialogFragment);
  }

  /**
   * Sets the fragment's presenter through IssueGridViewMembersInjector. For example, calling
   * inject twice on one component, with the same or a different fragment, passes the identical
   * presenter both times because its provider is DoubleCheck-backed. A new component from
   * builder() yields a new presenter. inject() ignores the returned instance.
   */
  private SubscriptionModesDialogFragment injectSubscriptionModesDialogFragment(
      SubscriptionModesDialogFragment instance) {
    IssueGridViewMembersInjector.injectPresenter(instance, provideSubscriptionDialogPresenter$app_releaseProvider.get());
    return instance;
  }

  /**
   * Collects the three required inputs. Each setter rejects null immediately and returns this for
   * chaining, and calling a setter again replaces the earlier value.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private SubscriptionDialogModule subscriptionModesDialogModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException through checkBuilderRequirement if any input was never set. The
     * checks run in field order, so a missing FragmentModule is reported before a missing dialog
     * module. The return type is the interface, which hides this class from callers.
     */
    public IssueCustomListComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(subscriptionModesDialogModule, SubscriptionDialogModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new DaggerSubscriptionModesComponent(fragmentModule, subscriptionModesDialogModule, applicationComponent);
    }

    /**
     * checkNotNull throws NullPointerException on null, so an unset field in build() can only mean
     * the setter was never called.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * The value stored here feeds most factories in initialize(); only the review, fragment,
     * navigator and resources-based providers do not take it.
     */
    public Builder subscriptionModesDialogModule(
        SubscriptionDialogModule subscriptionModesDialogModule) {
      this.subscriptionModesDialogModule = Preconditions.checkNotNull(subscriptionModesDialogModule);
      return this;
    }

    /**
     * The parent component is only stored at this point. No accessor on it is called until some
     * pass-through provider's get() runs.
     */
    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Pattern shared by the nested providers below: each holds the parent component and forwards
   * get() to one accessor. The object-typed ones turn a null result into NullPointerException, so
   * a consumer never receives null. Nothing is cached here, so whether consumers share an object
   * depends on how the parent supplies it.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {
    private final AppComponent applicationComponent;

    UserManagerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * User-manager access is read by nine factories: country-currency, purchase, cydenex, the
     * three subscription validators, the aggregate validator, the review interactor and the
     * presenter.
     */
    @Override
    public UserManagerRepository get() {
      UserManagerRepository provided = applicationComponent.userManagerRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Configuration is read by nine factories: purchase, cydenex, recommendations, sharing, magazine
   * profile, the price, subscription and issue mappers, and the presenter.
   */
  private static class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final AppComponent applicationComponent;

    ConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConfigurationRepository get() {
      ConfigurationRepository provided = applicationComponent.configurationRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Supplies a PaymentApi from commerceApiRepository(); only the purchase interactor factory
   * consumes it.
   */
  private static class CommerceApiRepositoryProvider implements Provider<PaymentApi> {
    private final AppComponent applicationComponent;

    CommerceApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PaymentApi get() {
      PaymentApi provided = applicationComponent.commerceApiRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Forwards authenticationDatabaseRepository() as a UserDao; only the purchase interactor uses
   * it.
   */
  private static class AuthenticationDatabaseRepositoryProvider implements Provider<UserDao> {
    private final AppComponent applicationComponent;

    AuthenticationDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDao get() {
      UserDao provided = applicationComponent.authenticationDatabaseRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * The CatalogApi it returns is read by the country-currency, purchase, cydenex and magazine
   * profile factories.
   */
  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogApi> {
    private final AppComponent applicationComponent;

    NewsstandsBackendRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogApi get() {
      CatalogApi provided = applicationComponent.newsstandsBackendRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Consumed by the purchase, cydenex and magazine profile factories.
   */
  private static class LibraryIssueDaoProvider implements Provider<LibraryIssueDao> {
    private final AppComponent applicationComponent;

    LibraryIssueDaoProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDao get() {
      LibraryIssueDao provided = applicationComponent.newsstandsDatabaseRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * The CheckoutApi it returns feeds the purchase interactor, the access-subscription validator
   * and the aggregate validator.
   */
  private static class EntitlementApiRepositoryProvider implements Provider<CheckoutApi> {
    private final AppComponent applicationComponent;

    EntitlementApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CheckoutApi get() {
      CheckoutApi provided = applicationComponent.entitlementApiRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Feeds only the country-currency and purchase factories.
   */
  private static class ProjectConfigurationRepositoryProvider implements Provider<CountryConsentDao> {
    private final AppComponent applicationComponent;

    ProjectConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CountryConsentDao get() {
      CountryConsentDao provided = applicationComponent.projectConfigurationRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Analytics is consumed by the purchase, sharing, magazine profile and presenter factories.
   */
  private static class AnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    AnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      AnalyticsRepository provided = applicationComponent.calnovoAnalyticsRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Used only by the purchase interactor factory.
   */
  private static class CountriesRepositoryProvider implements Provider<CountryData> {
    private final AppComponent applicationComponent;

    CountriesRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CountryData get() {
      CountryData provided = applicationComponent.countriesRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Billing access is shared by the purchase interactor and by both the price and subscription
   * mappers.
   */
  private static class GoogleIapRepositoryProvider implements Provider<GoogleBillingRepository> {
    private final AppComponent applicationComponent;

    GoogleIapRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GoogleBillingRepository get() {
      GoogleBillingRepository provided = applicationComponent.googleIapRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Forwards getProjectId() on every get(); only the purchase interactor factory consumes it.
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
   * Forwards getApplicationId() on every get(); like the project id, it reaches only the purchase
   * interactor factory.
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
   * Feeds the access, classic and time subscription validators.
   */
  private static class FulfillmentApiRepositoryProvider implements Provider<SubscriptionApi> {
    private final AppComponent applicationComponent;

    FulfillmentApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SubscriptionApi get() {
      SubscriptionApi provided = applicationComponent.fulfillmentApiRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Used only by the recommendations interactor factory.
   */
  private static class RecommendationRepositoryProvider implements Provider<RecommendationRepository> {
    private final AppComponent applicationComponent;

    RecommendationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RecommendationRepository get() {
      RecommendationRepository provided = applicationComponent.recommendationsRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Forwards to provideCydenexConverter(). It is needed only by the recommendations interactor.
   */
  private static class NewsstandsConverterProvider implements Provider<NewsstandsConverter> {
    private final AppComponent applicationComponent;

    NewsstandsConverterProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NewsstandsConverter get() {
      NewsstandsConverter provided = applicationComponent.provideCydenexConverter();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Supplies IssueRepository2 via calnovoSdkRepository().
   */
  private static class SdkRepositoryProvider implements Provider<IssueRepository2> {
    private final AppComponent applicationComponent;

    SdkRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueRepository2 get() {
      IssueRepository2 provided = applicationComponent.calnovoSdkRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Consumed by the magazine profile factory and by ResourcesFactory for the purchase view mapper.
   */
  private static class ResourcesRepositoryProvider implements Provider<ResourcesRepository> {
    private final AppComponent applicationComponent;

    ResourcesRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ResourcesRepository get() {
      ResourcesRepository provided = applicationComponent.resourcesRepository();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Returns the AppComponentHost from app(); only the sharing repository factory consumes it.
   */
  private static class AppProvider implements Provider<AppComponentHost> {
    private final AppComponent applicationComponent;

    AppProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppComponentHost get() {
      AppComponentHost provided = applicationComponent.app();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Dispatchers are shared by the magazine profile interactor and the presenter.
   */
  private static class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      CalnovoCoroutineDispatchers provided = applicationComponent.provideCoroutineDispatchers();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
