/*
 * Supplies a SubscriptionStateGateway from SubscriptionDialogModule's no-argument
 * providesUnknownSubscriptionValidationInteractor, so the factory needs only the module and no
 * Providers.
 */
package app.di.factory;

import app.entitlement.subscription.SubscriptionStateGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnknownSubscriptionValidationInteractorFactory2 implements Factory<SubscriptionStateGateway> {
  private final SubscriptionDialogModule module;

  public UnknownSubscriptionValidationInteractorFactory2(SubscriptionDialogModule module) {
    this.module = module;
  }

  public static UnknownSubscriptionValidationInteractorFactory2 create(
      SubscriptionDialogModule module) {
    return new UnknownSubscriptionValidationInteractorFactory2(module);
  }

  /**
   * Throws NullPointerException with the message below when the module returns null. Every get()
   * goes through here, so the module method is called again on each request.
   */
  public static SubscriptionStateGateway providesUnknownSubscriptionValidationInteractor(
      SubscriptionDialogModule module) {
    return Preconditions.checkNotNull(module.providesUnknownSubscriptionValidationInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SubscriptionStateGateway get() {
    return providesUnknownSubscriptionValidationInteractor(module);
  }
}
