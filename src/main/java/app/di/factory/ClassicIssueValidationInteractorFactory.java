/*
 * Bridges a single CydenexModule method into Dagger's Factory contract, with the static method and
 * get() sharing one null-checked call path.
 */
package app.di.factory;

import app.entitlement.issue.ClassicIssueValidator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ClassicIssueValidator from CydenexModule with no inputs; the method name uses
 * "provides" rather than "provide".
 */
public final class ClassicIssueValidationInteractorFactory implements Factory<ClassicIssueValidator> {
  /**
   * Held for the factory's lifetime; every get() delegates to this same module instance.
   */
  private final CydenexModule module;

  public ClassicIssueValidationInteractorFactory(CydenexModule module) {
    this.module = module;
  }

  public static ClassicIssueValidationInteractorFactory create(CydenexModule module) {
    return new ClassicIssueValidationInteractorFactory(module);
  }

  public static ClassicIssueValidator providesClassicIssueValidationInteractor(
      CydenexModule instance) {
    // Rejects a null result from the module by throwing NullPointerException with this message, so
    // consumers never receive null.
    return Preconditions.checkNotNull(instance.providesClassicIssueValidationInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ClassicIssueValidator get() {
    return providesClassicIssueValidationInteractor(module);
  }
}
