/*
 * Supplies a ShareProvider by passing a ConfigurationRepository and an AnalyticsRepository, each
 * taken from its provider, to ApplicationModule2's provideSharingRepository$app_release. get()
 * does the provider lookups, and the static proxy makes the module call and the null check.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.config.model.ConfigurationRepository;
import app.share.links.ShareProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharingRepositoryFactory implements Factory<ShareProvider> {
  private final ApplicationModule2 module;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  public SharingRepositoryFactory(ApplicationModule2 module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
  }

  /**
   * The analytics provider parameter is stored positionally in the field that get() reads for the
   * second module argument.
   */
  public static SharingRepositoryFactory create(ApplicationModule2 module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new SharingRepositoryFactory(module, configurationRepositoryProvider, analyticsRepositoryProvider);
  }

  /**
   * Proxies {@link ApplicationModule2#provideSharingRepository$app_release}.
   */
  public static ShareProvider provideSharingRepository$app_release(ApplicationModule2 instance,
      ConfigurationRepository configurationRepository,
      AnalyticsRepository analyticsRepository) {
    ShareProvider provided = instance.provideSharingRepository$app_release(configurationRepository, analyticsRepository);
    // A null from the module raises NullPointerException with this message, so get() never returns
    // null.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ShareProvider get() {
    // Configuration is requested before analytics on each call, and the module is called again
    // every time.
    return provideSharingRepository$app_release(module, configurationRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get());
  }
}
