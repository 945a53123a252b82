/*
 * Produces a PaymentProfileRepository through AuthenticationModule2 from seven provided values: a
 * payment API, a user DAO, analytics, a country-matching repository, configuration, country data
 * and an Integer project id. get resolves every provider in turn on each call and passes the
 * results to the module. The static provide helper does the same for values already resolved. In
 * both, a null result from the module becomes a NullPointerException with the fixed message.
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

/**
 * Same dependency set as PaymentProfileRepositoryFactory, but backed by AuthenticationModule2's
 * providePaymentInfoInteractor$app_release, so the two bindings can yield different instances.
 */
public final class PaymentInfoInteractorFactory3 implements Factory<PaymentProfileRepository> {
  private final AuthenticationModule2 module;

  private final Provider<PaymentApi> commerceApiRepositoryProvider;

  private final Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private final Provider<PaymentProfileCountryRepository> paymentProfileMatchCountryInteractorProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<CountryData> regionsRepositoryProvider;

  /**
   * Boxed Integer provider; the static helper below takes the same value as a primitive int
   * instead.
   */
  private final Provider<Integer> projectIdProvider;

  /**
   * Only stores references; no provider is invoked here, so a failing provider shows up at the
   * first get call rather than at construction.
   */
  public PaymentInfoInteractorFactory3(AuthenticationModule2 module,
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
    // The seven providers are called left to right in field order, payment API first and project
    // id last. All of them are called again on every get, so each repository is built from newly
    // requested values. An exception from any provider stops the later ones from being asked, and
    // no repository is built.
    return Preconditions.checkNotNull(
        module.providePaymentInfoInteractor$app_release(
            commerceApiRepositoryProvider.get(), authenticationDatabaseRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), paymentProfileMatchCountryInteractorProvider.get(), configurationRepositoryProvider.get(), regionsRepositoryProvider.get(), projectIdProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; nothing is resolved.
   */
  public static PaymentInfoInteractorFactory3 create(AuthenticationModule2 module,
      Provider<PaymentApi> commerceApiRepositoryProvider,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<PaymentProfileCountryRepository> paymentProfileMatchCountryInteractorProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<CountryData> regionsRepositoryProvider,
      Provider<Integer> projectIdProvider) {
    return new PaymentInfoInteractorFactory3(module, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider, paymentProfileMatchCountryInteractorProvider, configurationRepositoryProvider, regionsRepositoryProvider, projectIdProvider);
  }

  /**
   * projectId is a primitive int here, so a caller holding an Integer unboxes it at the call, and
   * a null Integer throws NullPointerException before the module is reached. Otherwise this
   * mirrors get without the providers.
   */
  public static PaymentProfileRepository providePaymentInfoInteractor$app_release(
      AuthenticationModule2 instance, PaymentApi commerceApiRepository,
      UserDao authenticationDatabaseRepository, AnalyticsRepository calnovoAnalyticsRepository,
      PaymentProfileCountryRepository paymentProfileMatchCountryInteractor,
      ConfigurationRepository configurationRepository, CountryData regionsRepository,
      int projectId) {
    return Preconditions.checkNotNull(
        instance.providePaymentInfoInteractor$app_release(commerceApiRepository, authenticationDatabaseRepository, calnovoAnalyticsRepository, paymentProfileMatchCountryInteractor, configurationRepository, regionsRepository, projectId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
