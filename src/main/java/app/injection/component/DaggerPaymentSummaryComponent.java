/*
 * Assembles the payment summary screen, where a PaymentSummaryActivity receives a
 * PaymentMethodsPresenter. The builder collects an activity-level module, a payment module and the
 * application component. initialize then combines ten adapter providers over AppComponent with
 * view, activity and navigator providers built from the modules. These feed three cached
 * interactors (payment info storage, commerce and subscription validation) and finally the
 * presenter. Cached DoubleCheck providers build at most one instance per component, while adapters
 * ask AppComponent afresh each time. Nothing is built until inject requests the presenter, which
 * pulls the graph in dependency order.
 */
package app.injection.component;

import android.app.Activity;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.PaymentSummaryActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.PaymentSummaryActivityMembersInjector;

import app.analytics2.AnalyticsRepository;
import app.config.model.ConfigurationRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.dao.UserDao;
import app.di.factory.AccessSubscriptionValidationInteractorFactory5;
import app.di.factory.ActivityFactory;
import app.di.factory.AppContextModule;
import app.di.factory.CommerceInteractorFactory3;
import app.di.factory.NavigatorFactory;
import app.di.factory.PaymentInfoStorageInteractorFactory;
import app.di.factory.PaymentModule2;
import app.di.factory.PresenterFactory;
import app.di.factory.ViewFactory4;
import app.domain.interactor.PaymentDataSource;
import app.domain.interactor.PaymentProfileStore;
import app.entitlement.repository.CheckoutApi;
import app.entitlement.repository.PaymentApi;
import app.entitlement.repository.SubscriptionApi;
import app.entitlement.subscription.SubscriptionValidator;
import app.locale.data.CountryData;
import app.navigation.AppNavigator;
import app.settings.mvp.PaymentMethodDeleteView;
import app.settings.mvp.PaymentMethodsPresenter;
import app.user.repository.UserManagerRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerPaymentSummaryComponent implements PaymentSummaryComponent {
  /**
   * Built from the payment module alone and cached; only the presenter reads it.
   */
  private Provider<PaymentMethodDeleteView> provideViewProvider;

  private Provider<PaymentApi> commerceApiRepositoryProvider;

  private Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  /**
   * Shared by two consumers: the payment info storage interactor and the subscription validation
   * interactor both capture this same adapter.
   */
  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Cached storage interactor; the commerce interactor captures this wrapper, so both use one
   * storage instance per component.
   */
  private Provider<PaymentProfileStore> providePaymentInfoStorageInteractorProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<CountryData> countriesRepositoryProvider;

  /**
   * Integer rather than int because Provider needs an object type; its adapter returns
   * AppComponent's value without the null check the other adapters apply.
   */
  private Provider<Integer> getProjectIdProvider;

  private Provider<PaymentDataSource> provideInteractorProvider;

  private Provider<CheckoutApi> entitlementApiRepositoryProvider;

  private Provider<SubscriptionApi> fulfillmentApiRepositoryProvider;

  private Provider<SubscriptionValidator> providesAccessSubscriptionValidationInteractorProvider;

  private Provider<Activity> activityProvider;

  private Provider<AppNavigator> provideNavigatorProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  private Provider<PaymentMethodsPresenter> providePresenterProvider;

  /**
   * Private so construction only happens through the builder's build(), after every required input
   * has been checked.
   */
  private DaggerPaymentSummaryComponent(
      AppContextModule activityModuleParam,
      PaymentModule2 paymentSummaryModuleParam,
      AppComponent applicationComponentParam) {
    initialize(activityModuleParam, paymentSummaryModuleParam, applicationComponentParam);
  }

  public static DaggerPaymentSummaryComponentBuilder builder() {
    return new DaggerPaymentSummaryComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final AppContextModule activityModuleParam,
      final PaymentModule2 paymentSummaryModuleParam,
      final AppComponent applicationComponentParam) {
    // The view needs no other provider, so it can come first. For the rest, each provider must be
    // assigned before any factory that captures it.
    this.provideViewProvider = DoubleCheck.provider(ViewFactory4.create(paymentSummaryModuleParam));
    this.commerceApiRepositoryProvider = new PaymentSummaryCommerceApiRepositoryProvider(applicationComponentParam);
    this.authenticationDatabaseRepositoryProvider = new PaymentSummaryAuthenticationDatabaseRepositoryProvider(applicationComponentParam);
    this.calnovoAnalyticsRepositoryProvider = new PaymentSummaryAnalyticsRepositoryProvider(applicationComponentParam);
    this.userManagerRepositoryProvider = new PaymentSummaryUserManagerRepositoryProvider(applicationComponentParam);
    // Depends only on the user manager adapter assigned just above. The commerce interactor below
    // in turn captures this cached storage provider.
    this.providePaymentInfoStorageInteractorProvider = DoubleCheck.provider(PaymentInfoStorageInteractorFactory.create(paymentSummaryModuleParam, userManagerRepositoryProvider));
    this.configurationRepositoryProvider = new PaymentSummaryConfigurationRepositoryProvider(applicationComponentParam);
    this.countriesRepositoryProvider = new PaymentSummaryCountriesRepositoryProvider(applicationComponentParam);
    this.getProjectIdProvider = new PaymentSummaryProjectIdProvider(applicationComponentParam);
    // Takes eight arguments in the factory's fixed order: module, payment API, user DAO,
    // analytics, the cached storage interactor, configuration, countries and project id. Every
    // input here must already be assigned.
    this.provideInteractorProvider = DoubleCheck.provider(CommerceInteractorFactory3.create(paymentSummaryModuleParam, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider, providePaymentInfoStorageInteractorProvider, configurationRepositoryProvider, countriesRepositoryProvider, getProjectIdProvider));
    this.entitlementApiRepositoryProvider = new PaymentSummaryEntitlementApiRepositoryProvider(applicationComponentParam);
    this.fulfillmentApiRepositoryProvider = new PaymentSummaryFulfillmentApiRepositoryProvider(applicationComponentParam);
    // Validation uses the entitlement and fulfillment adapters plus the shared user manager
    // adapter; it does not depend on the commerce interactor.
    this.providesAccessSubscriptionValidationInteractorProvider = DoubleCheck.provider(AccessSubscriptionValidationInteractorFactory5.create(paymentSummaryModuleParam, entitlementApiRepositoryProvider, fulfillmentApiRepositoryProvider, userManagerRepositoryProvider));
    // The activity is assigned before the navigator because NavigatorFactory captures this
    // provider; the navigator then reuses the one cached activity.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
    this.provideNavigatorProvider = DoubleCheck.provider(NavigatorFactory.create(activityModuleParam, activityProvider));
    this.provideCoroutineDispatchersProvider = new PaymentSummaryCoroutineDispatchersProvider(applicationComponentParam);
    // The presenter sits at the end of the chain and captures six providers. Because it is cached,
    // every inject on this component gets the same presenter, view and interactors.
    this.providePresenterProvider = DoubleCheck.provider(PresenterFactory.create(paymentSummaryModuleParam, provideViewProvider, provideInteractorProvider, providesAccessSubscriptionValidationInteractorProvider, provideNavigatorProvider, provideCoroutineDispatchersProvider));
  }

  private PaymentSummaryActivity injectPaymentSummaryActivity(PaymentSummaryActivity instance) {
    // The first get() here resolves the full graph; a null from any checked AppComponent accessor
    // surfaces at this point as that adapter's NullPointerException.
    PaymentSummaryActivityMembersInjector.injectPaymentPurchasePresenter(instance, providePresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(PaymentSummaryActivity paymentSummaryActivity) {
    injectPaymentSummaryActivity(paymentSummaryActivity);
  }

  public static final class DaggerPaymentSummaryComponentBuilder {
    private AppContextModule activityModule;

    private PaymentModule2 paymentSummaryModule;

    private AppComponent applicationComponent;

    private DaggerPaymentSummaryComponentBuilder() {
    }

    /**
     * All three inputs are required; a missing one throws IllegalStateException naming its type,
     * so no component is built half-configured.
     */
    public PaymentSummaryComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      Preconditions.checkBuilderRequirement(paymentSummaryModule, PaymentModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new DaggerPaymentSummaryComponent(activityModule, paymentSummaryModule, applicationComponent);
    }

    /**
     * Null is rejected as soon as it is passed in; repeated calls overwrite the earlier module.
     */
    public DaggerPaymentSummaryComponentBuilder activityModule(AppContextModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      this.activityModule = activityModule;
      return this;
    }

    public DaggerPaymentSummaryComponentBuilder paymentSummaryModule(PaymentModule2 paymentSummaryModule) {
      Preconditions.checkNotNull(paymentSummaryModule);
      this.paymentSummaryModule = paymentSummaryModule;
      return this;
    }

    public DaggerPaymentSummaryComponentBuilder applicationComponent(AppComponent applicationComponent) {
      Preconditions.checkNotNull(applicationComponent);
      this.applicationComponent = applicationComponent;
      return this;
    }
  }

  /**
   * The adapter providers below all share one shape: they keep the AppComponent, call its accessor
   * on every get(), and, except for the project id, reject a null result with a
   * NullPointerException carrying the given message.
   */
  private static class PaymentSummaryCoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    PaymentSummaryCoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      return Preconditions.checkNotNull(applicationComponent.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the subscription validation interactor.
   */
  private static class PaymentSummaryFulfillmentApiRepositoryProvider implements Provider<SubscriptionApi> {
    private final AppComponent applicationComponent;

    PaymentSummaryFulfillmentApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SubscriptionApi get() {
      return Preconditions.checkNotNull(applicationComponent.fulfillmentApiRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Also feeds only the subscription validation interactor, alongside the fulfillment adapter.
   */
  private static class PaymentSummaryEntitlementApiRepositoryProvider implements Provider<CheckoutApi> {
    private final AppComponent applicationComponent;

    PaymentSummaryEntitlementApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CheckoutApi get() {
      return Preconditions.checkNotNull(applicationComponent.entitlementApiRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the accessor's value as is, with no checkNotNull step; the commerce interactor is its
   * only consumer.
   */
  private static class PaymentSummaryProjectIdProvider implements Provider<Integer> {
    private final AppComponent applicationComponent;

    PaymentSummaryProjectIdProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Integer get() {
      return applicationComponent.getProjectId();
    }
  }

  /**
   * Used only by the commerce interactor.
   */
  private static class PaymentSummaryCountriesRepositoryProvider implements Provider<CountryData> {
    private final AppComponent applicationComponent;

    PaymentSummaryCountriesRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CountryData get() {
      return Preconditions.checkNotNull(applicationComponent.countriesRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by the commerce interactor on demand; nothing here holds the configuration between calls.
   */
  private static class PaymentSummaryConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final AppComponent applicationComponent;

    PaymentSummaryConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConfigurationRepository get() {
      return Preconditions.checkNotNull(applicationComponent.configurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Two factories capture this one adapter, but since it is not cached, each of them gets whatever
   * AppComponent returns on its own get() call.
   */
  private static class PaymentSummaryUserManagerRepositoryProvider implements Provider<UserManagerRepository> {
    private final AppComponent applicationComponent;

    PaymentSummaryUserManagerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserManagerRepository get() {
      return Preconditions.checkNotNull(applicationComponent.userManagerRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies analytics to the commerce interactor only.
   */
  private static class PaymentSummaryAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    PaymentSummaryAnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The user DAO input to the commerce interactor, fetched from AppComponent each time it is
   * requested.
   */
  private static class PaymentSummaryAuthenticationDatabaseRepositoryProvider implements Provider<UserDao> {
    private final AppComponent applicationComponent;

    PaymentSummaryAuthenticationDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDao get() {
      return Preconditions.checkNotNull(applicationComponent.authenticationDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provides the commerce interactor's payment API input; like the other adapters, it reads from
   * AppComponent on demand rather than holding a value.
   */
  private static class PaymentSummaryCommerceApiRepositoryProvider implements Provider<PaymentApi> {
    private final AppComponent applicationComponent;

    PaymentSummaryCommerceApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PaymentApi get() {
      return Preconditions.checkNotNull(applicationComponent.commerceApiRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
