/*
 * Supplies a SubscriptionMapper that CydenexModule builds from a ConfigurationRepository, a
 * PriceMapper and a GoogleBillingRepository. The factory stores the module and the three
 * providers. get() resolves them in that order, and the static provide method passes them on. It
 * returns the module's result, or throws a NullPointerException with a fixed message if the result
 * is null.
 */
package app.di.factory;

import app.billing.google.GoogleBillingRepository;
import app.config.model.ConfigurationRepository;
import app.entitlements.mapper.PriceMapper;
import app.entitlements.mapper.SubscriptionMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionMapperFactory implements Factory<SubscriptionMapper> {
  private final CydenexModule module;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<PriceMapper> priceMapperProvider;

  /**
   * Yields the GoogleBillingRepository passed as the third module argument.
   */
  private final Provider<GoogleBillingRepository> googleIapRepositoryProvider;

  public SubscriptionMapperFactory(CydenexModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<PriceMapper> priceMapperProvider,
      Provider<GoogleBillingRepository> googleIapRepositoryProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.priceMapperProvider = priceMapperProvider;
    this.googleIapRepositoryProvider = googleIapRepositoryProvider;
  }

  @Override
  public SubscriptionMapper get() {
    // Each call resolves all three providers and calls the module again; the factory keeps nothing
    // between calls.
    return providesSubscriptionMapper(module, configurationRepositoryProvider.get(), priceMapperProvider.get(), googleIapRepositoryProvider.get());
  }

  public static SubscriptionMapperFactory create(CydenexModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<PriceMapper> priceMapperProvider,
      Provider<GoogleBillingRepository> googleIapRepositoryProvider) {
    return new SubscriptionMapperFactory(module, configurationRepositoryProvider, priceMapperProvider, googleIapRepositoryProvider);
  }

  public static SubscriptionMapper providesSubscriptionMapper(CydenexModule instance,
      ConfigurationRepository configurationRepository, PriceMapper priceMapper,
      GoogleBillingRepository googleIapRepository) {
    // A null from providesSubscriptionMapper never reaches the caller, because it becomes a
    // NullPointerException here.
    return Preconditions.checkNotNull(instance.providesSubscriptionMapper(configurationRepository, priceMapper, googleIapRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
