package app.di.factory;

import app.entitlement.issue.AccessIssueValidator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the access issue validator from the subscription validation module with no further
 * dependencies.
 */
public final class AccessIssueValidationInteractorFactory3 implements Factory<AccessIssueValidator> {
  private final AccessSubscriptionValidationModule module;

  public AccessIssueValidationInteractorFactory3(AccessSubscriptionValidationModule module) {
    this.module = module;
  }

  @Override
  public AccessIssueValidator get() {
    return providesAccessIssueValidationInteractor(module);
  }

  public static AccessIssueValidationInteractorFactory3 create(
      AccessSubscriptionValidationModule module) {
    return new AccessIssueValidationInteractorFactory3(module);
  }

  public static AccessIssueValidator providesAccessIssueValidationInteractor(
      AccessSubscriptionValidationModule module) {
    // The validator must be non-null; a null result throws at this point.
    return Preconditions.checkNotNull(module.providesAccessIssueValidationInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
