/*
 * Builds the dependency graph for the free-trial activity and injects its presenter. The builder
 * collects an AppContextModule, a ProductPriceModule and the parent AppComponent, and build()
 * passes them to the constructor, whose initialize() wires the providers in dependency order.
 * Values owned by the parent are fetched through small adapter classes that call the matching
 * AppComponent method and reject null. Module-produced objects are wrapped in DoubleCheck, so each
 * is created once per component. inject() then asks the top provider for the presenter, which was
 * wired with the navigator, free-trial interactor, purchase mapper, subscription validator and
 * dispatcher providers.
 */
package app.injection.component;

import android.app.Activity;

import com.calnovo.baseapplication.common.presentation.issue.view.activity.FreeTrialActivity;

import app.config.model.ConfigurationRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.dao.LibraryIssueDao;
import app.data.dao.CountryConsentDao;
import app.billing.google.GoogleBillingRepository;
import app.di.factory.ActivityFactory;
import app.di.factory.AppContextModule;
import app.di.factory.AccessSubscriptionValidationInteractorFactory;
import app.di.factory.CountryCurrencyInteractorFactory;
import app.di.factory.FreeTrialInteractorFactory;
import app.di.factory.NavigatorFactory;
import app.di.factory.PriceMapperFactory;
import app.di.factory.ProductPresenterFactory;
import app.di.factory.ProductPriceInteractorFactory;
import app.di.factory.ProductPriceModule;
import app.domain.interactor.CountryCurrencyInteractor;
import app.domain.interactor.ProductPriceInteractor;
import app.domain.interactor.ProductPriceProvider;
import app.entitlement.repository.CatalogApi;
import app.entitlement.repository.CheckoutApi;
import app.entitlement.repository.SubscriptionApi;
import app.entitlement.subscription.SubscriptionValidator;
import app.entitlements.mapper.PriceMapper;
import app.issue.view.FreeTrialView;
import app.navigation.AppNavigator;
import app.purchase.mapper.PurchaseMapper;
import app.purchase.mapper.ResourcesFactory;
import app.user.repository.UserManagerRepository;
import e.i.d.i.config.resources.ResourcesRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Object graph for the free-trial screen. It combines activity-level bindings, ProductPriceModule
 * bindings and dependencies taken from the application component.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class FreeTrialComponentImpl implements FreeTrialComponent {
  // Scoped navigator, created from the activity module and the scoped activity provider.
  private Provider<AppNavigator> provideNavigator$app_releaseProvider;

  // Scoped so that every consumer in this component sees the same Activity instance.
  private Provider<Activity> activity$app_releaseProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  // Supplies the CountryConsentDao returned by AppComponent.projectConfigurationRepository(),
  // fetched anew on each get().
  private Provider<CountryConsentDao> projectConfigurationRepositoryProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<GoogleBillingRepository> googleIapRepositoryProvider;

  // Scoped price mapper built from the configuration and billing repositories.
  private Provider<PriceMapper> providesPriceMapperProvider;

  private Provider<ProductPriceInteractor> provideProductPriceInteractorProvider;

  // Declared as ProductPriceProvider but filled by FreeTrialInteractorFactory; this is the
  // interactor the presenter receives.
  private Provider<ProductPriceProvider> provideFreeTrialInteractorProvider;

  private Provider<ResourcesRepository> resourcesRepositoryProvider;

  // Not wrapped in DoubleCheck, so this component caches nothing for it.
  private Provider<PurchaseMapper> productPurchaseViewMapperProvider;

  private Provider<CheckoutApi> entitlementApiRepositoryProvider;

  private Provider<SubscriptionApi> fulfillmentApiRepositoryProvider;

  private Provider<SubscriptionValidator> providesAccessSubscriptionValidationInteractorProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  // Top of the graph: the value injected as FreeTrialActivity's presenter. It is scoped, so
  // repeated inject calls on one component share it.
  private Provider<FreeTrialView> providesPresenterProvider;

  private Provider<CatalogApi> newsstandsBackendRepositoryProvider;

  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  // Scoped country currency interactor, consumed by the product price interactor.
  private Provider<CountryCurrencyInteractor> providesCountryCurrencyInteractorProvider;

  // Private: instances come only from the builder, which has already checked that all three inputs
  // are present.
  private FreeTrialComponentImpl(AppContextModule activityModuleParam,
      ProductPriceModule freeTrialModuleParam, AppComponent applicationComponentParam) {

    initialize(activityModuleParam, freeTrialModuleParam, applicationComponentParam);

  }

  public static FreeTrialComponentBuilder builder() {
    return new FreeTrialComponentBuilder();
  }

  // Assignment order matters, because each factory captures the provider fields as they are at
  // that moment, and reading one not yet assigned would pass null into the graph. For example, the
  // presenter needs the free-trial interactor, which needs the product price interactor, which
  // needs the country currency interactor, which needs the backend, user manager and consent
  // adapters, so those are set in that sequence.
  @SuppressWarnings("unchecked")
  private void initialize(final AppContextModule activityModuleParam,
      final ProductPriceModule freeTrialModuleParam,
      final AppComponent applicationComponentParam) {
    // Assigned first because the navigator factory on the next line takes it.
    this.activity$app_releaseProvider = DoubleCheck.provider(ActivityFactory.create(activityModuleParam));

    this.provideNavigator$app_releaseProvider = DoubleCheck.provider(NavigatorFactory.create(activityModuleParam, activity$app_releaseProvider));

    // The parent-component adapters keep no instance of their own; each get() calls back into the
    // AppComponent.
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(applicationComponentParam);

    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponentParam);

    this.projectConfigurationRepositoryProvider = new ProjectConfigurationRepositoryProvider(applicationComponentParam);

    // Needs the backend, user manager and consent providers, all assigned just above.
    this.providesCountryCurrencyInteractorProvider = DoubleCheck.provider(app.di.factory.CountryCurrencyInteractorFactory.create(freeTrialModuleParam, newsstandsBackendRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider));

    // Local database adapter, consumed only by the product price interactor.
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponentParam);

    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponentParam);

    this.googleIapRepositoryProvider = new GoogleIapRepositoryProvider(applicationComponentParam);

    // The configuration and billing adapters are assigned immediately before this line because
    // this factory captures them.
    this.providesPriceMapperProvider = DoubleCheck.provider(PriceMapperFactory.create(freeTrialModuleParam, configurationRepositoryProvider, googleIapRepositoryProvider));

    // Shares the scoped country currency interactor and the same backend and user manager adapters
    // used above, so both consumers see one interactor instance.
    this.provideProductPriceInteractorProvider = DoubleCheck.provider(ProductPriceInteractorFactory.create(freeTrialModuleParam, providesCountryCurrencyInteractorProvider, newsstandsDatabaseRepositoryProvider, newsstandsBackendRepositoryProvider, userManagerRepositoryProvider, providesPriceMapperProvider));

    // The free-trial interactor sits on top of the product price interactor, which is why that one
    // is assigned first.
    this.provideFreeTrialInteractorProvider = DoubleCheck.provider(FreeTrialInteractorFactory.create(freeTrialModuleParam, provideProductPriceInteractorProvider, userManagerRepositoryProvider));

    this.resourcesRepositoryProvider = new ResourcesRepositoryProvider(applicationComponentParam);

    // Takes only the resources adapter and no module, and the result is used unscoped.
    this.productPurchaseViewMapperProvider = ResourcesFactory.create(resourcesRepositoryProvider);

    this.entitlementApiRepositoryProvider = new EntitlementApiRepositoryProvider(applicationComponentParam);

    this.fulfillmentApiRepositoryProvider = new FulfillmentApiRepositoryProvider(applicationComponentParam);

    // Subscription validation combines the checkout, subscription and user manager adapters. The
    // user manager adapter is the same object passed to three other factories.
    this.providesAccessSubscriptionValidationInteractorProvider = DoubleCheck.provider(AccessSubscriptionValidationInteractorFactory.create(freeTrialModuleParam, entitlementApiRepositoryProvider, fulfillmentApiRepositoryProvider, userManagerRepositoryProvider));

    // Dispatchers come from the parent component and are passed only to the presenter.
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponentParam);

    // Assigned last because it consumes five earlier providers: navigator, free-trial interactor,
    // purchase mapper, subscription validator and dispatchers.
    this.providesPresenterProvider = DoubleCheck.provider(ProductPresenterFactory.create(freeTrialModuleParam, provideNavigator$app_releaseProvider, provideFreeTrialInteractorProvider, productPurchaseViewMapperProvider, providesAccessSubscriptionValidationInteractorProvider, provideCoroutineDispatchersProvider));

  }

  // The first get() on the scoped presenter provider builds the presenter, and later calls return
  // that same instance, which FreeTrialActivityMembersInjector then stores on the activity.
  private FreeTrialActivity injectFreeTrialActivity(FreeTrialActivity instance) {
    com.calnovo.baseapplication.common.presentation.issue.view.activity.FreeTrialActivityMembersInjector.injectPresenter(instance, providesPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(final FreeTrialActivity activity) {
    // The helper returns the activity, but the result is not needed here.
    injectFreeTrialActivity(activity);
  }

  // Each adapter like this one forwards get() to a single AppComponent method on every call. If
  // that method returns null, it throws NullPointerException with the given message, so a bad
  // parent binding fails at the point of use.
  private static final class NewsstandsBackendRepositoryProvider implements Provider<CatalogApi> {
    private final AppComponent applicationComponent;

    NewsstandsBackendRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogApi get() {
      CatalogApi instance = applicationComponent.newsstandsBackendRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static final class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {
    private final AppComponent applicationComponent;

    UserManagerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserManagerRepository get() {
      UserManagerRepository instance = applicationComponent.userManagerRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  // Bridges projectConfigurationRepository() to the CountryConsentDao provider that
  // CountryCurrencyInteractorFactory receives.
  private static final class ProjectConfigurationRepositoryProvider implements Provider<CountryConsentDao> {
    private final AppComponent applicationComponent;

    ProjectConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CountryConsentDao get() {
      CountryConsentDao instance = applicationComponent.projectConfigurationRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static final class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDao> {
    private final AppComponent applicationComponent;

    NewsstandsDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDao get() {
      LibraryIssueDao instance = applicationComponent.newsstandsDatabaseRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  // Billing repository for the price mapper, read through the parent on every get().
  private static final class GoogleIapRepositoryProvider implements Provider<GoogleBillingRepository> {
    private final AppComponent applicationComponent;

    GoogleIapRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GoogleBillingRepository get() {
      GoogleBillingRepository instance = applicationComponent.googleIapRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static final class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final AppComponent applicationComponent;

    ConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConfigurationRepository get() {
      ConfigurationRepository instance = applicationComponent.configurationRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static final class ResourcesRepositoryProvider implements Provider<ResourcesRepository> {
    private final AppComponent applicationComponent;

    ResourcesRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ResourcesRepository get() {
      ResourcesRepository instance = applicationComponent.resourcesRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static final class EntitlementApiRepositoryProvider implements Provider<CheckoutApi> {
    private final AppComponent applicationComponent;

    EntitlementApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CheckoutApi get() {
      CheckoutApi instance = applicationComponent.entitlementApiRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  // Served to the subscription validation factory together with the checkout adapter above it.
  private static final class FulfillmentApiRepositoryProvider implements Provider<SubscriptionApi> {
    private final AppComponent applicationComponent;

    FulfillmentApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SubscriptionApi get() {
      SubscriptionApi instance = applicationComponent.fulfillmentApiRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static final class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      CalnovoCoroutineDispatchers instance = applicationComponent.provideCoroutineDispatchers();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  // Collects the three inputs. Each setter rejects null at once and returns the builder, and
  // calling a setter twice keeps the last value.
  public static final class FreeTrialComponentBuilder {
    private AppContextModule activityModule;

    private ProductPriceModule freeTrialModule;

    private AppComponent applicationComponent;

    private FreeTrialComponentBuilder() {
    }

    public FreeTrialComponentBuilder activityModule(AppContextModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      this.activityModule = activityModule;
      return this;
    }

    public FreeTrialComponentBuilder freeTrialModule(ProductPriceModule freeTrialModule) {
      Preconditions.checkNotNull(freeTrialModule);
      this.freeTrialModule = freeTrialModule;
      return this;
    }

    public FreeTrialComponentBuilder applicationComponent(AppComponent applicationComponent) {
      Preconditions.checkNotNull(applicationComponent);
      this.applicationComponent = applicationComponent;
      return this;
    }

    /**
     * All three inputs are required: checkBuilderRequirement throws IllegalStateException for the
     * first unset one, checking in the order activity, price, application. For example, omitting
     * only applicationComponent passes the first two checks and fails on the third.
     */
    public FreeTrialComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      Preconditions.checkBuilderRequirement(freeTrialModule, ProductPriceModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new FreeTrialComponentImpl(activityModule, freeTrialModule, applicationComponent);
    }
  }
}
