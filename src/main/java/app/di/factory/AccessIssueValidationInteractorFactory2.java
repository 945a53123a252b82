/*
 * Supplies the access issue validator to Dagger by calling the module's provider method on each
 * get(), and keeps no instance of its own.
 */
package app.di.factory;

import app.entitlement.issue.AccessIssueValidator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the access issue validator from the subscription dialog module with no further
 * dependencies.
 */
public final class AccessIssueValidationInteractorFactory2 implements Factory<AccessIssueValidator> {
  private final SubscriptionDialogModule module;

  public AccessIssueValidationInteractorFactory2(SubscriptionDialogModule module) {
    this.module = module;
  }

  @Override
  public AccessIssueValidator get() {
    return providesAccessIssueValidationInteractor(module);
  }

  public static AccessIssueValidationInteractorFactory2 create(SubscriptionDialogModule module) {
    return new AccessIssueValidationInteractorFactory2(module);
  }

  public static AccessIssueValidator providesAccessIssueValidationInteractor(
      SubscriptionDialogModule module) {
    // A null result from the module throws here with this message instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(module.providesAccessIssueValidationInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
