/*
 * Builds a PaymentProfileCountryRepository by fetching a CatalogApi, a PaymentProfileStore and a
 * UserManagerRepository from their providers and passing them to PaymentProfileModule2. get
 * repeats this resolution on each call. The static helper accepts the three values directly. Both
 * throw NullPointerException with the fixed message if the module returns null.
 */
package app.di.factory;

import app.domain.interactor.PaymentProfileCountryRepository;
import app.domain.interactor.PaymentProfileStore;
import app.entitlement.repository.CatalogApi;
import app.user.repository.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentProfileMatchCountryInteractorFactory3 implements Factory<PaymentProfileCountryRepository> {
  /**
   * Module whose providePaymentProfileMatchCountryInteractor builds the result; the factory adds
   * only provider lookups and the null check.
   */
  private final PaymentProfileModule2 module;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Stores the module and three providers without resolving them; resolution waits for get.
   */
  public PaymentProfileMatchCountryInteractorFactory3(PaymentProfileModule2 module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    this.module = module;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.paymentInfoStorageInteractorProvider = paymentInfoStorageInteractorProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  @Override
  public PaymentProfileCountryRepository get() {
    // Left-to-right argument evaluation asks the providers in the order catalog API, profile
    // store, user manager; if one throws, the later ones are not asked and the module is not
    // called.
    return Preconditions.checkNotNull(
        module.providePaymentProfileMatchCountryInteractor(newsstandsApiRepositoryProvider.get(), paymentInfoStorageInteractorProvider.get(), userManagerRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PaymentProfileMatchCountryInteractorFactory3 create(
      PaymentProfileModule2 module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    // Equivalent to the constructor; the providers are kept as given.
    return new PaymentProfileMatchCountryInteractorFactory3(module, newsstandsApiRepositoryProvider, paymentInfoStorageInteractorProvider, userManagerRepositoryProvider);
  }

  /**
   * Static path for callers that already hold resolved values, passed to the module unchanged
   * under the same null check.
   */
  public static PaymentProfileCountryRepository providePaymentProfileMatchCountryInteractor(
      PaymentProfileModule2 instance, CatalogApi newsstandsApiRepository,
      PaymentProfileStore paymentInfoStorageInteractor,
      UserManagerRepository userManagerRepository) {
    return Preconditions.checkNotNull(
        instance.providePaymentProfileMatchCountryInteractor(newsstandsApiRepository, paymentInfoStorageInteractor, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
