/*
 * Builds a SubscriptionValidator on demand by asking SubscriptionDialogModule for one, giving it a
 * CheckoutApi, a SubscriptionApi and a UserManagerRepository. get() pulls one value from each of
 * the three providers and hands them to the static provide method. That method calls the module
 * and rejects a null result. The factory keeps no built instance, so every get() call reaches the
 * module again.
 */
package app.di.factory;

import app.entitlement.repository.CheckoutApi;
import app.entitlement.repository.SubscriptionApi;
import app.entitlement.subscription.SubscriptionValidator;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccessSubscriptionValidationInteractorFactory3 implements Factory<SubscriptionValidator> {

  private final SubscriptionDialogModule module;

  private final Provider<CheckoutApi> entitlementApiRepositoryProvider;

  private final Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Stores the module and providers without checking them; a null here fails only later, as a
   * NullPointerException when get() dereferences it.
   */
  public AccessSubscriptionValidationInteractorFactory3(SubscriptionDialogModule module,
      Provider<CheckoutApi> entitlementApiRepositoryProvider,
      Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    this.module = module;
    this.entitlementApiRepositoryProvider = entitlementApiRepositoryProvider;
    this.fullFulfillmentApiRepositoryProvider = fullFulfillmentApiRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  public static AccessSubscriptionValidationInteractorFactory3 create(
      SubscriptionDialogModule module,
      Provider<CheckoutApi> entitlementApiRepositoryProvider,
      Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    return new AccessSubscriptionValidationInteractorFactory3(module, entitlementApiRepositoryProvider, fullFulfillmentApiRepositoryProvider, userManagerRepositoryProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds the three dependencies, as
   * get() does after resolving its providers.
   */
  public static SubscriptionValidator providesAccessSubscriptionValidationInteractor(
      SubscriptionDialogModule instance, CheckoutApi entitlementApiRepository,
      SubscriptionApi fullFulfillmentApiRepository,
      UserManagerRepository userManagerRepository) {
    SubscriptionValidator provided = instance.providesAccessSubscriptionValidationInteractor(entitlementApiRepository, fullFulfillmentApiRepository, userManagerRepository);
    // A null from the module becomes a NullPointerException carrying this message instead of being
    // passed on to whoever injected the validator.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SubscriptionValidator get() {
    return providesAccessSubscriptionValidationInteractor(module, entitlementApiRepositoryProvider.get(), fullFulfillmentApiRepositoryProvider.get(), userManagerRepositoryProvider.get());
  }
}
