/*
 * Supplies a PaymentMethodsInteractor from PaymentModule. Its only input is a
 * ConfigurationRepository, taken from the stored provider each time get() runs, and the static
 * helper makes the module call and rejects null.
 */
package app.di.factory;

import app.config.model.ConfigurationRepository;
import app.domain.interactor.PaymentMethodsInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentMethodsInteractorFactory implements Factory<PaymentMethodsInteractor> {
  private final PaymentModule module;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public PaymentMethodsInteractorFactory(PaymentModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public PaymentMethodsInteractor get() {
    // The configuration provider is resolved at call time rather than at construction, so the
    // factory can be built before the repository is created.
    return providePaymentMethodsInteractor$app_release(module, configurationRepositoryProvider.get());
  }

  public static PaymentMethodsInteractorFactory create(PaymentModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new PaymentMethodsInteractorFactory(module, configurationRepositoryProvider);
  }

  public static PaymentMethodsInteractor providePaymentMethodsInteractor$app_release(
      PaymentModule module, ConfigurationRepository configurationRepository) {
    // A null result from the module is turned into NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePaymentMethodsInteractor$app_release(configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
