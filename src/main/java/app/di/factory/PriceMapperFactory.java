/*
 * Builds a PriceMapper from the configuration repository and the Google billing repository through
 * ProductPriceModule. get() resolves the configuration provider first and the billing provider
 * second, then hands both to the static proxy. The proxy calls the module and throws
 * NullPointerException on a null result.
 */
package app.di.factory;

import app.billing.google.GoogleBillingRepository;
import app.config.model.ConfigurationRepository;
import app.entitlements.mapper.PriceMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PriceMapperFactory implements Factory<PriceMapper> {
  private final ProductPriceModule module;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<GoogleBillingRepository> googleIapRepositoryProvider;

  /**
   * Stores the providers only; neither dependency is created or fetched during construction.
   */
  public PriceMapperFactory(ProductPriceModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<GoogleBillingRepository> googleIapRepositoryProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.googleIapRepositoryProvider = googleIapRepositoryProvider;
  }

  @Override
  public PriceMapper get() {
    // Each call goes back to both providers and to the module; this factory caches no mapper.
    return providesPriceMapper(module, configurationRepositoryProvider.get(), googleIapRepositoryProvider.get());
  }

  public static PriceMapperFactory create(ProductPriceModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<GoogleBillingRepository> googleIapRepositoryProvider) {
    return new PriceMapperFactory(module, configurationRepositoryProvider, googleIapRepositoryProvider);
  }

  /**
   * Proxies {@link ProductPriceModule#providesPriceMapper(ConfigurationRepository, GoogleBillingRepository)}.
   */
  public static PriceMapper providesPriceMapper(ProductPriceModule instance,
      ConfigurationRepository configurationRepository, GoogleBillingRepository googleIapRepository) {
    // Message used for the NullPointerException when the module yields null.
    return Preconditions.checkNotNull(
        instance.providesPriceMapper(configurationRepository, googleIapRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
