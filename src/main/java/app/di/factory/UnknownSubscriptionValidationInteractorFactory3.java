/*
 * HomeModule is the only state; get() forwards it to the static method, which calls the module's
 * no-argument provider and checks the result.
 */
package app.di.factory;

import app.entitlement.subscription.SubscriptionStateGateway;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the unknown-state SubscriptionStateGateway from HomeModule,
 * which needs no other dependencies.
 */
public final class UnknownSubscriptionValidationInteractorFactory3 implements Factory<SubscriptionStateGateway> {
  private final HomeModule module;

  public UnknownSubscriptionValidationInteractorFactory3(
      HomeModule module) {
    // The module reference is stored as given; a null module would fail only when get() calls into
    // it.
    this.module = module;
  }

  public static UnknownSubscriptionValidationInteractorFactory3 create(
      HomeModule module) {
    return new UnknownSubscriptionValidationInteractorFactory3(module);
  }

  public static SubscriptionStateGateway providesUnknownSubscriptionValidationInteractor(
      HomeModule instance) {
    // A null return becomes a NullPointerException with this message; since nothing is cached,
    // each get() asks the module again.
    return Preconditions.checkNotNull(instance.providesUnknownSubscriptionValidationInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SubscriptionStateGateway get() {
    return providesUnknownSubscriptionValidationInteractor(module);
  }
}
