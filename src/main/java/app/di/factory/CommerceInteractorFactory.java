/*
 * Assembles a GooglePaymentRepository from fourteen dependencies: payment, checkout and catalog
 * APIs, user and library DAOs, user management, configuration, country consent, country currency,
 * analytics, country data, Google billing and two integer ids. The constructor and create() only
 * store the providers. get() resolves every provider in declaration order and hands the values to
 * PurchaseModule through the static proxy, which rejects a null result. No result is kept, so each
 * get() asks the module again and receives whatever it returns at that moment.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.billing.google.GoogleBillingRepository;
import app.config.model.ConfigurationRepository;
import app.data.dao.CountryConsentDao;
import app.data.dao.LibraryIssueDao;
import app.data.dao.UserDao;
import app.domain.interactor.CountryCurrencyInteractor;
import app.domain.interactor.GooglePaymentRepository;
import app.entitlement.repository.CatalogApi;
import app.entitlement.repository.CheckoutApi;
import app.entitlement.repository.PaymentApi;
import app.locale.data.CountryData;
import app.user.repository.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injection sites receive this object as GooglePaymentRepository, the type named in the Factory
 * parameter, whatever the module method is called.
 */
public final class CommerceInteractorFactory implements Factory<GooglePaymentRepository> {
  /**
   * Module whose provideInteractor$app_release builds the result; it is held for the factory's
   * lifetime and called on every get().
   */
  private final PurchaseModule module;

  private final Provider<PaymentApi> commerceApiRepositoryProvider;

  private final Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<CheckoutApi> entitlementApiRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Typed as CountryConsentDao; it fills the module's CountryConsentDao parameter, eighth in
   * argument order.
   */
  private final Provider<CountryConsentDao> projectConfigurationRepositoryProvider;

  private final Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private final Provider<CountryData> regionsRepositoryProvider;

  private final Provider<GoogleBillingRepository> googleIapRepositoryProvider;

  /**
   * Both id providers share the type Provider<Integer>, so the compiler cannot catch them being
   * swapped. projectIdProvider must come before applicationIdProvider in the constructor, in
   * create() and in get().
   */
  private final Provider<Integer> projectIdProvider;

  private final Provider<Integer> applicationIdProvider;

  /**
   * Stores each provider without calling it, so dependencies are resolved lazily at get() time and
   * construction order across the graph does not matter here.
   */
  public CommerceInteractorFactory(PurchaseModule module,
      Provider<PaymentApi> commerceApiRepositoryProvider,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<CheckoutApi> entitlementApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<CountryConsentDao> projectConfigurationRepositoryProvider,
      Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<CountryData> regionsRepositoryProvider,
      Provider<GoogleBillingRepository> googleIapRepositoryProvider,
      Provider<Integer> projectIdProvider, Provider<Integer> applicationIdProvider) {
    // Plain field assignments: nothing is invoked, so the order of these lines has no effect.
    this.module = module;
    this.commerceApiRepositoryProvider = commerceApiRepositoryProvider;
    this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.entitlementApiRepositoryProvider = entitlementApiRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.projectConfigurationRepositoryProvider = projectConfigurationRepositoryProvider;
    this.countryCurrencyInteractorProvider = countryCurrencyInteractorProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.regionsRepositoryProvider = regionsRepositoryProvider;
    this.googleIapRepositoryProvider = googleIapRepositoryProvider;
    this.projectIdProvider = projectIdProvider;
    this.applicationIdProvider = applicationIdProvider;
  }

  @Override
  public GooglePaymentRepository get() {
    // Arguments are evaluated left to right, so the providers are called in declaration order, and
    // if one throws, the ones to its right are not called. The two Integer results are unboxed to
    // int on the way into the proxy, so a null id throws NullPointerException before the module
    // runs. For example, ids 5 and 9 reach the module as projectId 5 and applicationId 9.
    return provideInteractor$app_release(module, commerceApiRepositoryProvider.get(), authenticationDatabaseRepositoryProvider.get(), newsstandsApiRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), entitlementApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), configurationRepositoryProvider.get(), projectConfigurationRepositoryProvider.get(), countryCurrencyInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), regionsRepositoryProvider.get(), googleIapRepositoryProvider.get(), projectIdProvider.get(), applicationIdProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same fourteen providers in the same order.
   */
  public static CommerceInteractorFactory create(PurchaseModule module,
      Provider<PaymentApi> commerceApiRepositoryProvider,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<CheckoutApi> entitlementApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<CountryConsentDao> projectConfigurationRepositoryProvider,
      Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<CountryData> regionsRepositoryProvider,
      Provider<GoogleBillingRepository> googleIapRepositoryProvider,
      Provider<Integer> projectIdProvider, Provider<Integer> applicationIdProvider) {
    // Delegates straight to the constructor; no provider is resolved here.
    return new CommerceInteractorFactory(module, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, newsstandsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider, entitlementApiRepositoryProvider, userManagerRepositoryProvider, configurationRepositoryProvider, projectConfigurationRepositoryProvider, countryCurrencyInteractorProvider, calnovoAnalyticsRepositoryProvider, regionsRepositoryProvider, googleIapRepositoryProvider, projectIdProvider, applicationIdProvider);
  }

  /**
   * Proxies {@link PurchaseModule#provideInteractor$app_release(PaymentApi, UserDao, CatalogApi, LibraryIssueDao, CheckoutApi, UserManagerRepository, ConfigurationRepository, CountryConsentDao, CountryCurrencyInteractor, AnalyticsRepository, CountryData, GoogleBillingRepository, int, int)}.
   */
  public static GooglePaymentRepository provideInteractor$app_release(PurchaseModule instance,
      PaymentApi commerceApiRepository, UserDao authenticationDatabaseRepository,
      CatalogApi newsstandsApiRepository, LibraryIssueDao newsstandsDatabaseRepository,
      CheckoutApi entitlementApiRepository, UserManagerRepository userManagerRepository,
      ConfigurationRepository configurationRepository,
      CountryConsentDao projectConfigurationRepository,
      CountryCurrencyInteractor countryCurrencyInteractor,
      AnalyticsRepository calnovoAnalyticsRepository, CountryData regionsRepository,
      GoogleBillingRepository googleIapRepository, int projectId, int applicationId) {
    // Throws NullPointerException with this message when the module returns null, so injection
    // sites never receive a null repository.
    return Preconditions.checkNotNull(
        instance.provideInteractor$app_release(commerceApiRepository, authenticationDatabaseRepository, newsstandsApiRepository, newsstandsDatabaseRepository, entitlementApiRepository, userManagerRepository, configurationRepository, projectConfigurationRepository, countryCurrencyInteractor, calnovoAnalyticsRepository, regionsRepository, googleIapRepository, projectId, applicationId),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
