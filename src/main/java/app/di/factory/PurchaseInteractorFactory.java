/*
 * Assembles a GooglePaymentRepository from SubscriptionDialogModule and fourteen injected
 * Providers. They cover API clients, DAOs, the user manager, configuration, the country currency
 * interactor, analytics, region data, Google billing and two integer identifiers. On each get()
 * every provider is resolved once, in field order, and handed to the module, and a null module
 * result is rejected. The two Integer providers are unboxed to int on the way, so the module
 * method receives primitive ids.
 */
package app.di.factory;

import app.billing.google.GoogleBillingRepository;
import app.analytics2.AnalyticsRepository;
import app.data.dao.CountryConsentDao;
import app.data.dao.LibraryIssueDao;
import app.data.dao.UserDao;
import app.domain.interactor.CountryCurrencyInteractor;
import app.domain.interactor.GooglePaymentRepository;
import app.entitlement.repository.CatalogApi;
import app.entitlement.repository.CheckoutApi;
import app.entitlement.repository.PaymentApi;
import app.config.model.ConfigurationRepository;
import app.user.repository.UserManagerRepository;
import app.locale.data.CountryData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PurchaseInteractorFactory implements Factory<GooglePaymentRepository> {
  /**
   * Supplies the provider method; apart from the provider references the factory holds no other
   * state.
   */
  private final SubscriptionDialogModule module;

  /**
   * Field order mirrors the module method's parameter order; get() resolves them top to bottom in
   * that order.
   */
  private final Provider<PaymentApi> commerceApiRepositoryProvider;

  private final Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<CheckoutApi> entitlementApiRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * ConfigurationRepository and CountryConsentDao are separate inputs; CountryConsentDao is also
   * consumed by CountryCurrencyInteractorFactory4.
   */
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<CountryConsentDao> projectConfigurationRepositoryProvider;

  /**
   * The same interactor type produced by CountryCurrencyInteractorFactory4 and also consumed by
   * ProductPriceInteractorFactory2.
   */
  private final Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider;

  /**
   * The same AnalyticsRepository type that AnalyticsRepositoryFactory produces and
   * ForgotPasswordInteractorFactory consumes.
   */
  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private final Provider<CountryData> regionsRepositoryProvider;

  /**
   * Resolved last among the object providers, just before the two integer ids.
   */
  private final Provider<GoogleBillingRepository> googleIapRepositoryProvider;

  /**
   * Two Provider<Integer> fields of the same type: the compiler cannot catch them being swapped,
   * so projectId must stay before applicationId in the constructor, create() and get().
   */
  private final Provider<Integer> projectIdProvider;

  /**
   * Its value becomes the last argument; a null Integer here would throw NullPointerException
   * during unboxing in get().
   */
  private final Provider<Integer> applicationIdProvider;

  /**
   * Only stores the fifteen references; no provider is queried until get().
   */
  public PurchaseInteractorFactory(SubscriptionDialogModule module,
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
   * Takes exactly the constructor's arguments in the same order; keep them aligned when adding a
   * dependency, since the Integer pair has identical types and would swap silently.
   */
  public static PurchaseInteractorFactory create(SubscriptionDialogModule module,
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
    return new PurchaseInteractorFactory(module, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, newsstandsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider, entitlementApiRepositoryProvider, userManagerRepositoryProvider, configurationRepositoryProvider, projectConfigurationRepositoryProvider, countryCurrencyInteractorProvider, calnovoAnalyticsRepositoryProvider, regionsRepositoryProvider, googleIapRepositoryProvider, projectIdProvider, applicationIdProvider);
  }

  /**
   * Accepts int rather than Integer for the two ids, so callers pass resolved primitives; the
   * other parameters mirror the providers' types.
   */
  public static GooglePaymentRepository providePurchaseInteractor$app_release(
      SubscriptionDialogModule instance, PaymentApi commerceApiRepository,
      UserDao authenticationDatabaseRepository, CatalogApi newsstandsApiRepository,
      LibraryIssueDao newsstandsDatabaseRepository, CheckoutApi entitlementApiRepository,
      UserManagerRepository userManagerRepository, ConfigurationRepository configurationRepository,
      CountryConsentDao projectConfigurationRepository,
      CountryCurrencyInteractor countryCurrencyInteractor,
      AnalyticsRepository calnovoAnalyticsRepository, CountryData regionsRepository,
      GoogleBillingRepository googleIapRepository, int projectId, int applicationId) {
    // Forwards all fourteen arguments in order; if the module returns null,
    // Preconditions.checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePurchaseInteractor$app_release(commerceApiRepository, authenticationDatabaseRepository, newsstandsApiRepository, newsstandsDatabaseRepository, entitlementApiRepository, userManagerRepository, configurationRepository, projectConfigurationRepository, countryCurrencyInteractor, calnovoAnalyticsRepository, regionsRepository, googleIapRepository, projectId, applicationId), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GooglePaymentRepository get() {
    // Worked example: if projectIdProvider yields 12 and applicationIdProvider yields 7, the
    // module is called with projectId 12 and applicationId 7 after the twelve object providers
    // have been resolved. If either Integer provider yields null, unboxing throws
    // NullPointerException before the module is called.
    return providePurchaseInteractor$app_release(module, commerceApiRepositoryProvider.get(), authenticationDatabaseRepositoryProvider.get(), newsstandsApiRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), entitlementApiRepositoryProvider.get(), userManagerRepositoryProvider.get(), configurationRepositoryProvider.get(), projectConfigurationRepositoryProvider.get(), countryCurrencyInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), regionsRepositoryProvider.get(), googleIapRepositoryProvider.get(), projectIdProvider.get(), applicationIdProvider.get());
  }
}
