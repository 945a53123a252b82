/*
 * Hands out the ClassicIssueValidator that SubscriptionDialogModule returns, taking nothing but
 * the module. Every get() calls the module again through the static provide method, and a null
 * from the module ends in a NullPointerException.
 */
package app.di.factory;

import app.entitlement.issue.ClassicIssueValidator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassicIssueValidationInteractorFactory2 implements Factory<ClassicIssueValidator> {
  private final SubscriptionDialogModule module;

  /**
   * The module is stored unchecked; passing null fails only at the first get().
   */
  public ClassicIssueValidationInteractorFactory2(SubscriptionDialogModule module) {
    this.module = module;
  }

  public static ClassicIssueValidationInteractorFactory2 create(SubscriptionDialogModule module) {
    return new ClassicIssueValidationInteractorFactory2(module);
  }

  public static ClassicIssueValidator providesClassicIssueValidationInteractor(
      SubscriptionDialogModule instance) {
    ClassicIssueValidator provided = instance.providesClassicIssueValidationInteractor();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ClassicIssueValidator get() {
    return providesClassicIssueValidationInteractor(module);
  }
}
