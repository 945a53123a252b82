/*
 * Builds a PriceMapper from a ConfigurationRepository and a GoogleBillingRepository via
 * PurchaseModule. Both are resolved on each get(), and a null mapper is rejected. The PriceMapper
 * it produces is the type that IssueMapperFactory takes as input.
 */
package app.di.factory;

import app.entitlements.mapper.PriceMapper;
import app.billing.google.GoogleBillingRepository;
import app.config.model.ConfigurationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PriceMapperFactory2 implements Factory<PriceMapper> {
    private final PurchaseModule module;

    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    /**
     * Supplies the GoogleBillingRepository, the second module argument.
     */
    private final Provider<GoogleBillingRepository> googleIapRepositoryProvider;

    public PriceMapperFactory2(PurchaseModule module, Provider<ConfigurationRepository> configurationRepositoryProvider,
                               Provider<GoogleBillingRepository> googleIapRepositoryProvider) {
        this.module = module;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.googleIapRepositoryProvider = googleIapRepositoryProvider;
    }

    public static PriceMapperFactory2 create(PurchaseModule module,
                                             Provider<ConfigurationRepository> configurationRepositoryProvider,
                                             Provider<GoogleBillingRepository> googleIapRepositoryProvider) {
        return new PriceMapperFactory2(module, configurationRepositoryProvider, googleIapRepositoryProvider);
    }

    public static PriceMapper providesPriceMapper(PurchaseModule instance, ConfigurationRepository configurationRepository,
                                                  GoogleBillingRepository googleIapRepository) {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.providesPriceMapper(configurationRepository, googleIapRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PriceMapper get() {
        // Configuration is resolved before the billing repository; a failure in either prevents
        // the module call.
        return providesPriceMapper(module, configurationRepositoryProvider.get(), googleIapRepositoryProvider.get());
    }
}
