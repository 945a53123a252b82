/*
 * Creates an IssueDetailMapper by combining a PriceMapper, a ConfigurationRepository and a
 * SubscriptionMapper through SubscriptionDialogModule.providesIssueMapper. The providers are
 * stored untouched at construction and resolved only inside get(), in that argument order. The
 * static method then calls the module and throws if it returns null. Because that static method is
 * public, other code can build the mapper from parts it has already resolved and still get the
 * same null check.
 */
package app.di.factory;

import app.config.model.ConfigurationRepository;
import app.entitlements.mapper.IssueDetailMapper;
import app.entitlements.mapper.PriceMapper;
import app.entitlements.mapper.SubscriptionMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IssueMapperFactory2 implements Factory<IssueDetailMapper> {
  private final SubscriptionDialogModule module;

  private final Provider<PriceMapper> priceMapperProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<SubscriptionMapper> subscriptionMapperProvider;

  public IssueMapperFactory2(SubscriptionDialogModule module, Provider<PriceMapper> priceMapperProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<SubscriptionMapper> subscriptionMapperProvider) {
    this.module = module;
    this.priceMapperProvider = priceMapperProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.subscriptionMapperProvider = subscriptionMapperProvider;
  }

  @Override
  public IssueDetailMapper get() {
    // This makes three provider lookups per call. Nothing is cached in this factory, so each
    // repeated get() goes to the module again.
    return providesIssueMapper(module, priceMapperProvider.get(), configurationRepositoryProvider.get(), subscriptionMapperProvider.get());
  }

  public static IssueMapperFactory2 create(SubscriptionDialogModule module,
      Provider<PriceMapper> priceMapperProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<SubscriptionMapper> subscriptionMapperProvider) {
    return new IssueMapperFactory2(module, priceMapperProvider, configurationRepositoryProvider, subscriptionMapperProvider);
  }

  public static IssueDetailMapper providesIssueMapper(SubscriptionDialogModule instance,
      PriceMapper priceMapper, ConfigurationRepository configurationRepository,
      SubscriptionMapper subscriptionMapper) {
    // The module method must never yield null; if it does, this throws a NullPointerException with
    // the given message.
    return Preconditions.checkNotNull(instance.providesIssueMapper(priceMapper, configurationRepository, subscriptionMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
