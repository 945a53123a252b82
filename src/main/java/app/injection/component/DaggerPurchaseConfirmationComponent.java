/*
 * Assembles the objects for the purchase confirmation screen and hands its presenter to the
 * activity. A caller sets modules and the parent AppComponent on the Builder, build() checks the
 * required ones and fills in defaults, and the constructor runs initialize(). initialize() links
 * every Provider field into a dependency graph without creating any of the objects yet.
 * Parent-owned dependencies are reached through small nested Provider classes that ask
 * AppComponent on each get(), while screen-level objects are wrapped in DoubleCheck so each is
 * made once per component. Calling inject() is what first pulls the presenter, and through it the
 * rest of the graph, into existence.
 */
package app.injection.component;

import android.app.Activity;

import com.calnovo.baseapplication.common.presentation.issue.view.activity.PurchaseConfirmationActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PurchaseConfirmationActivityMembersInjector;

import app.analytics2.AnalyticsRepository;
import app.billing.google.GoogleBillingRepository;
import app.config.model.ConfigurationRepository;
import e.i.d.i.config.resources.ResourcesRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.dao.CountryConsentDao;
import app.data.dao.LibraryIssueDao;
import app.data.dao.UserDao;
import app.di.factory.ActivityFactory;
import app.di.factory.AppContextModule;
import app.di.factory.CommerceInteractorFactory;
import app.di.factory.CountryCurrencyInteractorFactory2;
import app.di.factory.NavigatorFactory;
import app.di.factory.PaymentInfoInteractorFactory;
import app.di.factory.PaymentProfileMatchCountryInteractorFactory;
import app.di.factory.PaymentProfileMatchCountryInteractorFactory3;
import app.di.factory.PaymentProfileModule;
import app.di.factory.PaymentProfileModule2;
import app.di.factory.PriceMapperFactory2;
import app.di.factory.ProductPriceInteractorFactory2;
import app.di.factory.PurchaseConfirmationHybridViewFactory;
import app.di.factory.PurchaseConfirmationPresenterFactory;
import app.di.factory.PurchaseModule;
import app.domain.interactor.AuthConfig;
import app.domain.interactor.CountryCurrencyInteractor;
import app.domain.interactor.ErrorReporter;
import app.domain.interactor.GooglePaymentRepository;
import app.domain.interactor.PaymentProfileCountryRepository;
import app.domain.interactor.PaymentProfileRepository;
import app.domain.interactor.PaymentProfileStore;
import app.domain.interactor.ProductPriceInteractor;
import app.entitlement.repository.CatalogApi;
import app.entitlement.repository.CheckoutApi;
import app.entitlement.repository.PaymentApi;
import app.entitlements.mapper.PriceMapper;
import app.issue.view.PaymentView;
import app.issue.view.ProductPurchaseView;
import app.locale.data.CountryData;
import app.navigation.AppNavigator;
import app.purchase.mapper.PurchaseMapper;
import app.purchase.mapper.ResourcesFactory;
import app.user.repository.UserManagerRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPurchaseConfirmationComponent implements PurchaseConfirmationComponent {
  /**
   * Provider fields are assigned only in initialize(), which runs once from the constructor, and
   * are never reassigned afterwards; each DoubleCheck-wrapped field holds the one instance this
   * component gives out for its type.
   */
  private Provider<Activity> activity$app_releaseProvider;

  private Provider<ResourcesRepository> resourcesRepositoryProvider;

  private Provider<AuthConfig> authenticationConfigurationInteractorProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  /**
   * Cached view built from the purchase module alone; it reaches the activity only as an input to
   * the presenter factory.
   */
  private Provider<ProductPurchaseView> providePurchaseConfirmationHybridView$app_releaseProvider;

  private Provider<PaymentApi> commerceApiRepositoryProvider;

  private Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private Provider<CatalogApi> newsstandsBackendRepositoryProvider;

  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private Provider<CheckoutApi> entitlementApiRepositoryProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<CountryConsentDao> projectConfigurationRepositoryProvider;

  private Provider<CountryCurrencyInteractor> provideCountryCurrencyInteractor$app_releaseProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<CountryData> countriesRepositoryProvider;

  private Provider<GoogleBillingRepository> googleIapRepositoryProvider;

  /**
   * The two Provider<Integer> fields share a type, so they are told apart only by which
   * AppComponent getter their provider class calls, getProjectId or getApplicationId.
   */
  private Provider<Integer> getProjectIdProvider;

  private Provider<Integer> getApplicationIdProvider;

  private Provider<GooglePaymentRepository> provideInteractor$app_releaseProvider;

  private Provider<PaymentProfileRepository> providePaymentInfoInteractor$app_releaseProvider;

  /**
   * The two match-country fields hold different types; the one declared first is an input to the
   * second.
   */
  private Provider<PaymentProfileStore> providePaymentProfileMatchCountryInteractorProvider;

  private Provider<PaymentProfileCountryRepository> providePaymentProfileMatchCountryInteractorProvider2;

  private Provider<PriceMapper> providesPriceMapperProvider;

  private Provider<ProductPriceInteractor> provideProductPriceInteractor$app_releaseProvider;

  private Provider<ErrorReporter> provideErrorLogRepositoryProvider;

  private Provider<AppNavigator> provideNavigator$app_releaseProvider;

  /**
   * Unlike the other screen-level fields, this one is assigned without DoubleCheck, so each get()
   * goes straight to ResourcesFactory with no caching in this component.
   */
  private Provider<PurchaseMapper> productPurchaseViewMapperProvider;

  /**
   * Root of the graph: this is the only provider read outside initialize(), by
   * injectPurchaseConfirmationActivity.
   */
  private Provider<PaymentView> providePurchaseConfirmationPresenter$app_releaseProvider;

  /**
   * The order of assignments matters: a factory's create() receives the current value of each
   * field passed to it, so every field must be set before the line that passes it on. Moving the
   * country-currency line below the commerce interactor line, for example, would hand that factory
   * null instead of the real provider. The module parameters are consumed here and are not kept as
   * fields.
   */
  private void initialize(final AppContextModule activityModuleParam, final PurchaseModule purchaseConfirmationModuleParam, final PaymentProfileModule2 paymentMatchCountryInteractorActivityModuleParam, final PaymentProfileModule paymentInfoStorageActivityModuleParam, final AppComponent applicationComponent) {
    // DoubleCheck.provider makes the first get() build the value through the factory and every
    // later get() return that same object, with double-checked locking so concurrent first calls
    // still yield one instance.
    this.providePurchaseConfirmationHybridView$app_releaseProvider = DoubleCheck.provider(PurchaseConfirmationHybridViewFactory.create(purchaseConfirmationModuleParam));
    // Parent-owned dependencies get a plain delegating provider with no caching here; whether the
    // same object comes back each time is up to AppComponent.
    this.commerceApiRepositoryProvider = new CommerceApiRepositoryProvider(applicationComponent);
    this.authenticationDatabaseRepositoryProvider = new AuthenticationDatabaseRepositoryProvider(applicationComponent);
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(applicationComponent);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponent);
    this.entitlementApiRepositoryProvider = new EntitlementApiRepositoryProvider(applicationComponent);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponent);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponent);
    this.projectConfigurationRepositoryProvider = new ProjectConfigurationRepositoryProvider(applicationComponent);
    // Set before the commerce and product price interactors, which both take this provider as an
    // input. DoubleCheck therefore makes all three share one country-currency instance within this
    // component.
    this.provideCountryCurrencyInteractor$app_releaseProvider = DoubleCheck.provider(CountryCurrencyInteractorFactory2.create(purchaseConfirmationModuleParam, newsstandsBackendRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider));
    this.calnovoAnalyticsRepositoryProvider = new AnalyticsRepositoryProvider(applicationComponent);
    this.countriesRepositoryProvider = new CountriesRepositoryProvider(applicationComponent);
    this.googleIapRepositoryProvider = new GoogleIapRepositoryProvider(applicationComponent);
    // The ids are handed on as providers rather than values, so AppComponent is asked for them
    // each time get() is called on them.
    this.getProjectIdProvider = new ProjectIdProvider(applicationComponent);
    this.getApplicationIdProvider = new ApplicationIdProvider(applicationComponent);
    // The commerce interactor takes the widest set of inputs, fourteen providers plus the purchase
    // module. Because it is wrapped in DoubleCheck, later calls reuse the object its factory first
    // returns.
    this.provideInteractor$app_releaseProvider = DoubleCheck.provider(CommerceInteractorFactory.create(purchaseConfirmationModuleParam, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, entitlementApiRepositoryProvider, userManagerRepositoryProvider, configurationRepositoryProvider, projectConfigurationRepositoryProvider, provideCountryCurrencyInteractor$app_releaseProvider, calnovoAnalyticsRepositoryProvider, countriesRepositoryProvider, googleIapRepositoryProvider, getProjectIdProvider, getApplicationIdProvider));
    // The match-country providers form a chain. The first is built from the payment-info storage
    // module and the user manager and feeds the second, which in turn feeds the payment info
    // interactor, so these three assignments must stay in this order.
    this.providePaymentProfileMatchCountryInteractorProvider = DoubleCheck.provider(PaymentProfileMatchCountryInteractorFactory.create(paymentInfoStorageActivityModuleParam, userManagerRepositoryProvider));
    this.providePaymentProfileMatchCountryInteractorProvider2 = DoubleCheck.provider(PaymentProfileMatchCountryInteractorFactory3.create(paymentMatchCountryInteractorActivityModuleParam, newsstandsBackendRepositoryProvider, providePaymentProfileMatchCountryInteractorProvider, userManagerRepositoryProvider));
    this.providePaymentInfoInteractor$app_releaseProvider = DoubleCheck.provider(PaymentInfoInteractorFactory.create(purchaseConfirmationModuleParam, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider, providePaymentProfileMatchCountryInteractorProvider2, configurationRepositoryProvider, countriesRepositoryProvider, getProjectIdProvider));
    // The price mapper is shared: it goes to both the product price interactor and the presenter,
    // and DoubleCheck makes both receive the same instance.
    this.providesPriceMapperProvider = DoubleCheck.provider(PriceMapperFactory2.create(purchaseConfirmationModuleParam, configurationRepositoryProvider, googleIapRepositoryProvider));
    this.provideProductPriceInteractor$app_releaseProvider = DoubleCheck.provider(ProductPriceInteractorFactory2.create(purchaseConfirmationModuleParam, provideCountryCurrencyInteractor$app_releaseProvider, newsstandsDatabaseRepositoryProvider, newsstandsBackendRepositoryProvider, userManagerRepositoryProvider, providesPriceMapperProvider));
    this.provideErrorLogRepositoryProvider = new ErrorLogRepositoryProvider(applicationComponent);
    // The activity comes from the activity module and is cached, so the navigator built from it
    // always wraps that same activity.
    this.activity$app_releaseProvider = DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
    this.provideNavigator$app_releaseProvider = DoubleCheck.provider(NavigatorFactory.create(activityModuleParam, activity$app_releaseProvider));
    this.resourcesRepositoryProvider = new ResourcesRepositoryProvider(applicationComponent);
    // The mapper depends only on the parent's resources repository, so that delegating provider
    // has to be assigned just before it.
    this.productPurchaseViewMapperProvider = ResourcesFactory.create(resourcesRepositoryProvider);
    this.authenticationConfigurationInteractorProvider = new AuthenticationConfigurationInteractorProvider(applicationComponent);
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponent);
    // This assignment must come last because its factory takes eleven providers set above. Cached
    // with DoubleCheck, so every inject() call on this component sets the same presenter.
    this.providePurchaseConfirmationPresenter$app_releaseProvider = DoubleCheck.provider(PurchaseConfirmationPresenterFactory.create(purchaseConfirmationModuleParam, providePurchaseConfirmationHybridView$app_releaseProvider, provideInteractor$app_releaseProvider, providePaymentInfoInteractor$app_releaseProvider, userManagerRepositoryProvider, provideProductPriceInteractor$app_releaseProvider, provideErrorLogRepositoryProvider, provideNavigator$app_releaseProvider, productPurchaseViewMapperProvider, authenticationConfigurationInteractorProvider, providesPriceMapperProvider, provideCoroutineDispatchersProvider));
  }

  @Override
  public void inject(PurchaseConfirmationActivity activity) {
    // The returned instance is ignored; injection works as a side effect on the passed activity.
    injectPurchaseConfirmationActivity(activity);
  }

  private PurchaseConfirmationActivity injectPurchaseConfirmationActivity(PurchaseConfirmationActivity instance) {
    // The first call here runs the presenter factory, which can in turn start the other
    // DoubleCheck providers on their first use. Later calls, even for a different activity object,
    // receive the same cached presenter.
    PurchaseConfirmationActivityMembersInjector.injectPresenter(instance, providePurchaseConfirmationPresenter$app_releaseProvider.get());
    return instance;
  }

  /**
   * The builder is the only way to obtain a component, since the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called only from Builder.build(), after the required modules are checked and the optional ones
   * defaulted, so no argument here is null.
   */
  private DaggerPurchaseConfirmationComponent(AppContextModule activityModuleParam, PurchaseModule purchaseConfirmationModuleParam, PaymentProfileModule2 paymentMatchCountryInteractorActivityModuleParam, PaymentProfileModule paymentInfoStorageActivityModuleParam, AppComponent applicationComponent) {
    initialize(activityModuleParam, purchaseConfirmationModuleParam, paymentMatchCountryInteractorActivityModuleParam, paymentInfoStorageActivityModuleParam, applicationComponent);
  }

  /**
   * Setters may be called in any order and more than once, and the last value wins; nothing is
   * checked for completeness until build().
   */
  public static final class Builder {
    private AppContextModule activityModule;

    private AppComponent applicationComponent;

    private PurchaseModule purchaseConfirmationModule;

    private PaymentProfileModule2 paymentMatchCountryInteractorActivityModule;

    private PaymentProfileModule paymentInfoStorageActivityModule;

    private Builder() {
    }

    public PurchaseConfirmationComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class. Checks run
      // in this order, so when several required modules are missing only the first unset one is
      // reported.
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      Preconditions.checkBuilderRequirement(purchaseConfirmationModule, PurchaseModule.class);
      // Optional modules fall back to default instances
      if (paymentMatchCountryInteractorActivityModule == null) {
        // The default is stored back into the builder field, so it stays set even if the
        // application component check below fails, and a second build() reuses it.
        this.paymentMatchCountryInteractorActivityModule = new PaymentProfileModule2();
      }
      if (paymentInfoStorageActivityModule == null) {
        this.paymentInfoStorageActivityModule = new PaymentProfileModule();
      }
      // The parent component has no default and is checked only after the optional modules have
      // been filled in.
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      // Each call creates a separate component with its own DoubleCheck caches, although the
      // module objects are shared between such components.
      return new DaggerPurchaseConfirmationComponent(activityModule, purchaseConfirmationModule, paymentMatchCountryInteractorActivityModule, paymentInfoStorageActivityModule, applicationComponent);
    }

    public Builder activityModule(AppContextModule activityModule) {
      // checkNotNull throws NullPointerException at once for a null argument, so a setter can
      // never store null. A field that was never set stays null and is caught in build() instead.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder purchaseConfirmationModule(PurchaseModule purchaseConfirmationModule) {
      this.purchaseConfirmationModule = Preconditions.checkNotNull(purchaseConfirmationModule);
      return this;
    }

    /**
     * Optional: if this is never called, build() creates a PaymentProfileModule2 with its
     * no-argument constructor.
     */
    public Builder paymentMatchCountryInteractorActivityModule(PaymentProfileModule2 paymentMatchCountryInteractorActivityModule) {
      this.paymentMatchCountryInteractorActivityModule = Preconditions.checkNotNull(paymentMatchCountryInteractorActivityModule);
      return this;
    }

    /**
     * Optional in the same way: when unset, build() falls back to a new PaymentProfileModule.
     */
    public Builder paymentInfoStorageActivityModule(PaymentProfileModule paymentInfoStorageActivityModule) {
      this.paymentInfoStorageActivityModule = Preconditions.checkNotNull(paymentInfoStorageActivityModule);
      return this;
    }

    /**
     * Required: source of every parent-owned dependency reached through the nested provider
     * classes below.
     */
    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Each nested class holds the parent component and forwards get() to exactly one of its methods,
   * adding no caching of its own.
   */
  private static class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      // A null from the parent becomes a NullPointerException with this message at the point of
      // use, rather than being passed on into a factory.
      return Preconditions.checkNotNull(applicationComponent.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AuthenticationConfigurationInteractorProvider implements Provider<AuthConfig> {
    private final AppComponent applicationComponent;

    AuthenticationConfigurationInteractorProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AuthConfig get() {
      return Preconditions.checkNotNull(applicationComponent.authenticationConfigurationInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResourcesRepositoryProvider implements Provider<ResourcesRepository> {
    private final AppComponent applicationComponent;

    ResourcesRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ResourcesRepository get() {
      return Preconditions.checkNotNull(applicationComponent.resourcesRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorLogRepositoryProvider implements Provider<ErrorReporter> {
    private final AppComponent applicationComponent;

    ErrorLogRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ErrorReporter get() {
      return Preconditions.checkNotNull(applicationComponent.provideErrorLogRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Unlike the other delegating classes, the two id providers return the parent's value without a
   * null check.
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
   * Its values reach the commerce and payment info interactor factories; the application id
   * reaches only the commerce one.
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
   * Feeds the commerce interactor and the price mapper factories.
   */
  private static class GoogleIapRepositoryProvider implements Provider<GoogleBillingRepository> {
    private final AppComponent applicationComponent;

    GoogleIapRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GoogleBillingRepository get() {
      return Preconditions.checkNotNull(applicationComponent.googleIapRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CountriesRepositoryProvider implements Provider<CountryData> {
    private final AppComponent applicationComponent;

    CountriesRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CountryData get() {
      return Preconditions.checkNotNull(applicationComponent.countriesRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    AnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves CountryConsentDao from the parent's projectConfigurationRepository getter; the
   * country-currency and commerce interactor factories receive this provider.
   */
  private static class ProjectConfigurationRepositoryProvider implements Provider<CountryConsentDao> {
    private final AppComponent applicationComponent;

    ProjectConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CountryConsentDao get() {
      return Preconditions.checkNotNull(applicationComponent.projectConfigurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final AppComponent applicationComponent;

    ConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConfigurationRepository get() {
      return Preconditions.checkNotNull(applicationComponent.configurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The user manager is the most widely shared parent dependency. It feeds the country-currency,
   * commerce, both match-country, product price and presenter factories.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {
    private final AppComponent applicationComponent;

    UserManagerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserManagerRepository get() {
      return Preconditions.checkNotNull(applicationComponent.userManagerRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EntitlementApiRepositoryProvider implements Provider<CheckoutApi> {
    private final AppComponent applicationComponent;

    EntitlementApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CheckoutApi get() {
      return Preconditions.checkNotNull(applicationComponent.entitlementApiRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDao> {
    private final AppComponent applicationComponent;

    NewsstandsDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDao get() {
      return Preconditions.checkNotNull(applicationComponent.newsstandsDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Catalog source used by the country-currency, commerce, second match-country and product price
   * factories.
   */
  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogApi> {
    private final AppComponent applicationComponent;

    NewsstandsBackendRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogApi get() {
      return Preconditions.checkNotNull(applicationComponent.newsstandsBackendRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reaches the commerce and payment info interactor factories, the same pair that takes the
   * commerce API provider below.
   */
  private static class AuthenticationDatabaseRepositoryProvider implements Provider<UserDao> {
    private final AppComponent applicationComponent;

    AuthenticationDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDao get() {
      return Preconditions.checkNotNull(applicationComponent.authenticationDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CommerceApiRepositoryProvider implements Provider<PaymentApi> {
    private final AppComponent applicationComponent;

    CommerceApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PaymentApi get() {
      // Both interactors that take this provider go through this one delegating object, so any
      // caching of the PaymentApi is left to AppComponent.
      return Preconditions.checkNotNull(applicationComponent.commerceApiRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
