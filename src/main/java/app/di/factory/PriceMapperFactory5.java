/*
 * Produces a PriceMapper on each get() by reading a ConfigurationRepository and a
 * GoogleBillingRepository from their providers. Both are passed, configuration first, through the
 * static providesPriceMapper to the module. The static method adds only a non-null check, and
 * create() and the constructor just store the module and the two providers.
 */
package app.di.factory;

import app.billing.google.GoogleBillingRepository;
import app.entitlements.mapper.PriceMapper;
import app.config.model.ConfigurationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for PriceMapper from CydenexModule (the issue list graph).
 */
public final class PriceMapperFactory5 implements Factory<PriceMapper> {
  private final CydenexModule module;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<GoogleBillingRepository> googleIapRepositoryProvider;

  public PriceMapperFactory5(CydenexModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<GoogleBillingRepository> googleIapRepositoryProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.googleIapRepositoryProvider = googleIapRepositoryProvider;
  }

  public static PriceMapperFactory5 create(CydenexModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<GoogleBillingRepository> googleIapRepositoryProvider) {
    return new PriceMapperFactory5(module, configurationRepositoryProvider, googleIapRepositoryProvider);
  }

  public static PriceMapper providesPriceMapper(CydenexModule module,
      ConfigurationRepository configurationRepository,
      GoogleBillingRepository googleIapRepository) {
    // Usable directly with resolved values; a null mapper from the module throws
    // NullPointerException with the message shown instead of being returned.
    return Preconditions.checkNotNull(module.providesPriceMapper(configurationRepository, googleIapRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PriceMapper get() {
    // Both providers are asked again on every call, so no mapper or repository from an earlier
    // call is reused here.
    return providesPriceMapper(module, configurationRepositoryProvider.get(), googleIapRepositoryProvider.get());
  }
}
