/*
 * Supplies a SubscriptionApi to Dagger by taking the API client from its provider and passing it
 * to RepositoryModule2, which builds the repository. Each get() asks the provider again and calls
 * the module again, and no result is kept here. A null result from the module is turned into a
 * NullPointerException.
 */
package app.di.factory;

import app.entitlement.repository.SubscriptionApi;
import app.network.zenith.ZenithApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FulfillmentRepositoryFactory implements Factory<SubscriptionApi> {
    private final RepositoryModule2 module;

    private final Provider<ZenithApiClient> retrofitAdapterProvider;

    public FulfillmentRepositoryFactory(
            RepositoryModule2 module, Provider<ZenithApiClient> retrofitAdapterProvider) {
        this.module = module;
        this.retrofitAdapterProvider = retrofitAdapterProvider;
    }

    public static FulfillmentRepositoryFactory create(
            RepositoryModule2 module, Provider<ZenithApiClient> retrofitAdapterProvider) {
        return new FulfillmentRepositoryFactory(module, retrofitAdapterProvider);
    }

    public static SubscriptionApi provideFulfillmentRepository$app_release(
            RepositoryModule2 instance, ZenithApiClient retrofitAdapter) {
        return Preconditions.checkNotNull(
                instance.provideFulfillmentRepository$app_release(retrofitAdapter),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SubscriptionApi get() {
        // The client is resolved before the module runs, so a failure in the provider surfaces
        // here and the module is never called.
        return provideFulfillmentRepository$app_release(module, retrofitAdapterProvider.get());
    }
}
