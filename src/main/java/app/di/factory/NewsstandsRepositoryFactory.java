/*
 * Builds a CatalogApi through RepositoryModule2 from a ZenithApiClient and three integer ids
 * (project, application, directory). Providers are held unresolved until get(), which fetches all
 * four and passes them to the static proxy. Its int parameters unbox the Integer values on the way
 * in, and it rejects a null CatalogApi from the module.
 */
package app.di.factory;

import app.entitlement.repository.CatalogApi;
import app.network.zenith.ZenithApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsstandsRepositoryFactory implements Factory<CatalogApi> {
  private final RepositoryModule2 module;

  private final Provider<ZenithApiClient> retrofitAdapterProvider;

  /**
   * The three id providers all have type Provider<Integer>, so the compiler cannot tell them
   * apart; their order in the constructor and create() must stay project, application, directory.
   */
  private final Provider<Integer> projectIdProvider;

  private final Provider<Integer> applicationIdProvider;

  private final Provider<Integer> directoryIdProvider;

  public NewsstandsRepositoryFactory(RepositoryModule2 module,
      Provider<ZenithApiClient> retrofitAdapterProvider,
      Provider<Integer> projectIdProvider, Provider<Integer> applicationIdProvider,
      Provider<Integer> directoryIdProvider) {
    this.module = module;
    this.retrofitAdapterProvider = retrofitAdapterProvider;
    this.projectIdProvider = projectIdProvider;
    this.applicationIdProvider = applicationIdProvider;
    this.directoryIdProvider = directoryIdProvider;
  }

  @Override
  public CatalogApi get() {
    // With ids 4, 2 and 8 from the providers, the module sees projectId 4, applicationId 2 and
    // directoryId 8. A null Integer throws NullPointerException during unboxing, before the module
    // is called.
    return provideNewsstandsRepository$app_release(module, retrofitAdapterProvider.get(), projectIdProvider.get(), applicationIdProvider.get(), directoryIdProvider.get());
  }

  public static NewsstandsRepositoryFactory create(RepositoryModule2 module,
      Provider<ZenithApiClient> retrofitAdapterProvider,
      Provider<Integer> projectIdProvider, Provider<Integer> applicationIdProvider,
      Provider<Integer> directoryIdProvider) {
    return new NewsstandsRepositoryFactory(module, retrofitAdapterProvider, projectIdProvider, applicationIdProvider, directoryIdProvider);
  }

  /**
   * Proxies {@link RepositoryModule2#provideNewsstandsRepository$app_release(ZenithApiClient, int, int, int)}.
   */
  public static CatalogApi provideNewsstandsRepository$app_release(
      RepositoryModule2 instance, ZenithApiClient retrofitAdapter, int projectId,
      int applicationId, int directoryId) {
    return Preconditions.checkNotNull(
        instance.provideNewsstandsRepository$app_release(retrofitAdapter, projectId, applicationId, directoryId),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
