/*
 * Supplies a SubscriptionMapper from SubscriptionDialogModule, using a ConfigurationRepository, a
 * PriceMapper and a GoogleBillingRepository. The factory stores the module and three providers.
 * When get runs, it resolves them in order and passes them to the static provides method, which
 * calls the module and rejects a null result with a NullPointerException.
 */
package app.di.factory;

import app.billing.google.GoogleBillingRepository;
import app.config.model.ConfigurationRepository;
import app.entitlements.mapper.PriceMapper;
import app.entitlements.mapper.SubscriptionMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionMapperFactory2 implements Factory<SubscriptionMapper> {
  private final SubscriptionDialogModule module;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * The PriceMapper comes from its own provider and is handed to the module along with the other
   * two inputs; this factory does not use it directly.
   */
  private final Provider<PriceMapper> priceMapperProvider;

  private final Provider<GoogleBillingRepository> googleIapRepositoryProvider;

  public SubscriptionMapperFactory2(SubscriptionDialogModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<PriceMapper> priceMapperProvider,
      Provider<GoogleBillingRepository> googleIapRepositoryProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.priceMapperProvider = priceMapperProvider;
    this.googleIapRepositoryProvider = googleIapRepositoryProvider;
  }

  public static SubscriptionMapperFactory2 create(SubscriptionDialogModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<PriceMapper> priceMapperProvider,
      Provider<GoogleBillingRepository> googleIapRepositoryProvider) {
    return new SubscriptionMapperFactory2(module, configurationRepositoryProvider, priceMapperProvider, googleIapRepositoryProvider);
  }

  /**
   * Lets a caller holding the three dependencies build the mapper without providers. A null return
   * from the module becomes a NullPointerException with the quoted message.
   */
  public static SubscriptionMapper providesSubscriptionMapper(SubscriptionDialogModule instance,
      ConfigurationRepository configurationRepository, PriceMapper priceMapper,
      GoogleBillingRepository googleIapRepository) {
    return Preconditions.checkNotNull(instance.providesSubscriptionMapper(configurationRepository, priceMapper, googleIapRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SubscriptionMapper get() {
    // Each call resolves all three providers again and calls the module again, so this class does
    // no caching.
    return providesSubscriptionMapper(module, configurationRepositoryProvider.get(), priceMapperProvider.get(), googleIapRepositoryProvider.get());
  }
}
