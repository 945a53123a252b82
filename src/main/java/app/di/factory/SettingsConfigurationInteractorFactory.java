/*
 * Supplies a SettingItemsProvider that ConfigurationModule builds from Android Resources and a
 * ConfigurationRepository. Both come from providers stored when the factory is built. get()
 * resolves Resources first, then the repository, and passes both through the static provide
 * method. That method calls the module and throws a NullPointerException if the result is null.
 */
package app.di.factory;

import android.content.res.Resources;

import app.domain.interactor.SettingItemsProvider;
import app.config.model.ConfigurationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsConfigurationInteractorFactory implements Factory<SettingItemsProvider> {
  private final ConfigurationModule module;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public SettingsConfigurationInteractorFactory(ConfigurationModule module,
      Provider<Resources> resourcesProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public SettingItemsProvider get() {
    // Both providers are asked on every call and nothing is cached here, so each get() runs the
    // module method again.
    return provideSettingsConfigurationInteractor$app_release(module, resourcesProvider.get(), configurationRepositoryProvider.get());
  }

  public static SettingsConfigurationInteractorFactory create(ConfigurationModule module,
      Provider<Resources> resourcesProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new SettingsConfigurationInteractorFactory(module, resourcesProvider, configurationRepositoryProvider);
  }

  public static SettingItemsProvider provideSettingsConfigurationInteractor$app_release(
      ConfigurationModule instance, Resources resources,
      ConfigurationRepository configurationRepository) {
    // Callers that already hold the resolved values can use this directly. The module instance
    // must not be null, or the call itself throws.
    return Preconditions.checkNotNull(instance.provideSettingsConfigurationInteractor$app_release(resources, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
