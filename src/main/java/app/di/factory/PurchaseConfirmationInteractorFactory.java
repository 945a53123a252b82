/*
 * Supplies a GooglePaymentRepository assembled by CydenexModule from thirteen object dependencies
 * and two integers. The constructor and create store the module and fifteen providers without
 * resolving any of them. When get runs, it resolves every provider left to right and unboxes the
 * two Integer values. It then passes everything to the static provide method, which calls the
 * module and rejects a null result. One of the inputs, CountryCurrencyInteractor, is the type that
 * CountryCurrencyInteractorFactory6 produces.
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

public final class PurchaseConfirmationInteractorFactory implements Factory<GooglePaymentRepository> {
  private final CydenexModule module;

  private final Provider<PaymentApi> commerceApiRepositoryProvider;

  private final Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<CheckoutApi> entitlementApiRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<CountryConsentDao> projectConfigurationRepositoryProvider;

  /**
   * Provides the CountryCurrencyInteractor that the module receives as a ready-built object, not
   * the module-level inputs used to build it.
   */
  private final Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private final Provider<CountryData> regionsRepositoryProvider;

  private final Provider<GoogleBillingRepository> googleIapRepositoryProvider;

  /**
   * This field and applicationIdProvider share the type Provider<Integer>, so only their position
   * in the constructor and create keeps them apart. Swapping the two arguments would still
   * compile.
   */
  private final Provider<Integer> projectIdProvider;

  private final Provider<Integer> applicationIdProvider;

  /**
   * Stores all fifteen arguments exactly as passed. No provider is called here, so building the
   * factory cannot fail because of a dependency.
   */
  public PurchaseConfirmationInteractorFactory(CydenexModule module,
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

  /**
   * Forwards to the constructor with the arguments in the same order. Callers must keep
   * projectIdProvider before applicationIdProvider, because the types cannot catch a swap.
   */
  public static PurchaseConfirmationInteractorFactory create(CydenexModule module,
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
    return new PurchaseConfirmationInteractorFactory(module, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, newsstandsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider, entitlementApiRepositoryProvider, userManagerRepositoryProvider, configurationRepositoryProvider, projectConfigurationRepositoryProvider, countryCurrencyInteractorProvider, calnovoAnalyticsRepositoryProvider, regionsRepositoryProvider, googleIapRepositoryProvider, projectIdProvider, applicationIdProvider);
  }

  /**
   * Takes projectId and applicationId as primitive ints, so null can never reach the module for
   * them. The conversion from the boxed provider values happens in get.
   */
  public static GooglePaymentRepository provideInteractorPurchaseConfirmationInteractor$app_release(
      CydenexModule instance, PaymentApi commerceApiRepository,
      UserDao authenticationDatabaseRepository, CatalogApi newsstandsApiRepository,
      LibraryIssueDao newsstandsDatabaseRepository, CheckoutApi entitlementApiRepository,
      UserManagerRepository userManagerRepository, ConfigurationRepository configurationRepository,
      CountryConsentDao projectConfigurationRepository,
      CountryCurrencyInteractor countryCurrencyInteractor, AnalyticsRepository calnovoAnalyticsRepository,
      CountryData regionsRepository, GoogleBillingRepository googleIapRepository, int projectId,
      int applicationId) {
    // The module is called with fourteen arguments in the order declared here. A null return
    // becomes a NullPointerException with the quoted message, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideInteractorPurchaseConfirmationInteractor$app_release(commerceApiRepository, authenticationDatabaseRepository, newsstandsApiRepository, newsstandsDatabaseRepository, entitlementApiRepository, userManagerRepository, configurationRepository, projectConfigurationRepository, countryCurrencyInteractor, calnovoAnalyticsRepository, regionsRepository, googleIapRepository, projectId, applicationId), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GooglePaymentRepository get() {
    // Arguments are evaluated left to right, so if an earlier provider throws, later ones are not
    // called. If either Integer provider yields null, the intValue call throws a
    // NullPointerException before the module is reached.
    return provideInteractorPurchaseConfirmationInteractor$app_release(module, commerceApiRepositoryProvider.get(), authenticationDatabaseRepositoryProvider.get(), newsstandsApiRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), entitlementApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), configurationRepositoryProvider.get(), projectConfigurationRepositoryProvider.get(), countryCurrencyInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), regionsRepositoryProvider.get(), googleIapRepositoryProvider.get(), projectIdProvider.get().intValue(), applicationIdProvider.get().intValue());
  }
}
