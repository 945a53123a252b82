/*
 * Supplies a PaymentProfileStore: get() fetches the UserManagerRepository from its provider and
 * passes it to PaymentModule2, whose result must not be null. Construction only stores the module
 * and provider, so each get() fetches and builds again.
 */
package app.di.factory;

import app.domain.interactor.PaymentProfileStore;
import app.user.repository.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentInfoStorageInteractorFactory implements Factory<PaymentProfileStore> {
  private final PaymentModule2 module;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  public PaymentInfoStorageInteractorFactory(PaymentModule2 module,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    this.module = module;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  @Override
  public PaymentProfileStore get() {
    // The repository is resolved on every call and never cached in this factory.
    return providePaymentInfoStorageInteractor$app_release(module, userManagerRepositoryProvider.get());
  }

  public static PaymentInfoStorageInteractorFactory create(PaymentModule2 module,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    return new PaymentInfoStorageInteractorFactory(module, userManagerRepositoryProvider);
  }

  public static PaymentProfileStore providePaymentInfoStorageInteractor$app_release(
      PaymentModule2 instance, UserManagerRepository userManagerRepository) {
    // A null from the module raises a NullPointerException with this message rather than reaching
    // the caller.
    return Preconditions.checkNotNull(instance.providePaymentInfoStorageInteractor$app_release(userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
