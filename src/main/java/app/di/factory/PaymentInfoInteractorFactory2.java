/*
 * The module and seven providers are stored untouched, and no dependency is resolved until get().
 * get() then pulls one value from each provider, in constructor order, and passes them through the
 * static provide method to the module, which alone builds the repository. The static method checks
 * the module's result and throws a NullPointerException with the @Provides message on null, so
 * get() never returns null. The project id travels as a boxed Integer until the call and as an int
 * afterwards.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.data.dao.UserDao;
import app.domain.interactor.PaymentProfileCountryRepository;
import app.domain.interactor.PaymentProfileRepository;
import app.entitlement.repository.PaymentApi;
import app.config.model.ConfigurationRepository;
import app.locale.data.CountryData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the payment profile repository from CommonSignInModule with seven dependencies,
 * including an integer project id.
 */
public final class PaymentInfoInteractorFactory2 implements Factory<PaymentProfileRepository> {
  private final CommonSignInModule module;

  private final Provider<PaymentApi> commerceApiRepositoryProvider;

  /**
   * Supplies the UserDao, passed to the module as its second argument.
   */
  private final Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  /**
   * Supplies the PaymentProfileCountryRepository, the module's fourth argument.
   */
  private final Provider<PaymentProfileCountryRepository> paymentProfileMatchCountryInteractorProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<CountryData> regionsRepositoryProvider;

  /**
   * Boxed so it fits Provider, then unboxed into the int projectId parameter at the call in get().
   */
  private final Provider<Integer> projectIdProvider;

  public PaymentInfoInteractorFactory2(CommonSignInModule module,
      Provider<PaymentApi> commerceApiRepositoryProvider,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<PaymentProfileCountryRepository> paymentProfileMatchCountryInteractorProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<CountryData> regionsRepositoryProvider, Provider<Integer> projectIdProvider) {
    this.module = module;
    this.commerceApiRepositoryProvider = commerceApiRepositoryProvider;
    this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.paymentProfileMatchCountryInteractorProvider = paymentProfileMatchCountryInteractorProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.regionsRepositoryProvider = regionsRepositoryProvider;
    this.projectIdProvider = projectIdProvider;
  }

  public static PaymentInfoInteractorFactory2 create(CommonSignInModule module,
      Provider<PaymentApi> commerceApiRepositoryProvider,
      Provider<UserDao> authenticationDatabaseRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<PaymentProfileCountryRepository> paymentProfileMatchCountryInteractorProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<CountryData> regionsRepositoryProvider, Provider<Integer> projectIdProvider) {
    return new PaymentInfoInteractorFactory2(module, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider, paymentProfileMatchCountryInteractorProvider, configurationRepositoryProvider, regionsRepositoryProvider, projectIdProvider);
  }

  public static PaymentProfileRepository providePaymentInfoInteractor$app_release(
      CommonSignInModule instance, PaymentApi commerceApiRepository,
      UserDao authenticationDatabaseRepository, AnalyticsRepository calnovoAnalyticsRepository,
      PaymentProfileCountryRepository paymentProfileMatchCountryInteractor,
      ConfigurationRepository configurationRepository, CountryData regionsRepository,
      int projectId) {
    // The module receives the seven values in this method's parameter order. That order has to
    // stay in step with the module method whenever either one changes.
    PaymentProfileRepository provided = instance.providePaymentInfoInteractor$app_release(commerceApiRepository, authenticationDatabaseRepository, calnovoAnalyticsRepository, paymentProfileMatchCountryInteractor, configurationRepository, regionsRepository, projectId);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public PaymentProfileRepository get() {
    // A null from projectIdProvider would throw a NullPointerException on unboxing, before the
    // module or the null check runs. Every provider is called once per get(), so all seven
    // dependencies are fetched anew each time.
    return providePaymentInfoInteractor$app_release(module, commerceApiRepositoryProvider.get(), authenticationDatabaseRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), paymentProfileMatchCountryInteractorProvider.get(), configurationRepositoryProvider.get(), regionsRepositoryProvider.get(), projectIdProvider.get());
  }
}
