/*
 * Produces an IssueDetailMapper per get() call: three dependencies are fetched from their
 * providers, then the module's providesIssueMapper builds the mapper and a null result is turned
 * into a NullPointerException. Nothing is stored beyond the module and the providers, so repeated
 * calls repeat the whole lookup.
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
 * Produces an IssueDetailMapper from a price mapper, the configuration repository and a
 * subscription mapper, all routed through HomeModule.
 */
public final class IssueMapperFactory3 implements Factory<IssueDetailMapper> {
  private final HomeModule module;

  private final Provider<PriceMapper> priceMapperProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<SubscriptionMapper> subscriptionMapperProvider;

  public IssueMapperFactory3(HomeModule module,
      Provider<PriceMapper> priceMapperProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<SubscriptionMapper> subscriptionMapperProvider) {
    this.module = module;
    this.priceMapperProvider = priceMapperProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.subscriptionMapperProvider = subscriptionMapperProvider;
  }

  @Override
  public IssueDetailMapper get() {
    // Order of lookup is price mapper, configuration repository, then subscription mapper; a
    // failure in an earlier provider leaves the later ones uncalled.
    return providesIssueMapper(module, priceMapperProvider.get(), configurationRepositoryProvider.get(), subscriptionMapperProvider.get());
  }

  public static IssueMapperFactory3 create(HomeModule module,
      Provider<PriceMapper> priceMapperProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<SubscriptionMapper> subscriptionMapperProvider) {
    return new IssueMapperFactory3(module, priceMapperProvider, configurationRepositoryProvider, subscriptionMapperProvider);
  }

  /**
   * Usable without an instance of this class, given a module and the three values already
   * resolved; the factory's get() is one such caller.
   */
  public static IssueDetailMapper providesIssueMapper(
      HomeModule instance, PriceMapper priceMapper,
      ConfigurationRepository configurationRepository,
      SubscriptionMapper subscriptionMapper) {
    // A null from the module fails immediately here with the given message instead of passing on
    // to the caller.
    return Preconditions.checkNotNull(instance.providesIssueMapper(priceMapper, configurationRepository, subscriptionMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
