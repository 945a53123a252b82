/*
 * Supplies the ShareProvider that SubscriptionDialogModule builds from the configuration
 * repository, the analytics repository and the host application. get() resolves the three
 * providers in that order, once per call, and passes them through the static provide method. That
 * method forwards them to the module and throws a NullPointerException with the @Provides message
 * if the module returns null.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.component.AppComponentHost;
import app.config.model.ConfigurationRepository;
import app.share.links.ShareProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharingRepositoryFactory3 implements Factory<ShareProvider> {
  private final SubscriptionDialogModule module;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  /**
   * Provider for the host application, resolved last in get() and passed as the module's third
   * argument.
   */
  private final Provider<AppComponentHost> applicationProvider;

  public SharingRepositoryFactory3(SubscriptionDialogModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<AppComponentHost> applicationProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  public static SharingRepositoryFactory3 create(SubscriptionDialogModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<AppComponentHost> applicationProvider) {
    return new SharingRepositoryFactory3(module, configurationRepositoryProvider, calnovoAnalyticsRepositoryProvider, applicationProvider);
  }

  public static ShareProvider provideSharingRepository$app_release(
      SubscriptionDialogModule instance, ConfigurationRepository configurationRepository,
      AnalyticsRepository calnovoAnalyticsRepository, AppComponentHost application) {
    // The module alone decides which ShareProvider comes back, and the factory adds only the null
    // check. Whether callers get a new instance or a shared one depends on the module and the
    // component.
    ShareProvider provided = instance.provideSharingRepository$app_release(configurationRepository, calnovoAnalyticsRepository, application);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public ShareProvider get() {
    return provideSharingRepository$app_release(module, configurationRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), applicationProvider.get());
  }
}
