/*
 * Turns the current UserManagerRepository into a PaymentProfileStore: get() reads the provider and
 * hands the value to the module, then throws NullPointerException if the module returns null
 * instead of a store.
 */
package app.di.factory;

import app.domain.interactor.PaymentProfileStore;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the payment profile store from the activity-level PaymentProfileModule.
 */
public final class PaymentProfileMatchCountryInteractorFactory implements Factory<PaymentProfileStore> {
  private final PaymentProfileModule module;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  public PaymentProfileMatchCountryInteractorFactory(PaymentProfileModule module,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    this.module = module;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  @Override
  public PaymentProfileStore get() {
    // The provider is read on every call, so each store is built around whatever repository it
    // yields at that moment; nothing is kept between calls.
    return Preconditions.checkNotNull(module.providePaymentProfileMatchCountryInteractor(userManagerRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PaymentProfileMatchCountryInteractorFactory create(PaymentProfileModule module,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    return new PaymentProfileMatchCountryInteractorFactory(module, userManagerRepositoryProvider);
  }
}
