/*
 * Supplies a PaymentProfileCountryRepository built by PaymentProfileMatchModule from a CatalogApi,
 * a PaymentProfileStore and a UserManagerRepository. Construction only records the module and the
 * providers. The get method resolves the three providers in the order they are declared and passes
 * them, with the module, to the static provide method. That method invokes the module and rejects
 * a null result with a NullPointerException.
 */
package app.di.factory;

import app.domain.interactor.PaymentProfileCountryRepository;
import app.domain.interactor.PaymentProfileStore;
import app.entitlement.repository.CatalogApi;
import app.user.repository.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentProfileMatchCountryInteractorFactory4 implements Factory<PaymentProfileCountryRepository> {
  private final PaymentProfileMatchModule module;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  public PaymentProfileMatchCountryInteractorFactory4(PaymentProfileMatchModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    this.module = module;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.paymentInfoStorageInteractorProvider = paymentInfoStorageInteractorProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  /**
   * Static entry point equivalent to the constructor. It takes the providers in the same order as
   * the fields and performs no validation.
   */
  public static PaymentProfileMatchCountryInteractorFactory4 create(
      PaymentProfileMatchModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    return new PaymentProfileMatchCountryInteractorFactory4(module, newsstandsApiRepositoryProvider, paymentInfoStorageInteractorProvider, userManagerRepositoryProvider);
  }

  /**
   * The module receives the dependencies in this order: catalog API, profile store, user manager.
   * Only the returned object is null-checked; the inputs are passed through untouched.
   */
  public static PaymentProfileCountryRepository providePaymentProfileMatchCountryInteractor(
      PaymentProfileMatchModule instance, CatalogApi newsstandsApiRepository,
      PaymentProfileStore paymentInfoStorageInteractor,
      UserManagerRepository userManagerRepository) {
    return Preconditions.checkNotNull(instance.providePaymentProfileMatchCountryInteractor(newsstandsApiRepository, paymentInfoStorageInteractor, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PaymentProfileCountryRepository get() {
    return providePaymentProfileMatchCountryInteractor(module, newsstandsApiRepositoryProvider.get(), paymentInfoStorageInteractorProvider.get(), userManagerRepositoryProvider.get());
  }
}
