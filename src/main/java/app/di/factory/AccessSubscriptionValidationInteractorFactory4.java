/*
 * Supplies a SubscriptionValidator for injection by asking HomeModule to build one from a
 * CheckoutApi, a SubscriptionApi and a UserManagerRepository. The instance holds the module and
 * three providers. get pulls one value from each provider, in that order, and hands them to the
 * static helper, which calls the module and rejects a null result. The static create and helper
 * methods let callers build the factory, or the value itself, without going through get.
 */
package app.di.factory;

import app.entitlement.repository.CheckoutApi;
import app.entitlement.repository.SubscriptionApi;
import app.entitlement.subscription.SubscriptionValidator;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccessSubscriptionValidationInteractorFactory4 implements Factory<SubscriptionValidator> {
  private final HomeModule module;

  /**
   * Supplies the CheckoutApi that becomes the first argument of the module call.
   */
  private final Provider<CheckoutApi> entitlementApiRepositoryProvider;

  private final Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  public AccessSubscriptionValidationInteractorFactory4(HomeModule module,
      Provider<CheckoutApi> entitlementApiRepositoryProvider,
      Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    this.module = module;
    this.entitlementApiRepositoryProvider = entitlementApiRepositoryProvider;
    this.fullFulfillmentApiRepositoryProvider = fullFulfillmentApiRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  @Override
  public SubscriptionValidator get() {
    // Each call pulls fresh values from all three providers and calls the module again. The
    // factory keeps no cached result, so any reuse depends on the providers and the module.
    return providesAccessSubscriptionValidationInteractor(module, entitlementApiRepositoryProvider.get(), fullFulfillmentApiRepositoryProvider.get(), userManagerRepositoryProvider.get());
  }

  public static AccessSubscriptionValidationInteractorFactory4 create(HomeModule module,
      Provider<CheckoutApi> entitlementApiRepositoryProvider,
      Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    return new AccessSubscriptionValidationInteractorFactory4(module, entitlementApiRepositoryProvider, fullFulfillmentApiRepositoryProvider, userManagerRepositoryProvider);
  }

  public static SubscriptionValidator providesAccessSubscriptionValidationInteractor(
      HomeModule instance,
      CheckoutApi entitlementApiRepository, SubscriptionApi fullFulfillmentApiRepository,
      UserManagerRepository userManagerRepository) {
    // When the module returns null, checkNotNull throws a NullPointerException carrying this
    // message, so callers of get never receive null.
    return Preconditions.checkNotNull(
        instance.providesAccessSubscriptionValidationInteractor(entitlementApiRepository, fullFulfillmentApiRepository, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
