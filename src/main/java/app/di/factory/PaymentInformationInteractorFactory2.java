/*
 * Supplies a PaymentProfileInteractor that AuthenticationModule2 builds from a
 * PaymentProfileRepository and a PaymentProfileStore. The two providers are stored at construction
 * and resolved only inside get(), which forwards both values to the static helper. The helper
 * calls the module and rejects a null result, and each get() repeats the whole sequence.
 */
package app.di.factory;

import app.domain.interactor.PaymentProfileInteractor;
import app.domain.interactor.PaymentProfileRepository;
import app.domain.interactor.PaymentProfileStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentInformationInteractorFactory2 implements Factory<PaymentProfileInteractor> {
  private final AuthenticationModule2 module;

  private final Provider<PaymentProfileRepository> paymentInfoInteractorProvider;

  private final Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider;

  public PaymentInformationInteractorFactory2(AuthenticationModule2 module,
      Provider<PaymentProfileRepository> paymentInfoInteractorProvider,
      Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider) {
    this.module = module;
    this.paymentInfoInteractorProvider = paymentInfoInteractorProvider;
    this.paymentInfoStorageInteractorProvider = paymentInfoStorageInteractorProvider;
  }

  @Override
  public PaymentProfileInteractor get() {
    // The repository provider is asked before the store provider; if the first one throws, the
    // store is never requested.
    return providePaymentInformationInteractor$app_release(module, paymentInfoInteractorProvider.get(), paymentInfoStorageInteractorProvider.get());
  }

  public static PaymentInformationInteractorFactory2 create(AuthenticationModule2 module,
      Provider<PaymentProfileRepository> paymentInfoInteractorProvider,
      Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider) {
    return new PaymentInformationInteractorFactory2(module, paymentInfoInteractorProvider, paymentInfoStorageInteractorProvider);
  }

  public static PaymentProfileInteractor providePaymentInformationInteractor$app_release(
      AuthenticationModule2 module, PaymentProfileRepository paymentInfoInteractor,
      PaymentProfileStore paymentInfoStorageInteractor) {
    // The repository comes first and the store second, matching the module's parameter order. A
    // null interactor raises NullPointerException with the message below.
    return Preconditions.checkNotNull(module.providePaymentInformationInteractor$app_release(paymentInfoInteractor, paymentInfoStorageInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
