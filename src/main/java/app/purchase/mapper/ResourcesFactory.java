/*
 * Builds a PurchaseMapper from a ResourcesRepository. get() pulls a repository from the held
 * Provider and constructs a new mapper on every call. The static newInstance takes a repository
 * directly, for callers that already hold one.
 */
package app.purchase.mapper;

import javax.inject.Provider;

import e.i.d.i.config.resources.ResourcesRepository;
import dagger.internal.Factory;

public final class ResourcesFactory implements Factory<PurchaseMapper> {
    private final Provider<ResourcesRepository> resourcesRepositoryProvider;

    public ResourcesFactory(Provider<ResourcesRepository> provider) {
        this.resourcesRepositoryProvider = provider;
    }

    public static ResourcesFactory create(Provider<ResourcesRepository> provider) {
        return new ResourcesFactory(provider);
    }

    public static PurchaseMapper newInstance(ResourcesRepository resourcesRepository) {
        return new PurchaseMapper(resourcesRepository);
    }

    @Override
    public PurchaseMapper get() {
        return newInstance(this.resourcesRepositoryProvider.get());
    }
}
