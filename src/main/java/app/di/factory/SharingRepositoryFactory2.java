/*
 * Resolves a ConfigurationRepository, an AnalyticsRepository and an AppComponentHost from
 * providers on each get() and passes them, in that order, to the module's
 * provideSharingRepository$app_release. The factory stores only the module and the three
 * providers, so every get() call repeats the resolution and the module call. The static provide
 * method rejects a null result with a NullPointerException.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.component.AppComponentHost;
import app.config.model.ConfigurationRepository;
import app.share.links.ShareProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that obtains a ShareProvider from CydenexModule using configuration,
 * analytics and the application host.
 */
public final class SharingRepositoryFactory2 implements Factory<ShareProvider> {
  /**
   * Receiver of provideSharingRepository$app_release; set once in the constructor and never
   * reassigned.
   */
  private final CydenexModule module;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  /**
   * Supplies the AppComponentHost passed last to the module; it is resolved fresh on each get(),
   * like the other two providers.
   */
  private final Provider<AppComponentHost> applicationProvider;

  public SharingRepositoryFactory2(CydenexModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<AppComponentHost> applicationProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  public static SharingRepositoryFactory2 create(CydenexModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<AppComponentHost> applicationProvider) {
    // Only forwards its arguments to the constructor; a null provider fails later, when get()
    // calls it.
    return new SharingRepositoryFactory2(module, configurationRepositoryProvider, calnovoAnalyticsRepositoryProvider, applicationProvider);
  }

  public static ShareProvider provideSharingRepository$app_release(CydenexModule instance,
      ConfigurationRepository configurationRepository,
      AnalyticsRepository calnovoAnalyticsRepository, AppComponentHost application) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so get() never hands out a null ShareProvider.
    return Preconditions.checkNotNull(instance.provideSharingRepository$app_release(configurationRepository, calnovoAnalyticsRepository, application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ShareProvider get() {
    // The three providers are called left to right before the module runs; an exception from any
    // of them stops the call at that point.
    return provideSharingRepository$app_release(module, configurationRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), applicationProvider.get());
  }
}
