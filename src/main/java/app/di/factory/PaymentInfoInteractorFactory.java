/*
 * Builds a PaymentProfileRepository from six objects and one integer: a PaymentApi, a UserDao, an
 * AnalyticsRepository, a PaymentProfileCountryRepository, a ConfigurationRepository, a CountryData
 * and a project id. All seven arrive as providers. get() resolves them, unboxes the id and passes
 * everything through the static provide method to PurchaseModule, which does the construction. The
 * result is checked for null before it is returned, and nothing is cached between calls.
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

public final class PaymentInfoInteractorFactory implements Factory<PaymentProfileRepository> {
  private final PurchaseModule module;

  private final Provider<PaymentApi> commerceApiRepositoryProvider;

  private final Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  /**
   * Supplies the PaymentProfileCountryRepository, which the module receives as its fourth
   * argument.
   */
  private final Provider<PaymentProfileCountryRepository> paymentProfileMatchCountryInteractorProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Supplies the CountryData, passed to the module just before the project id.
   */
  private final Provider<CountryData> regionsRepositoryProvider;

  /**
   * Boxed because Provider needs an object type; get() unboxes the value to an int before it
   * reaches the module.
   */
  private final Provider<Integer> projectIdProvider;

  public PaymentInfoInteractorFactory(PurchaseModule module,
      Provider<PaymentApi> commerceApiRepositoryProvider, Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider, Provider<PaymentProfileCountryRepository> paymentProfileMatchCountryInteractorProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<CountryData> regionsRepositoryProvider,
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

  /**
   * Same effect as the constructor; all eight arguments must be given in the constructor's order.
   */
  public static PaymentInfoInteractorFactory create(PurchaseModule module, Provider<PaymentApi> commerceApiRepositoryProvider, Provider<UserDao> authenticationDatabaseRepositoryProvider, Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider, Provider<PaymentProfileCountryRepository> paymentProfileMatchCountryInteractorProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<CountryData> regionsRepositoryProvider, Provider<Integer> projectIdProvider) {
    return new PaymentInfoInteractorFactory(module, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider, paymentProfileMatchCountryInteractorProvider, configurationRepositoryProvider, regionsRepositoryProvider, projectIdProvider);
  }

  /**
   * Takes the project id as a primitive int, so this entry point cannot receive null for it; the
   * seven values go to the module in declaration order.
   */
  public static PaymentProfileRepository providePaymentInfoInteractor$app_release(PurchaseModule module, PaymentApi commerceApiRepository, UserDao authenticationDatabaseRepository, AnalyticsRepository analyticsRepository, PaymentProfileCountryRepository paymentProfileMatchCountryInteractor, ConfigurationRepository configurationRepository, CountryData regionsRepository, int projectId) {
    // A null from the module makes checkNotNull throw a NullPointerException with this message.
    return (PaymentProfileRepository)Preconditions.checkNotNull(module.providePaymentInfoInteractor$app_release(commerceApiRepository, authenticationDatabaseRepository, analyticsRepository, paymentProfileMatchCountryInteractor, configurationRepository, regionsRepository, projectId), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PaymentProfileRepository get() {
    // The project id is unboxed last. If its provider returns null, a NullPointerException is
    // thrown here, after the six other providers have been queried and before the module runs. A
    // provider yielding Integer 7 reaches the module as int 7.
    return providePaymentInfoInteractor$app_release(this.module, this.commerceApiRepositoryProvider.get(), this.authenticationDatabaseRepositoryProvider.get(), this.calnovoAnalyticsRepositoryProvider.get(), this.paymentProfileMatchCountryInteractorProvider.get(), this.configurationRepositoryProvider.get(), this.regionsRepositoryProvider.get(), ((Integer)this.projectIdProvider.get()).intValue());
  }
}
