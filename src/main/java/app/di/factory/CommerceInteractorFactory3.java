/*
 * Builds a PaymentDataSource for Dagger by passing seven dependencies and an integer project id to
 * PaymentModule2's provideInteractor$app_release. The constructor or create stores the module and
 * one Provider per dependency. get() takes a value from each Provider and hands them to the static
 * provideInteractor$app_release, which calls the module and rejects a null result. Nothing is
 * cached here, so every get() runs the module method again and any reuse of instances depends on
 * the Providers and the module.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.config.model.ConfigurationRepository;
import app.data.dao.UserDao;
import app.domain.interactor.PaymentDataSource;
import app.domain.interactor.PaymentProfileStore;
import app.entitlement.repository.PaymentApi;
import app.locale.data.CountryData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommerceInteractorFactory3 implements Factory<PaymentDataSource> {
  /**
   * This module does the actual construction. It is stored without a null check, so a null module
   * fails only when get() reaches the module call.
   */
  private final PaymentModule2 module;

  private final Provider<PaymentApi> commerceApiRepositoryProvider;

  private final Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private final Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<CountryData> regionsRepositoryProvider;

  /**
   * The value is boxed, and get() unboxes it into the int parameter of the static method. A null
   * from this Provider therefore throws NullPointerException before the module is ever called.
   */
  private final Provider<Integer> projectIdProvider;

  public CommerceInteractorFactory3(PaymentModule2 module,
      Provider<PaymentApi> commerceApiRepositoryProvider,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<CountryData> regionsRepositoryProvider, Provider<Integer> projectIdProvider) {
    this.module = module;
    this.commerceApiRepositoryProvider = commerceApiRepositoryProvider;
    this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.paymentInfoStorageInteractorProvider = paymentInfoStorageInteractorProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.regionsRepositoryProvider = regionsRepositoryProvider;
    this.projectIdProvider = projectIdProvider;
  }

  /**
   * Works the same as the constructor and takes the same argument order. Each Provider has a
   * distinct type argument, so swapping two of them does not compile.
   */
  public static CommerceInteractorFactory3 create(PaymentModule2 module,
      Provider<PaymentApi> commerceApiRepositoryProvider,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<CountryData> regionsRepositoryProvider, Provider<Integer> projectIdProvider) {
    return new CommerceInteractorFactory3(module, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider, paymentInfoStorageInteractorProvider, configurationRepositoryProvider, regionsRepositoryProvider, projectIdProvider);
  }

  /**
   * Callers that already hold the instances can build the data source without Providers. If the
   * module returns null, checkNotNull throws NullPointerException with the message below, so this
   * method never returns null.
   */
  public static PaymentDataSource provideInteractor$app_release(PaymentModule2 module,
      PaymentApi commerceApiRepository, UserDao authenticationDatabaseRepository,
      AnalyticsRepository calnovoAnalyticsRepository,
      PaymentProfileStore paymentInfoStorageInteractor,
      ConfigurationRepository configurationRepository, CountryData regionsRepository,
      int projectId) {
    return Preconditions.checkNotNull(module.provideInteractor$app_release(commerceApiRepository, authenticationDatabaseRepository, calnovoAnalyticsRepository, paymentInfoStorageInteractor, configurationRepository, regionsRepository, projectId), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PaymentDataSource get() {
    // Java evaluates arguments left to right, so the Providers are queried in field order. If one
    // of them throws, the later ones are never asked.
    return provideInteractor$app_release(module, commerceApiRepositoryProvider.get(), authenticationDatabaseRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), paymentInfoStorageInteractorProvider.get(), configurationRepositoryProvider.get(), regionsRepositoryProvider.get(), projectIdProvider.get());
  }
}
