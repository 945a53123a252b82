/*
 * Produces a PaymentProfileRepository through PaymentModule's provideInteractor$app_release from
 * seven provided values, ending with an Integer project id. The graph builds the factory with
 * create, which only stores the providers, and calls get whenever it needs a repository. get
 * queries every provider in field order and passes the results to the module. The static helper
 * runs the same module call on values already resolved, and both paths turn a null result into a
 * NullPointerException.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.config.model.ConfigurationRepository;
import app.data.dao.UserDao;
import app.domain.interactor.PaymentProfileCountryRepository;
import app.domain.interactor.PaymentProfileRepository;
import app.entitlement.repository.PaymentApi;
import app.locale.data.CountryData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentProfileRepositoryFactory implements Factory<PaymentProfileRepository> {
  /**
   * Module holding the construction logic; the factory adds only provider resolution and the null
   * check.
   */
  private final PaymentModule module;

  private final Provider<PaymentApi> commerceApiRepositoryProvider;

  private final Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private final Provider<PaymentProfileCountryRepository> paymentProfileMatchCountryInteractorProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<CountryData> regionsRepositoryProvider;

  /**
   * Boxed provider; the static helper below takes the same value as a primitive int, which changes
   * how null is handled.
   */
  private final Provider<Integer> projectIdProvider;

  /**
   * Assigns fields only; no dependency is resolved until get is called.
   */
  public PaymentProfileRepositoryFactory(PaymentModule module,
      Provider<PaymentApi> commerceApiRepositoryProvider,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<PaymentProfileCountryRepository> paymentProfileMatchCountryInteractorProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<CountryData> regionsRepositoryProvider,
      Provider<Integer> projectIdProvider) {
    this.module = module;
    this.commerceApiRepositoryProvider = commerceApiRepositoryProvider;
    this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.paymentProfileMatchCountryInteractorProvider = paymentProfileMatchCountryInteractorProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.regionsRepositoryProvider = regionsRepositoryProvider;
    this.projectIdProvider = projectIdProvider;
  }

  @Override
  public PaymentProfileRepository get() {
    // Left-to-right argument evaluation queries the payment API first and the project id last. An
    // exception from any provider stops the later ones from being asked, and no repository is
    // built. Each call repeats all seven lookups.
    return Preconditions.checkNotNull(
        module.provideInteractor$app_release(
            commerceApiRepositoryProvider.get(), authenticationDatabaseRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), paymentProfileMatchCountryInteractorProvider.get(), configurationRepositoryProvider.get(), regionsRepositoryProvider.get(), projectIdProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PaymentProfileRepositoryFactory create(PaymentModule module,
      Provider<PaymentApi> commerceApiRepositoryProvider,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<PaymentProfileCountryRepository> paymentProfileMatchCountryInteractorProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<CountryData> regionsRepositoryProvider,
      Provider<Integer> projectIdProvider) {
    // Equivalent to the constructor; nothing is resolved here.
    return new PaymentProfileRepositoryFactory(module, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider, paymentProfileMatchCountryInteractorProvider, configurationRepositoryProvider, regionsRepositoryProvider, projectIdProvider);
  }

  /**
   * Takes projectId as a primitive int, so an Integer argument is unboxed at the call, and a null
   * one throws NullPointerException before the module runs; otherwise identical to get without the
   * providers.
   */
  public static PaymentProfileRepository provideInteractor$app_release(
      PaymentModule instance, PaymentApi commerceApiRepository,
      UserDao authenticationDatabaseRepository, AnalyticsRepository calnovoAnalyticsRepository,
      PaymentProfileCountryRepository paymentProfileMatchCountryInteractor,
      ConfigurationRepository configurationRepository, CountryData regionsRepository,
      int projectId) {
    return Preconditions.checkNotNull(
        instance.provideInteractor$app_release(commerceApiRepository, authenticationDatabaseRepository, calnovoAnalyticsRepository, paymentProfileMatchCountryInteractor, configurationRepository, regionsRepository, projectId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
