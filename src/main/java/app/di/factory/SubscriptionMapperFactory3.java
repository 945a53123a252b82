/*
 * Supplies a SubscriptionMapper by passing a ConfigurationRepository, a PriceMapper and a
 * GoogleBillingRepository to HomeModule. The factory stores only providers; each get resolves the
 * three in that order and the static helper calls the module's providesSubscriptionMapper,
 * throwing if it returns null.
 */
package app.di.factory;

import app.config.model.ConfigurationRepository;
import app.entitlements.mapper.PriceMapper;
import app.entitlements.mapper.SubscriptionMapper;
import app.billing.google.GoogleBillingRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class SubscriptionMapperFactory3 implements Factory<SubscriptionMapper> {
    /**
     * Performs the actual mapper construction; this class only supplies its arguments and checks
     * its result.
     */
    private final HomeModule module;

    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    private final Provider<PriceMapper> priceMapperProvider;

    private final Provider<GoogleBillingRepository> googleIapRepositoryProvider;

    public SubscriptionMapperFactory3(HomeModule module,
                                      Provider<ConfigurationRepository> configurationRepositoryProvider,
                                      Provider<PriceMapper> priceMapperProvider,
                                      Provider<GoogleBillingRepository> googleIapRepositoryProvider) {
        this.module = module;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.priceMapperProvider = priceMapperProvider;
        this.googleIapRepositoryProvider = googleIapRepositoryProvider;
    }

    public static SubscriptionMapperFactory3 create(HomeModule module,
                                                    Provider<ConfigurationRepository> configurationRepositoryProvider,
                                                    Provider<PriceMapper> priceMapperProvider,
                                                    Provider<GoogleBillingRepository> googleIapRepositoryProvider) {
        return new SubscriptionMapperFactory3(module, configurationRepositoryProvider, priceMapperProvider, googleIapRepositoryProvider);
    }

    /**
     * Usable with already resolved inputs; a null from the module raises NullPointerException with
     * the message below rather than being returned.
     */
    public static SubscriptionMapper providesSubscriptionMapper(
            HomeModule instance, ConfigurationRepository configurationRepository, PriceMapper priceMapper, GoogleBillingRepository googleIapRepository) {
        return Preconditions.checkNotNull(instance.providesSubscriptionMapper(configurationRepository, priceMapper, googleIapRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SubscriptionMapper get() {
        // Providers are queried left to right, configuration first and billing last; a throwing
        // provider stops the rest and the module call.
        return providesSubscriptionMapper(module, configurationRepositoryProvider.get(), priceMapperProvider.get(), googleIapRepositoryProvider.get());
    }
}
