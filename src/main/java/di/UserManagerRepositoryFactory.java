/*
 * Produces a UserManagerRepository from a RepositoryModule and three providers. Each get() asks
 * the SharedPreferences, ConfigurationRepository and ContentResolver providers in that order, then
 * calls the static proxy. The proxy invokes the module and rejects a null result. Nothing is
 * cached, so every call reaches the module again with whatever the providers return at that
 * moment.
 */
package di;

import android.content.ContentResolver;
import android.content.SharedPreferences;

import app.config.model.ConfigurationRepository;

import app.user.repository.UserManagerRepository;

import dependency.internal.Factory;
import dependency.internal.Preconditions;

public final class UserManagerRepositoryFactory implements Factory<UserManagerRepository> {
  private final RepositoryModule module;

  private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Any Provider<ConfigurationRepository> fits here, including a ConfigurationRepositoryFactory.
   * That factory asks the module again on each get() unless it is wrapped in a caching provider
   * such as DoubleCheck.
   */
  private final javax.inject.Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final javax.inject.Provider<ContentResolver> contentResolverProvider;

  public UserManagerRepositoryFactory(
      RepositoryModule module,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<ConfigurationRepository> configurationRepositoryProvider,
      javax.inject.Provider<ContentResolver> contentResolverProvider) {

    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public UserManagerRepository get() {
    // Arguments are evaluated left to right, so a failing provider stops the later ones: if
    // sharedPreferencesProvider throws, the other two are never asked.
    return proxyProvideUserManagerRepository(
        module,
        sharedPreferencesProvider.get(),
        configurationRepositoryProvider.get(),
        contentResolverProvider.get());
  }

  public static UserManagerRepositoryFactory create(
      RepositoryModule module,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<ConfigurationRepository> configurationRepositoryProvider,
      javax.inject.Provider<ContentResolver> contentResolverProvider) {

    return new UserManagerRepositoryFactory(
        module, sharedPreferencesProvider, configurationRepositoryProvider, contentResolverProvider);
  }

  public static UserManagerRepository proxyProvideUserManagerRepository(
      RepositoryModule instance,
      SharedPreferences sharedPreferences,
      ConfigurationRepository configurationRepository,
      ContentResolver contentResolver) {

    return Preconditions.checkNotNull(
        instance.provideUserManagerRepository(
            sharedPreferences, configurationRepository, contentResolver),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
