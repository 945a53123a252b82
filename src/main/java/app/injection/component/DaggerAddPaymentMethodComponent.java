/*
 * Builds the object graph for the add-payment-method screen and hands its presenter to an
 * AddPaymentMethodActivity. The Builder collects three modules and an AppComponent. The
 * constructor then runs initialize once, which wires a chain of Provider fields: adapter classes
 * at the bottom forward to AppComponent accessors, factory-created providers in the middle combine
 * them with module settings, and the PaymentMethodFormPresenter provider sits at the top. inject
 * reads that presenter and stores it on the activity. Providers wrapped with DoubleCheck create
 * their object on the first get() and return that same object afterwards, so every activity
 * injected by one component instance shares one presenter.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.AddPaymentMethodActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.AddPaymentMethodActivityMembersInjector;

import app.analytics2.AnalyticsRepository;
import app.config.model.ConfigurationRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.dao.UserDao;
import app.di.factory.AppContextModule;
import app.di.factory.PaymentProfileRepositoryFactory;
import app.di.factory.CountriesInteractorFactory;
import app.di.factory.PaymentMethodsInteractorFactory;
import app.di.factory.PaymentModule;
import app.di.factory.PaymentPresenterFactory;
import app.di.factory.PaymentProfileMatchCountryInteractorFactory;
import app.di.factory.PaymentProfileMatchCountryInteractorFactory3;
import app.di.factory.PaymentProfileModule;
import app.di.factory.PaymentProfileModule2;
import app.di.factory.TimeInteractorFactory;
import app.di.factory.ViewFactory3;
import app.domain.interactor.ExpirationDatesInteractor;
import app.domain.interactor.RegionsInteractor;
import app.domain.interactor.PaymentMethodsInteractor;
import app.domain.interactor.PaymentProfileCountryRepository;
import app.domain.interactor.PaymentProfileRepository;
import app.domain.interactor.PaymentProfileStore;
import app.entitlement.repository.CatalogApi;
import app.entitlement.repository.PaymentApi;
import app.locale.data.CountryData;
import app.locale.data.DateOptions;
import app.settings.mvp.PaymentMethodFormPresenter;
import app.settings.mvp.PaymentMethodView;
import app.user.repository.UserManagerRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAddPaymentMethodComponent implements AddPaymentMethodComponent {
  private Provider<PaymentApi> commerceApiRepositoryProvider;

  private Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<CatalogApi> newsstandsBackendRepositoryProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Holds a PaymentProfileStore rather than an interactor type; it is built from the user manager
   * repository, and its only consumer is the PaymentProfileCountryRepository provider on the next
   * field.
   */
  private Provider<PaymentProfileStore> paymentProfileMatchCountryInteractorProvider;

  /**
   * Holds the PaymentProfileCountryRepository, built from the CatalogApi adapter, the store above
   * and the user manager repository; the payment profile repository is its only consumer.
   */
  private Provider<PaymentProfileCountryRepository> paymentProfileMatchCountryInteractorProvider2;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<CountryData> countriesRepositoryProvider;

  /**
   * Shared by the payment profile repository and the presenter; it is not wrapped in DoubleCheck,
   * so each get() asks the AppComponent again.
   */
  private Provider<Integer> projectIdProvider;

  private Provider<PaymentProfileRepository> interactorProvider;

  private Provider<RegionsInteractor> countriesInteractorProvider;

  private Provider<DateOptions> timeRepositoryProvider;

  private Provider<ExpirationDatesInteractor> timeInteractorProvider;

  private Provider<PaymentMethodsInteractor> paymentMethodsInteractorProvider;

  private Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  private Provider<PaymentMethodView> viewProvider;

  /**
   * Top of the graph and the only provider read outside initialize, by
   * injectAddPaymentMethodActivity.
   */
  private Provider<PaymentMethodFormPresenter> presenterProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already validated or defaulted
   * every argument passed here.
   */
  private DaggerAddPaymentMethodComponent(PaymentModule addPaymentMethodModule,
      PaymentProfileModule paymentInfoStorageActivityModule,
      PaymentProfileModule2 paymentMatchCountryInteractorActivityModule,
      AppComponent applicationComponent) {
    initialize(addPaymentMethodModule, paymentInfoStorageActivityModule, paymentMatchCountryInteractorActivityModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create() receives the current value of the provider fields
   * passed to it, so a field must be assigned before any line that passes it. For example,
   * interactorProvider needs paymentProfileMatchCountryInteractorProvider2, which needs
   * paymentProfileMatchCountryInteractorProvider, which needs userManagerRepositoryProvider;
   * moving any of these below its consumer would hand that factory null. Bindings wrapped in
   * DoubleCheck are single instances per component, while the adapter providers call the
   * AppComponent on every get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final PaymentModule addPaymentMethodModule,
      final PaymentProfileModule paymentInfoStorageActivityModule,
      final PaymentProfileModule2 paymentMatchCountryInteractorActivityModule,
      final AppComponent applicationComponent) {
    // The view depends only on addPaymentMethodModule, so it can be assigned first; it is consumed
    // only by the presenter factory at the end.
    this.viewProvider = DoubleCheck.provider(ViewFactory3.create(addPaymentMethodModule));
    this.commerceApiRepositoryProvider = new CommerceApiRepositoryProvider(applicationComponent);
    this.authenticationDatabaseRepositoryProvider = new AuthenticationDatabaseRepositoryProvider(applicationComponent);
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponent);
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(applicationComponent);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponent);
    this.paymentProfileMatchCountryInteractorProvider = DoubleCheck.provider(PaymentProfileMatchCountryInteractorFactory.create(paymentInfoStorageActivityModule, userManagerRepositoryProvider));
    this.paymentProfileMatchCountryInteractorProvider2 = DoubleCheck.provider(PaymentProfileMatchCountryInteractorFactory3.create(paymentMatchCountryInteractorActivityModule, newsstandsBackendRepositoryProvider, paymentProfileMatchCountryInteractorProvider, userManagerRepositoryProvider));
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponent);
    this.countriesRepositoryProvider = new CountriesRepositoryProvider(applicationComponent);
    this.projectIdProvider = new ProjectIdProvider(applicationComponent);
    // The payment profile repository takes seven providers, six of them AppComponent adapters plus
    // the country repository provider, so all of them must already be assigned at this point.
    this.interactorProvider = DoubleCheck.provider(PaymentProfileRepositoryFactory.create(addPaymentMethodModule, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider, paymentProfileMatchCountryInteractorProvider2, configurationRepositoryProvider, countriesRepositoryProvider, projectIdProvider));
    this.countriesInteractorProvider = DoubleCheck.provider(CountriesInteractorFactory.create(addPaymentMethodModule, countriesRepositoryProvider));
    this.timeRepositoryProvider = new TimeRepositoryProvider(applicationComponent);
    this.timeInteractorProvider = DoubleCheck.provider(TimeInteractorFactory.create(addPaymentMethodModule, timeRepositoryProvider));
    this.paymentMethodsInteractorProvider = DoubleCheck.provider(PaymentMethodsInteractorFactory.create(addPaymentMethodModule, configurationRepositoryProvider));
    this.coroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponent);
    // Assigned last because it consumes five bindings created above, plus the project id and the
    // dispatchers; DoubleCheck defers building the presenter until the first
    // presenterProvider.get().
    this.presenterProvider = DoubleCheck.provider(PaymentPresenterFactory.create(addPaymentMethodModule, viewProvider, interactorProvider, countriesInteractorProvider, timeInteractorProvider, paymentMethodsInteractorProvider, projectIdProvider, coroutineDispatchersProvider));
  }

  /**
   * Sets only the presenter member. Because presenterProvider is DoubleCheck-wrapped, a second
   * activity injected through the same component receives the same presenter instance. Returns the
   * instance it was given.
   */
  private AddPaymentMethodActivity injectAddPaymentMethodActivity(
      AddPaymentMethodActivity instance) {
    AddPaymentMethodActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Discards the returned instance because injection mutates the activity in place.
   */
  @Override
  public void inject(AddPaymentMethodActivity addPaymentMethodActivity) {
    injectAddPaymentMethodActivity(addPaymentMethodActivity);
  }

  /**
   * Collects the component's inputs. Each setter rejects null immediately with a
   * NullPointerException, and build() decides which missing inputs are fatal and which get
   * defaults.
   */
  public static final class Builder {
    private PaymentModule addPaymentMethodModule;

    private PaymentProfileModule paymentInfoStorageActivityModule;

    private PaymentProfileModule2 paymentMatchCountryInteractorActivityModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(AppContextModule activityModule) {
      // Although the module is otherwise dropped, its argument is still null-checked, so passing
      // null fails here.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder addPaymentMethodModule(PaymentModule addPaymentMethodModule) {
      this.addPaymentMethodModule = Preconditions.checkNotNull(addPaymentMethodModule);
      return this;
    }

    public Builder paymentInfoStorageActivityModule(
        PaymentProfileModule paymentInfoStorageActivityModule) {
      this.paymentInfoStorageActivityModule = Preconditions.checkNotNull(paymentInfoStorageActivityModule);
      return this;
    }

    public Builder paymentMatchCountryInteractorActivityModule(
        PaymentProfileModule2 paymentMatchCountryInteractorActivityModule) {
      this.paymentMatchCountryInteractorActivityModule = Preconditions.checkNotNull(paymentMatchCountryInteractorActivityModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * addPaymentMethodModule and applicationComponent are mandatory: checkBuilderRequirement
     * throws IllegalStateException if either was never set. The two profile modules are optional
     * and fall back to instances made with their no-argument constructors, so a build() call with
     * only the two required inputs set still succeeds.
     */
    public AddPaymentMethodComponent build() {
      Preconditions.checkBuilderRequirement(addPaymentMethodModule, PaymentModule.class);
      if (paymentInfoStorageActivityModule == null) {
        this.paymentInfoStorageActivityModule = new PaymentProfileModule();
      }
      if (paymentMatchCountryInteractorActivityModule == null) {
        this.paymentMatchCountryInteractorActivityModule = new PaymentProfileModule2();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new DaggerAddPaymentMethodComponent(addPaymentMethodModule, paymentInfoStorageActivityModule, paymentMatchCountryInteractorActivityModule, applicationComponent);
    }
  }

  /**
   * Adapts an AppComponent accessor to Provider. Every get() calls the accessor again, with no
   * caching here, and a null result throws NullPointerException with the message below. The other
   * adapter classes in this file follow the same pattern, except ProjectIdProvider.
   */
  private static class CommerceApiRepositoryProvider implements Provider<PaymentApi> {
    private final AppComponent applicationComponent;

    CommerceApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PaymentApi get() {
      return Preconditions.checkNotNull(applicationComponent.commerceApiRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  /**
   * Unlike the other adapters, it passes the accessor's value through with no null check.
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

  private static class TimeRepositoryProvider implements Provider<DateOptions> {
    private final AppComponent applicationComponent;

    TimeRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DateOptions get() {
      return Preconditions.checkNotNull(applicationComponent.timeRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      return Preconditions.checkNotNull(applicationComponent.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
