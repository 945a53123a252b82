/*
 * Exposes the project id as an Integer by asking ApplicationModule2 to derive it from the
 * AppComponentHost that applicationProvider supplies.
 */
package app.di.factory;

import app.component.AppComponentHost;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProjectIdFactory implements Factory<Integer> {
  private final ApplicationModule2 module;
  private final Provider<AppComponentHost> applicationProvider;

  public ProjectIdFactory(ApplicationModule2 module, Provider<AppComponentHost> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ProjectIdFactory create(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider) {
    return new ProjectIdFactory(module, applicationProvider);
  }

  public static int provideProjectId$app_release(ApplicationModule2 instance,
      AppComponentHost application) {
    // The module returns a primitive int, so there is no null result to check.
    return instance.provideProjectId$app_release(application);
  }

  @Override
  public Integer get() {
    // Autoboxed to Integer for Factory<Integer>; the host is fetched anew on every call.
    return provideProjectId$app_release(module, applicationProvider.get());
  }
}
