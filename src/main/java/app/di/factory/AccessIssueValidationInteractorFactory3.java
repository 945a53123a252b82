/*
 * Supplies an AccessIssueValidator by asking the held HomeModule for one on every get() call, with
 * no other inputs. The static helper does the work, so code that already holds a module can call
 * it without a factory instance.
 */
package app.di.factory;

import app.entitlement.issue.AccessIssueValidator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccessIssueValidationInteractorFactory3 implements Factory<AccessIssueValidator> {
  private final HomeModule module;

  public AccessIssueValidationInteractorFactory3(HomeModule module) {
    this.module = module;
  }

  @Override
  public AccessIssueValidator get() {
    return providesAccessIssueValidationInteractor(module);
  }

  public static AccessIssueValidationInteractorFactory3 create(
      HomeModule module) {
    return new AccessIssueValidationInteractorFactory3(module);
  }

  public static AccessIssueValidator providesAccessIssueValidationInteractor(
      HomeModule module) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so a
    // null validator never reaches the caller.
    return Preconditions.checkNotNull(module.providesAccessIssueValidationInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
