/*
 * Supplies an AccessIssueValidator to the dependency graph by asking the held CydenexModule for
 * one on every get() call. The static proxy wraps that module call in a null check, so a null
 * result fails at once instead of flowing onward.
 */
package app.di.factory;

import app.entitlement.issue.AccessIssueValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccessIssueValidationInteractorFactory implements Factory<AccessIssueValidator> {
  private final CydenexModule module;

  public AccessIssueValidationInteractorFactory(CydenexModule module) {
    this.module = module;
  }

  @Override
  public AccessIssueValidator get() {
    return providesAccessIssueValidationInteractor(module);
  }

  public static AccessIssueValidationInteractorFactory create(CydenexModule module) {
    return new AccessIssueValidationInteractorFactory(module);
  }

  /**
   * Proxies {@link CydenexModule#providesAccessIssueValidationInteractor()}.
   */
  public static AccessIssueValidator providesAccessIssueValidationInteractor(
      CydenexModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.providesAccessIssueValidationInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
