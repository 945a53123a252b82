/*
 * Builds the LoggerToggle through ApplicationModule2 from the host application and an integer
 * project id. Both are resolved from providers on each get() and forwarded to the static provide
 * method, which rejects a null result.
 */
package app.di.factory;

import app.component.AppComponentHost;
import app.context.logging.LoggerToggle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoggerToggleFactory implements Factory<LoggerToggle> {
  private final ApplicationModule2 module;

  private final Provider<AppComponentHost> applicationProvider;

  /**
   * Boxed because Provider needs an object type, and unboxed when passed to the provide method's
   * int parameter.
   */
  private final Provider<Integer> projectIdProvider;

  public LoggerToggleFactory(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider, Provider<Integer> projectIdProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.projectIdProvider = projectIdProvider;
  }

  public static LoggerToggleFactory create(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider, Provider<Integer> projectIdProvider) {
    return new LoggerToggleFactory(module, applicationProvider, projectIdProvider);
  }

  public static LoggerToggle provideCalnovoLogger$app_release(ApplicationModule2 instance,
      AppComponentHost application, int projectId) {
    LoggerToggle provided = instance.provideCalnovoLogger$app_release(application, projectId);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public LoggerToggle get() {
    // If projectIdProvider yields null, unboxing to int throws a NullPointerException before the
    // module is called.
    return provideCalnovoLogger$app_release(module, applicationProvider.get(), projectIdProvider.get());
  }
}
