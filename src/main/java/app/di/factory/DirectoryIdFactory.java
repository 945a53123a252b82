/*
 * Supplies an Integer directory id by passing the AppComponentHost from its provider to
 * ApplicationModule2.
 */
package app.di.factory;

import app.component.AppComponentHost;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DirectoryIdFactory implements Factory<Integer> {
  private final ApplicationModule2 module;

  private final Provider<AppComponentHost> applicationProvider;

  public DirectoryIdFactory(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static DirectoryIdFactory create(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider) {
    return new DirectoryIdFactory(module, applicationProvider);
  }

  /**
   * Returns a primitive int, so unlike the other factories it has no null check; the module's
   * value is passed through as is.
   */
  public static int provideDirectoryId$app_release(ApplicationModule2 instance,
      AppComponentHost application) {
    return instance.provideDirectoryId$app_release(application);
  }

  @Override
  public Integer get() {
    return provideDirectoryId$app_release(module, applicationProvider.get());
  }
}
