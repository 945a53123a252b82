/*
 * Supplies the application id as an Integer: each get() first pulls the AppComponentHost from its
 * provider, then asks ApplicationModule2 to derive the id from it.
 */
package app.di.factory;

import app.component.AppComponentHost;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationIdFactory implements Factory<Integer> {
  private final ApplicationModule2 module;

  private final Provider<AppComponentHost> applicationProvider;

  public ApplicationIdFactory(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Integer get() {
    // The int from the proxy is boxed to Integer here; no null check is needed because a primitive
    // cannot be null.
    return provideApplicationId$app_release(module, applicationProvider.get());
  }

  public static ApplicationIdFactory create(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider) {
    return new ApplicationIdFactory(module, applicationProvider);
  }

  /**
   * Proxies {@link ApplicationModule2#provideApplicationId$app_release(AppComponentHost)}.
   */
  public static int provideApplicationId$app_release(ApplicationModule2 instance,
      AppComponentHost application) {
    return instance.provideApplicationId$app_release(application);
  }
}
