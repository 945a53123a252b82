/*
 * Supplies a PaymentProfileStore that PaymentProfileCountryModule builds from a
 * UserManagerRepository. The factory keeps the module and the repository provider. get() resolves
 * the provider, and the static method calls the module and throws a NullPointerException with a
 * fixed message if the module returns null.
 */
package app.di.factory;

import app.domain.interactor.PaymentProfileStore;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentProfileMatchCountryInteractorFactory2 implements Factory<PaymentProfileStore> {
  private final PaymentProfileCountryModule module;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  public PaymentProfileMatchCountryInteractorFactory2(PaymentProfileCountryModule module,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    this.module = module;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  @Override
  public PaymentProfileStore get() {
    // The repository is fetched on each call, so every get() runs the module method again and
    // caches nothing.
    return providePaymentProfileMatchCountryInteractor(module, userManagerRepositoryProvider.get());
  }

  public static PaymentProfileMatchCountryInteractorFactory2 create(
      PaymentProfileCountryModule module,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    return new PaymentProfileMatchCountryInteractorFactory2(module, userManagerRepositoryProvider);
  }

  public static PaymentProfileStore providePaymentProfileMatchCountryInteractor(
      PaymentProfileCountryModule instance, UserManagerRepository userManagerRepository) {
    return Preconditions.checkNotNull(instance.providePaymentProfileMatchCountryInteractor(userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
