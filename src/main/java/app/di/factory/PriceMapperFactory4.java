/*
 * Builds a PriceMapper for Dagger by handing a ConfigurationRepository and a
 * GoogleBillingRepository to HomeModule. get() reads both providers, configuration first, and
 * passes them to providesPriceMapper. That method fails with a NullPointerException if the module
 * returns null.
 */
package app.di.factory;

import app.billing.google.GoogleBillingRepository;
import app.entitlements.mapper.PriceMapper;
import app.config.model.ConfigurationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for PriceMapper from HomeModule, combining the
 * configuration repository with the Google billing repository. Each get() calls the module anew.
 */
public final class PriceMapperFactory4 implements Factory<PriceMapper> {
  private final HomeModule module;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Provider of the billing repository. It is called only inside get(), so constructing this
   * factory never touches the billing repository.
   */
  private final Provider<GoogleBillingRepository> googleIapRepositoryProvider;

  public PriceMapperFactory4(HomeModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<GoogleBillingRepository> googleIapRepositoryProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.googleIapRepositoryProvider = googleIapRepositoryProvider;
  }

  public static PriceMapperFactory4 create(HomeModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<GoogleBillingRepository> googleIapRepositoryProvider) {
    return new PriceMapperFactory4(module, configurationRepositoryProvider, googleIapRepositoryProvider);
  }

  /**
   * Static form for callers that already hold both dependencies. Unlike get(), it reads no
   * provider, so the same instances can be passed on every call.
   */
  public static PriceMapper providesPriceMapper(HomeModule module,
      ConfigurationRepository configurationRepository,
      GoogleBillingRepository googleIapRepository) {
    return Preconditions.checkNotNull(module.providesPriceMapper(configurationRepository, googleIapRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PriceMapper get() {
    return providesPriceMapper(module, configurationRepositoryProvider.get(), googleIapRepositoryProvider.get());
  }
}
