/*
 * Supplies a SubscriptionValidator on demand by asking PaymentModule2 to build one from a
 * CheckoutApi, a SubscriptionApi and a UserManagerRepository. The constructor or create stores the
 * module and three providers. Each get() resolves all three providers afresh and passes their
 * values through the static helper. The helper forwards them to the module and rejects a null
 * result. Nothing is cached here, so every get() reaches the module again.
 */
package app.di.factory;

import app.entitlement.repository.CheckoutApi;
import app.entitlement.repository.SubscriptionApi;
import app.entitlement.subscription.SubscriptionValidator;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for SubscriptionValidator, built by PaymentModule2 from two API repositories and the user
 * manager repository.
 */
public final class AccessSubscriptionValidationInteractorFactory5 implements
        Factory<SubscriptionValidator> {
  private final PaymentModule2 module;

  /**
   * Supplies the CheckoutApi, which the module receives as its first argument; the provider below
   * supplies the SubscriptionApi as the second.
   */
  private final Provider<CheckoutApi> entitlementApiRepositoryProvider;

  private final Provider<SubscriptionApi> fulfillmentApiRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  public AccessSubscriptionValidationInteractorFactory5(PaymentModule2 module,
      Provider<CheckoutApi> entitlementApiRepositoryProvider,
      Provider<SubscriptionApi> fulfillmentApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    this.module = module;
    this.entitlementApiRepositoryProvider = entitlementApiRepositoryProvider;
    this.fulfillmentApiRepositoryProvider = fulfillmentApiRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  /**
   * Static equivalent of the constructor; it stores the providers without calling them, so no
   * dependency is resolved until get().
   */
  public static AccessSubscriptionValidationInteractorFactory5 create(PaymentModule2 module,
      Provider<CheckoutApi> entitlementApiRepositoryProvider,
      Provider<SubscriptionApi> fulfillmentApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    return new AccessSubscriptionValidationInteractorFactory5(module, entitlementApiRepositoryProvider, fulfillmentApiRepositoryProvider, userManagerRepositoryProvider);
  }

  /**
   * Callable without a factory instance, so code that already holds the three dependencies can
   * build a validator directly; it throws NullPointerException with the given message if the
   * module returns null.
   */
  public static SubscriptionValidator providesAccessSubscriptionValidationInteractor(
      PaymentModule2 instance, CheckoutApi entitlementApiRepository,
      SubscriptionApi fulfillmentApiRepository,
      UserManagerRepository userManagerRepository) {
    return Preconditions.checkNotNull(instance.providesAccessSubscriptionValidationInteractor(entitlementApiRepository, fulfillmentApiRepository, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SubscriptionValidator get() {
    // Arguments are evaluated left to right, so the checkout, subscription and user manager
    // dependencies are resolved in that order; a failure in one stops the later ones and the
    // module is not called.
    return providesAccessSubscriptionValidationInteractor(module, entitlementApiRepositoryProvider.get(), fulfillmentApiRepositoryProvider.get(), userManagerRepositoryProvider.get());
  }
}
