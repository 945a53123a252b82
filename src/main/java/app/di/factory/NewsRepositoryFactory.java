/*
 * Hands a ZenithApiClient from its provider to RepositoryModule2's
 * provideNewsRepository$app_release and returns the resulting ArticlesApi. get() fetches the
 * client again on each call, and the static proxy rejects a null result with a
 * NullPointerException.
 */
package app.di.factory;

import app.entitlement.repository.ArticlesApi;
import app.network.zenith.ZenithApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NewsRepositoryFactory implements Factory<ArticlesApi> {
  private final RepositoryModule2 module;

  private final Provider<ZenithApiClient> retrofitAdapterProvider;

  public NewsRepositoryFactory(RepositoryModule2 module,
      Provider<ZenithApiClient> retrofitAdapterProvider) {
    this.module = module;
    this.retrofitAdapterProvider = retrofitAdapterProvider;
  }

  public static NewsRepositoryFactory create(RepositoryModule2 module,
      Provider<ZenithApiClient> retrofitAdapterProvider) {
    return new NewsRepositoryFactory(module, retrofitAdapterProvider);
  }

  /**
   * Proxies {@link RepositoryModule2#provideNewsRepository$app_release}.
   */
  public static ArticlesApi provideNewsRepository$app_release(RepositoryModule2 instance,
      ZenithApiClient retrofitAdapter) {
    ArticlesApi provided = instance.provideNewsRepository$app_release(retrofitAdapter);
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ArticlesApi get() {
    // The same module instance serves every get() call, while the client is requested from its
    // provider each time.
    return provideNewsRepository$app_release(module, retrofitAdapterProvider.get());
  }
}
