/*
 * Yields an IdFormatter by resolving the configuration repository and four formatter instances,
 * then letting SplashModule return the one to use. All five providers are called before the module
 * runs, so each formatter is obtained on every get() even if the module's result uses none of
 * them. A null from the module is rejected with a NullPointerException, and nothing built is
 * stored between calls.
 */
package app.di.factory;

import app.config.model.ConfigurationRepository;
import app.domain.interactor.IdFormatter;
import e.i.b.d.a.identifier.Auth0IdFormatter;
import e.i.b.d.a.identifier.PassThroughIdFormatter;
import e.i.b.d.a.identifier.RawIdFormatter;
import e.i.b.d.a.identifier.PlainIdFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies one IdFormatter chosen by SplashModule, using configuration plus four candidate
 * formatters.
 */
public final class RemoteIdInteractorFactory implements Factory<IdFormatter> {
  private final SplashModule module;

  /**
   * Provides the configuration passed to the module ahead of the formatters.
   */
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * First of the four formatter providers; the next three follow in the module's argument order.
   */
  private final Provider<Auth0IdFormatter> auth0RemoteIdFormatterProvider;

  private final Provider<PassThroughIdFormatter> fhRemoteIdFormatterProvider;

  private final Provider<RawIdFormatter> gigyaRemoteIdFormatterProvider;

  private final Provider<PlainIdFormatter> unknownRemoteIdFormatterProvider;

  public RemoteIdInteractorFactory(SplashModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<Auth0IdFormatter> auth0RemoteIdFormatterProvider,
      Provider<PassThroughIdFormatter> fhRemoteIdFormatterProvider,
      Provider<RawIdFormatter> gigyaRemoteIdFormatterProvider,
      Provider<PlainIdFormatter> unknownRemoteIdFormatterProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.auth0RemoteIdFormatterProvider = auth0RemoteIdFormatterProvider;
    this.fhRemoteIdFormatterProvider = fhRemoteIdFormatterProvider;
    this.gigyaRemoteIdFormatterProvider = gigyaRemoteIdFormatterProvider;
    this.unknownRemoteIdFormatterProvider = unknownRemoteIdFormatterProvider;
  }

  @Override
  public IdFormatter get() {
    // Evaluation runs left to right: configuration first, then the four formatters in field order;
    // a throw from any provider stops the call before the module is consulted.
    return provideRemoteIdInteractor$app_release(module, configurationRepositoryProvider.get(), auth0RemoteIdFormatterProvider.get(), fhRemoteIdFormatterProvider.get(), gigyaRemoteIdFormatterProvider.get(), unknownRemoteIdFormatterProvider.get());
  }

  public static RemoteIdInteractorFactory create(SplashModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<Auth0IdFormatter> auth0RemoteIdFormatterProvider,
      Provider<PassThroughIdFormatter> fhRemoteIdFormatterProvider,
      Provider<RawIdFormatter> gigyaRemoteIdFormatterProvider,
      Provider<PlainIdFormatter> unknownRemoteIdFormatterProvider) {
    return new RemoteIdInteractorFactory(module, configurationRepositoryProvider, auth0RemoteIdFormatterProvider, fhRemoteIdFormatterProvider, gigyaRemoteIdFormatterProvider, unknownRemoteIdFormatterProvider);
  }

  /**
   * Static entry that takes the five values already resolved, so a caller can pass its own
   * formatter instances directly to the module.
   */
  public static IdFormatter provideRemoteIdInteractor$app_release(SplashModule instance,
      ConfigurationRepository configurationRepository,
      Auth0IdFormatter auth0RemoteIdFormatter,
      PassThroughIdFormatter fhRemoteIdFormatter,
      RawIdFormatter gigyaRemoteIdFormatter,
      PlainIdFormatter unknownRemoteIdFormatter) {
    // The module's result must be non-null; a null becomes a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideRemoteIdInteractor$app_release(configurationRepository, auth0RemoteIdFormatter, fhRemoteIdFormatter, gigyaRemoteIdFormatter, unknownRemoteIdFormatter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
