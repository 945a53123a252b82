/*
 * Supplies a StorefrontView to Dagger by calling StorefrontModule, which needs no other
 * dependencies, so only the module is stored. Each get() calls the module again with nothing
 * cached here. A null view is turned into a NullPointerException carrying the message in the
 * static provide method.
 */
package app.di.factory;

import storefront.presentation.StorefrontView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorefrontDataViewFactory implements Factory<StorefrontView> {
    private final StorefrontModule module;

    public StorefrontDataViewFactory(StorefrontModule module) {
        this.module = module;
    }

    public static StorefrontDataViewFactory create(StorefrontModule module) {
        return new StorefrontDataViewFactory(module);
    }

    public static StorefrontView provideStorefrontDataView(StorefrontModule instance) {
        return Preconditions.checkNotNull(
                instance.provideStorefrontDataView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public StorefrontView get() {
        return provideStorefrontDataView(module);
    }
}
