/*
 * Builds a ConfigurationRepository from a RepositoryModule plus Resources and FirebaseRemoteConfig
 * providers. On every call, get() pulls a fresh value from each provider, with no caching. It
 * passes them to the static proxy, which calls the module and rejects a null result. create() and
 * the constructor are equivalent and store their arguments without checking them.
 */
package di;

import android.content.res.Resources;

import app.config.model.ConfigurationRepository;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dependency.internal.Factory;
import dependency.internal.Preconditions;

public final class ConfigurationRepositoryFactory implements Factory<ConfigurationRepository> {
  private final RepositoryModule module;

  private final javax.inject.Provider<Resources> resourcesProvider;

  private final javax.inject.Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public ConfigurationRepositoryFactory(
      RepositoryModule module,
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<FirebaseRemoteConfig> remoteConfigProvider) {

    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public ConfigurationRepository get() {
    return proxyProvideConfigurationRepository(
        module, resourcesProvider.get(), remoteConfigProvider.get());
  }

  public static ConfigurationRepositoryFactory create(
      RepositoryModule module,
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<FirebaseRemoteConfig> remoteConfigProvider) {

    return new ConfigurationRepositoryFactory(module, resourcesProvider, remoteConfigProvider);
  }

  public static ConfigurationRepository proxyProvideConfigurationRepository(
      RepositoryModule instance, Resources resources, FirebaseRemoteConfig firebaseRemoteConfig) {

    // A null result from the module becomes a NullPointerException with this message. A null
    // module also fails here, when the method is invoked on it.
    return Preconditions.checkNotNull(
        instance.provideConfigurationRepository(resources, firebaseRemoteConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
