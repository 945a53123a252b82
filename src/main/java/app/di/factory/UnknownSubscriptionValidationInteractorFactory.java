/*
 * Exposes the result of the module's providesUnknownSubscriptionValidationInteractor to the
 * injection graph, through get on an instance from create or through the static helper that takes
 * the module as an argument.
 */
package app.di.factory;

import app.entitlement.subscription.SubscriptionStateGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a SubscriptionStateGateway from CydenexModule with no inputs.
 */
public final class UnknownSubscriptionValidationInteractorFactory implements Factory<SubscriptionStateGateway> {
  private final CydenexModule module;

  public UnknownSubscriptionValidationInteractorFactory(CydenexModule module) {
    this.module = module;
  }

  @Override
  public SubscriptionStateGateway get() {
    // Every get calls the module again and passes the result through checkNotNull, which throws
    // NullPointerException with the fixed message instead of returning null.
    return Preconditions.checkNotNull(
        module.providesUnknownSubscriptionValidationInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UnknownSubscriptionValidationInteractorFactory create(
      CydenexModule module) {
    return new UnknownSubscriptionValidationInteractorFactory(module);
  }

  public static SubscriptionStateGateway providesUnknownSubscriptionValidationInteractor(
      CydenexModule instance) {
    return Preconditions.checkNotNull(
        instance.providesUnknownSubscriptionValidationInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
