/*
 * Builds an IssueDetailMapper from three resolved dependencies: a PriceMapper, a
 * ConfigurationRepository and a SubscriptionMapper. get() reads each provider and passes the
 * results through the static providesIssueMapper, which calls CydenexModule and fails fast on
 * null. The PriceMapper it consumes is the type that PriceMapperFactory2 produces.
 */
package app.di.factory;

import app.entitlements.mapper.IssueDetailMapper;
import app.entitlements.mapper.PriceMapper;
import app.entitlements.mapper.SubscriptionMapper;
import app.config.model.ConfigurationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for IssueDetailMapper from CydenexModule; a new mapper is built on every get()
 * unless the component scopes this binding.
 */
public final class IssueMapperFactory implements Factory<IssueDetailMapper> {
    /**
     * The module whose providesIssueMapper does the real construction; it is stored as given, so a
     * null module only shows up as a NullPointerException on the first get().
     */
    private final CydenexModule module;

    private final Provider<PriceMapper> priceMapperProvider;

    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    private final Provider<SubscriptionMapper> subscriptionMapperProvider;

    public IssueMapperFactory(CydenexModule module,
                              Provider<PriceMapper> priceMapperProvider,
                              Provider<ConfigurationRepository> configurationRepositoryProvider,
                              Provider<SubscriptionMapper> subscriptionMapperProvider) {
        this.module = module;
        this.priceMapperProvider = priceMapperProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.subscriptionMapperProvider = subscriptionMapperProvider;
    }

    /**
     * Static equivalent of the constructor; it performs no checks of its own, so a null provider
     * is only noticed when get() calls it.
     */
    public static IssueMapperFactory create(CydenexModule module,
                                            Provider<PriceMapper> priceMapperProvider,
                                            Provider<ConfigurationRepository> configurationRepositoryProvider,
                                            Provider<SubscriptionMapper> subscriptionMapperProvider) {
        return new IssueMapperFactory(module, priceMapperProvider, configurationRepositoryProvider, subscriptionMapperProvider);
    }

    public static IssueDetailMapper providesIssueMapper(CydenexModule instance, PriceMapper priceMapper,
                                                        ConfigurationRepository configurationRepository,
                                                        SubscriptionMapper subscriptionMapper) {
        // Preconditions.checkNotNull turns a null from the module into a NullPointerException
        // carrying this message, instead of handing null to the caller.
        return Preconditions.checkNotNull(instance.providesIssueMapper(priceMapper, configurationRepository, subscriptionMapper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IssueDetailMapper get() {
        // Providers are read in parameter order (price mapper, configuration, subscription
        // mapper); a provider that throws stops the remaining ones and the module call.
        return providesIssueMapper(module, priceMapperProvider.get(), configurationRepositoryProvider.get(), subscriptionMapperProvider.get());
    }
}
