/*
 * Supplies a CheckoutApi on demand for Dagger. It reads a ZenithApiClient and an Integer project
 * id from their providers, unboxes the id and hands both to the module's provision method. The
 * null check lives in the static method, so get() and any caller with already-resolved values both
 * end in the same NullPointerException when the module returns null.
 */
package app.di.factory;

import app.entitlement.repository.CheckoutApi;
import app.network.zenith.ZenithApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EntitlementRepositoryFactory implements Factory<CheckoutApi> {
    private final RepositoryModule2 module;

    private final Provider<ZenithApiClient> retrofitAdapterProvider;

    /**
     * Unboxed with intValue() in get(), so a provider that yields null throws NullPointerException
     * before the module is reached. A value such as Integer 42 arrives as the int 42.
     */
    private final Provider<Integer> projectIdProvider;

    public EntitlementRepositoryFactory(RepositoryModule2 module,
            Provider<ZenithApiClient> retrofitAdapterProvider,
            Provider<Integer> projectIdProvider) {
        this.module = module;
        this.retrofitAdapterProvider = retrofitAdapterProvider;
        this.projectIdProvider = projectIdProvider;
    }

    public static EntitlementRepositoryFactory create(RepositoryModule2 module,
            Provider<ZenithApiClient> retrofitAdapterProvider,
            Provider<Integer> projectIdProvider) {
        return new EntitlementRepositoryFactory(module, retrofitAdapterProvider, projectIdProvider);
    }

    public static CheckoutApi provideEntitlementRepository$app_release(
            RepositoryModule2 instance, ZenithApiClient zenithApiClient, int projectId) {
        return Preconditions.checkNotNull(instance.provideEntitlementRepository$app_release(zenithApiClient, projectId),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CheckoutApi get() {
        return provideEntitlementRepository$app_release(module, retrofitAdapterProvider.get(),
                projectIdProvider.get().intValue());
    }
}
