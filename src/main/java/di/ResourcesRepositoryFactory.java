/*
 * Builds a ResourcesRepository. On every call, get() takes a fresh Resources from its provider and
 * hands it, with the stored RepositoryModule, to proxyProvideResourcesRepository. That method
 * calls the module and turns a null result into a NullPointerException. The static proxy can be
 * called directly when the caller already holds the module and the Resources.
 */
package di;

import android.content.res.Resources;

import e.i.d.i.config.resources.ResourcesRepository;

import dependency.internal.Factory;
import dependency.internal.Preconditions;

public final class ResourcesRepositoryFactory implements Factory<ResourcesRepository> {
  private final RepositoryModule module;

  private final javax.inject.Provider<Resources> resourcesProvider;

  public ResourcesRepositoryFactory(
      RepositoryModule module, javax.inject.Provider<Resources> resourcesProvider) {

    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ResourcesRepository get() {
    return proxyProvideResourcesRepository(module, resourcesProvider.get());
  }

  public static ResourcesRepositoryFactory create(
      RepositoryModule module, javax.inject.Provider<Resources> resourcesProvider) {

    return new ResourcesRepositoryFactory(module, resourcesProvider);
  }

  public static ResourcesRepository proxyProvideResourcesRepository(
      RepositoryModule instance, Resources resources) {

    return Preconditions.checkNotNull(
        instance.provideResourcesRepository(resources),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
