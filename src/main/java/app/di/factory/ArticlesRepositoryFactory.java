/*
 * Supplies an ArticlesApi to the injection graph by delegating its construction to
 * RepositoryModule2. The constructor or create only stores the module and a CatalogApi provider,
 * so nothing is resolved up front. Each get call pulls one CatalogApi from that provider and hands
 * it, with the module, to the static helper, which calls the module's provide method and rejects a
 * null result.
 */
package app.di.factory;

import app.entitlement.repository.ArticlesApi;
import app.entitlement.repository.CatalogApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class ArticlesRepositoryFactory implements Factory<ArticlesApi> {
    private final RepositoryModule2 module;

    /**
     * Queried once per get call; the CatalogApi it yields is the only argument the module
     * receives.
     */
    private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

    public ArticlesRepositoryFactory(RepositoryModule2 module,
                                     Provider<CatalogApi> newsstandsApiRepositoryProvider) {
        this.module = module;
        this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    }

    public static ArticlesRepositoryFactory create(RepositoryModule2 module,
                                                   Provider<CatalogApi> newsstandsApiRepositoryProvider) {
        return new ArticlesRepositoryFactory(module, newsstandsApiRepositoryProvider);
    }

    /**
     * Works from an already resolved CatalogApi instead of a provider; if the module returns null,
     * a NullPointerException carrying the message below is thrown rather than null being returned.
     */
    public static ArticlesApi provideArticlesRepository$app_release(RepositoryModule2 instance,
                                                                    CatalogApi newsstandsApiRepository) {
        return Preconditions.checkNotNull(instance.provideArticlesRepository$app_release(newsstandsApiRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ArticlesApi get() {
        return provideArticlesRepository$app_release(module, newsstandsApiRepositoryProvider.get());
    }
}
