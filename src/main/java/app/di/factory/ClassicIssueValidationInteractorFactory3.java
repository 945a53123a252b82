/*
 * Supplies a ClassicIssueValidator straight from the module's no-argument method, with no other
 * dependencies. Each get() calls the module again, and checkNotNull turns a null result into a
 * NullPointerException instead of returning it.
 */
package app.di.factory;

import app.entitlement.issue.ClassicIssueValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassicIssueValidationInteractorFactory3 implements Factory<ClassicIssueValidator> {
  private final HomeModule module;

  public ClassicIssueValidationInteractorFactory3(HomeModule module) {
    this.module = module;
  }

  @Override
  public ClassicIssueValidator get() {
    return providesClassicIssueValidationInteractor(module);
  }

  public static ClassicIssueValidationInteractorFactory3 create(
      HomeModule module) {
    return new ClassicIssueValidationInteractorFactory3(module);
  }

  public static ClassicIssueValidator providesClassicIssueValidationInteractor(
      HomeModule instance) {
    return Preconditions.checkNotNull(instance.providesClassicIssueValidationInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
