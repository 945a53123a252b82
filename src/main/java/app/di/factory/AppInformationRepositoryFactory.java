/*
 * Supplies a DeviceInfo to dependency injection by taking the AppComponentHost from its provider
 * and passing it, together with the stored module, to the module's provideAppInformationRepository
 * method. Each get() asks the provider again and calls the module again, and nothing is cached
 * here.
 */
package app.di.factory;

import app.component.AppComponentHost;
import app.info.device.DeviceInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppInformationRepositoryFactory implements Factory<DeviceInfo> {
  private final ApplicationModule2 module;

  private final Provider<AppComponentHost> applicationProvider;

  public AppInformationRepositoryFactory(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static AppInformationRepositoryFactory create(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider) {
    return new AppInformationRepositoryFactory(module, applicationProvider);
  }

  /**
   * Proxies {@link ApplicationModule2#provideAppInformationRepository}.
   */
  public static DeviceInfo provideAppInformationRepository(ApplicationModule2 instance,
      AppComponentHost application) {
    DeviceInfo provided = instance.provideAppInformationRepository(application);
    // Throws NullPointerException with this message when the module returns null, so callers of
    // get() never receive null.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DeviceInfo get() {
    return provideAppInformationRepository(module, applicationProvider.get());
  }
}
