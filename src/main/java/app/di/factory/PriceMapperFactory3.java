/*
 * Supplies a PriceMapper by handing a ConfigurationRepository and a GoogleBillingRepository to
 * SubscriptionDialogModule. get reads the configuration provider and then the billing provider,
 * and passes both, with the module, to the static providesPriceMapper. That method performs the
 * module call and refuses a null result.
 */
package app.di.factory;

import app.config.model.ConfigurationRepository;
import app.entitlements.mapper.PriceMapper;
import app.billing.google.GoogleBillingRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for PriceMapper, built from configuration and the billing repository through
 * SubscriptionDialogModule.
 */
public final class PriceMapperFactory3 implements Factory<PriceMapper> {
  private final SubscriptionDialogModule module;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Yields the GoogleBillingRepository that is passed as the module's second argument.
   */
  private final Provider<GoogleBillingRepository> googleIapRepositoryProvider;

  public PriceMapperFactory3(
      SubscriptionDialogModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<GoogleBillingRepository> googleIapRepositoryProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.googleIapRepositoryProvider = googleIapRepositoryProvider;
  }

  @Override
  public PriceMapper get() {
    // Both providers are queried on every call, and this factory caches nothing.
    return providesPriceMapper(module, configurationRepositoryProvider.get(), googleIapRepositoryProvider.get());
  }

  public static PriceMapperFactory3 create(
      SubscriptionDialogModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<GoogleBillingRepository> googleIapRepositoryProvider) {
    return new PriceMapperFactory3(module, configurationRepositoryProvider, googleIapRepositoryProvider);
  }

  public static PriceMapper providesPriceMapper(
      SubscriptionDialogModule instance,
      ConfigurationRepository configurationRepository,
      GoogleBillingRepository googleBillingRepository) {
    // A null PriceMapper from the module raises a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.providesPriceMapper(configurationRepository, googleBillingRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
