/*
 * Supplies an ArchiveApi by handing a CatalogApi, taken from its provider, to the module's
 * provideArchiveNetworkRepository$app_release method and rejecting a null result. Nothing is
 * cached here, so each get() call runs the module method again.
 */
package app.di.factory;

import app.entitlement.repository.ArchiveApi;
import app.entitlement.repository.CatalogApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArchiveNetworkRepositoryFactory implements Factory<ArchiveApi> {
    private final ApplicationModule2 module;

    private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

    public ArchiveNetworkRepositoryFactory(ApplicationModule2 module,
                                           Provider<CatalogApi> newsstandsApiRepositoryProvider) {
        this.module = module;
        this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    }

    public static ArchiveNetworkRepositoryFactory create(ApplicationModule2 module,
                                                         Provider<CatalogApi> newsstandsApiRepositoryProvider) {
        return new ArchiveNetworkRepositoryFactory(module, newsstandsApiRepositoryProvider);
    }

    /**
     * Public and static so a caller that already holds the module and a CatalogApi can get the
     * value without Provider wrappers. A null from the module becomes a NullPointerException
     * carrying the message below.
     */
    public static ArchiveApi provideArchiveNetworkRepository$app_release(ApplicationModule2 instance,
                                                                         CatalogApi newsstandsApiRepository) {
        return Preconditions.checkNotNull(instance.provideArchiveNetworkRepository$app_release(newsstandsApiRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ArchiveApi get() {
        return provideArchiveNetworkRepository$app_release(module, newsstandsApiRepositoryProvider.get());
    }
}
