/*
 * Builds an AuthConfig from ConfigurationModule using a ConfigurationRepository and a
 * ResourcesRepository. get() resolves both providers, configuration first and then resources, and
 * passes them with the module to the static provide method. That method calls the module and
 * throws if it returns null. Nothing is cached between calls.
 */
package app.di.factory;

import app.config.model.ConfigurationRepository;
import app.domain.interactor.AuthConfig;
import e.i.d.i.config.resources.ResourcesRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthenticationConfigurationInteractorFactory implements Factory<AuthConfig> {

  private final ConfigurationModule module;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  public AuthenticationConfigurationInteractorFactory(ConfigurationModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
  }

  /**
   * Gives the same result as calling the constructor; it only offers a static entry point with the
   * same argument order.
   */
  public static AuthenticationConfigurationInteractorFactory create(ConfigurationModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    return new AuthenticationConfigurationInteractorFactory(module, configurationRepositoryProvider, resourcesRepositoryProvider);
  }

  public static AuthConfig provideAuthenticationConfigurationInteractor$app_release(
      ConfigurationModule instance, ConfigurationRepository configurationRepository,
      ResourcesRepository resourcesRepository) {
    // The repositories reach the module in the order configuration, resources; the module alone
    // decides how the AuthConfig is built.
    AuthConfig provided = instance.provideAuthenticationConfigurationInteractor$app_release(configurationRepository, resourcesRepository);
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthConfig get() {
    return provideAuthenticationConfigurationInteractor$app_release(module, configurationRepositoryProvider.get(), resourcesRepositoryProvider.get());
  }
}
