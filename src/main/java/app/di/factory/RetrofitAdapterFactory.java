/*
 * Builds the ZenithApiClient from ApplicationModule2, given the application host and a
 * LoggerToggle. get() resolves both providers on each call, and the static helper rejects a null
 * client.
 */
package app.di.factory;

import app.network.zenith.ZenithApiClient;
import app.component.AppComponentHost;
import app.context.logging.LoggerToggle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitAdapterFactory implements Factory<ZenithApiClient> {
  private final ApplicationModule2 module;

  private final Provider<AppComponentHost> applicationProvider;

  /**
   * Supplies the LoggerToggle, which is passed to the module as its second argument.
   */
  private final Provider<LoggerToggle> calnovoLoggerRepositoryProvider;

  public RetrofitAdapterFactory(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider,
      Provider<LoggerToggle> calnovoLoggerRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.calnovoLoggerRepositoryProvider = calnovoLoggerRepositoryProvider;
  }

  @Override
  public ZenithApiClient get() {
    // No client is cached here, and every call reaches the module. Any reuse of a single client
    // depends on the module or on scoping above this factory.
    return provideRetrofitAdapter$app_release(module, applicationProvider.get(), calnovoLoggerRepositoryProvider.get());
  }

  public static RetrofitAdapterFactory create(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider,
      Provider<LoggerToggle> calnovoLoggerRepositoryProvider) {
    return new RetrofitAdapterFactory(module, applicationProvider, calnovoLoggerRepositoryProvider);
  }

  public static ZenithApiClient provideRetrofitAdapter$app_release(ApplicationModule2 instance,
      AppComponentHost application, LoggerToggle loggerToggle) {
    // A null client from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRetrofitAdapter$app_release(application, loggerToggle), "Cannot return null from a non-@Nullable @Provides method");
  }
}
