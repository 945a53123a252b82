/*
 * Provides the ErrorReporter from ApplicationModule2 with no dependencies, delegating each get()
 * to the static provide method.
 */
package app.di.factory;

import app.domain.interactor.ErrorReporter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ErrorLogRepositoryFactory implements Factory<ErrorReporter> {
  private final ApplicationModule2 module;

  public ErrorLogRepositoryFactory(ApplicationModule2 module) {
    this.module = module;
  }

  public static ErrorLogRepositoryFactory create(ApplicationModule2 module) {
    return new ErrorLogRepositoryFactory(module);
  }

  public static ErrorReporter provideErrorLogRepository$app_release(ApplicationModule2 instance) {
    ErrorReporter provided = instance.provideErrorLogRepository$app_release();
    // A null from the module stops here as a NullPointerException rather than reaching the code
    // that injected the reporter.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ErrorReporter get() {
    return provideErrorLogRepository$app_release(module);
  }
}
