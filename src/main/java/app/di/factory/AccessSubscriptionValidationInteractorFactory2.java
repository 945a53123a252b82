/*
 * Builds a SubscriptionValidator on demand by resolving a CheckoutApi, a SubscriptionApi and a
 * UserManagerRepository from their providers and handing them to CydenexModule. get() fetches each
 * dependency anew and routes through the static provide method, which rejects a null result from
 * the module. Nothing is cached, so each get() yields whatever the module returns for that call.
 */
package app.di.factory;

import app.entitlement.repository.CheckoutApi;
import app.entitlement.repository.SubscriptionApi;
import app.entitlement.subscription.SubscriptionValidator;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccessSubscriptionValidationInteractorFactory2 implements Factory<SubscriptionValidator> {
  /**
   * Module whose provides method actually constructs the validator; this class only gathers its
   * arguments.
   */
  private final CydenexModule module;

  /**
   * Despite the field name, supplies the CheckoutApi that the module receives as its first
   * argument.
   */
  private final Provider<CheckoutApi> entitlementApiRepositoryProvider;

  private final Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Stores the providers without calling them; no dependency is resolved until get() runs.
   */
  public AccessSubscriptionValidationInteractorFactory2(CydenexModule module,
      Provider<CheckoutApi> entitlementApiRepositoryProvider, Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    this.module = module;
    this.entitlementApiRepositoryProvider = entitlementApiRepositoryProvider;
    this.fullFulfillmentApiRepositoryProvider = fullFulfillmentApiRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  public static AccessSubscriptionValidationInteractorFactory2 create(
      CydenexModule module, Provider<CheckoutApi> entitlementApiRepositoryProvider,
      Provider<SubscriptionApi> fullFulfillmentApiRepositoryProvider, Provider<UserManagerRepository> userManagerRepositoryProvider) {
    return new AccessSubscriptionValidationInteractorFactory2(module, entitlementApiRepositoryProvider, fullFulfillmentApiRepositoryProvider, userManagerRepositoryProvider);
  }

  /**
   * Static, so a caller already holding the three dependencies can get the validator without
   * building a factory; they reach the module in the order received.
   */
  public static SubscriptionValidator providesAccessSubscriptionValidationInteractor(
      CydenexModule module, CheckoutApi entitlementApiRepository,
      SubscriptionApi fullFulfillmentApiRepository, UserManagerRepository userManagerRepository) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // get() never returns null.
    return (SubscriptionValidator)Preconditions.checkNotNull(
        module.providesAccessSubscriptionValidationInteractor(entitlementApiRepository, fullFulfillmentApiRepository, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  @Override
  public SubscriptionValidator get() {
    // Arguments are evaluated left to right: CheckoutApi, then SubscriptionApi, then
    // UserManagerRepository; an exception from any provider stops the rest.
    return providesAccessSubscriptionValidationInteractor(
        this.module, this.entitlementApiRepositoryProvider.get(),
        this.fullFulfillmentApiRepositoryProvider.get(),
        this.userManagerRepositoryProvider.get());
  }
}
