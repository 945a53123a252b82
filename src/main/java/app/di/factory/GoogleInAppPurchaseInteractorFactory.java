/*
 * Supplies a PurchaseRestoreInteractor by giving the module five values: a
 * CountryCurrencyInteractor, a UserApi, a billing repository, a UserManagerRepository and a
 * PaymentApi. get() reads each provider and hands the values, with the module, to the static
 * provide method, which calls the module's method of the same name and rejects a null result. The
 * constructor and create take the same six arguments in the same order and store them unchecked.
 * The factory keeps no built interactor, so every get() produces whatever the module returns for
 * that call.
 */
package app.di.factory;

import app.billing.google.GoogleBillingRepository;
import app.domain.interactor.CountryCurrencyInteractor;
import app.domain.interactor.PurchaseRestoreInteractor;
import app.entitlement.repository.PaymentApi;
import app.entitlement.repository.UserApi;
import app.user.repository.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds PurchaseRestoreInteractor through StoreModule from five dependencies; none of them
 * is resolved before get().
 */
public final class GoogleInAppPurchaseInteractorFactory implements Factory<PurchaseRestoreInteractor> {
  /**
   * Held for the factory's lifetime as the receiver of every provide call. A null here fails only
   * inside get().
   */
  private final StoreModule module;

  private final Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider;

  private final Provider<UserApi> authenticationApiRepositoryProvider;

  private final Provider<GoogleBillingRepository> googleIapRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<PaymentApi> commerceApiRepositoryProvider;

  public GoogleInAppPurchaseInteractorFactory(StoreModule module,
      Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider,
      Provider<UserApi> authenticationApiRepositoryProvider,
      Provider<GoogleBillingRepository> googleIapRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<PaymentApi> commerceApiRepositoryProvider) {
    this.module = module;
    this.countryCurrencyInteractorProvider = countryCurrencyInteractorProvider;
    this.authenticationApiRepositoryProvider = authenticationApiRepositoryProvider;
    this.googleIapRepositoryProvider = googleIapRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.commerceApiRepositoryProvider = commerceApiRepositoryProvider;
  }

  @Override
  public PurchaseRestoreInteractor get() {
    // Providers are read in argument order, currency interactor first and payment API last. The
    // module method runs only after all five return, and an exception from one skips the rest.
    return provideGoogleInAppPurchaseInteractor$app_release(module, countryCurrencyInteractorProvider.get(), authenticationApiRepositoryProvider.get(), googleIapRepositoryProvider.get(), userManagerRepositoryProvider.get(), commerceApiRepositoryProvider.get());
  }

  public static GoogleInAppPurchaseInteractorFactory create(StoreModule module,
      Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider,
      Provider<UserApi> authenticationApiRepositoryProvider,
      Provider<GoogleBillingRepository> googleIapRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<PaymentApi> commerceApiRepositoryProvider) {
    return new GoogleInAppPurchaseInteractorFactory(module, countryCurrencyInteractorProvider, authenticationApiRepositoryProvider, googleIapRepositoryProvider, userManagerRepositoryProvider, commerceApiRepositoryProvider);
  }

  public static PurchaseRestoreInteractor provideGoogleInAppPurchaseInteractor$app_release(
      StoreModule instance, CountryCurrencyInteractor countryCurrencyInteractor,
      UserApi authenticationApiRepository,
      GoogleBillingRepository googleIapRepository,
      UserManagerRepository userManagerRepository, PaymentApi commerceApiRepository) {
    // The module result passes through checkNotNull, so a null becomes a NullPointerException with
    // this message instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideGoogleInAppPurchaseInteractor$app_release(countryCurrencyInteractor, authenticationApiRepository, googleIapRepository, userManagerRepository, commerceApiRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
