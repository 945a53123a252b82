/*
 * Supplies LibrarySettings built by ApplicationModule2 from SharedPreferences and a
 * ConfigurationRepository. get() resolves the preferences Provider first and the configuration
 * Provider second. The static method then calls the module and throws NullPointerException on a
 * null result. No settings object is kept between get() calls.
 */
package app.di.factory;

import android.content.SharedPreferences;
import app.config.model.ConfigurationRepository;
import app.library.settings.LibrarySettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LibraryConfigurationRepositoryFactory implements Factory<LibrarySettings> {
  private final ApplicationModule2 module;

  /**
   * Supplies the Android SharedPreferences handed to the module. Which preferences file it yields
   * is decided by whatever binds this Provider.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public LibraryConfigurationRepositoryFactory(ApplicationModule2 module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  public static LibraryConfigurationRepositoryFactory create(ApplicationModule2 module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new LibraryConfigurationRepositoryFactory(module, preferencesProvider, configurationRepositoryProvider);
  }

  /**
   * Direct entry point for callers that hold both instances. The module's result is null-checked
   * before it is returned.
   */
  public static LibrarySettings provideLibraryConfigurationRepository$app_release(
      ApplicationModule2 module, SharedPreferences preferences,
      ConfigurationRepository configurationRepository) {
    return Preconditions.checkNotNull(module.provideLibraryConfigurationRepository$app_release(preferences, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LibrarySettings get() {
    // Each call resolves both Providers afresh and asks the module for new settings.
    return provideLibraryConfigurationRepository$app_release(module, preferencesProvider.get(), configurationRepositoryProvider.get());
  }
}
