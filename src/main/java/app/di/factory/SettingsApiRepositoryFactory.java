/*
 * Supplies a CoreVersionApi that RepositoryModule2 creates from a ZenithApiClient. The client
 * provider is resolved inside get(), and the static method calls the module and refuses a null
 * result.
 */
package app.di.factory;

import app.entitlement.repository.CoreVersionApi;
import app.network.zenith.ZenithApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsApiRepositoryFactory implements Factory<CoreVersionApi> {
    private final RepositoryModule2 module;

    /**
     * Queried on each get(); the client it returns is passed straight to the module and not kept
     * here.
     */
    private final Provider<ZenithApiClient> retrofitAdapterProvider;

    public SettingsApiRepositoryFactory(RepositoryModule2 module,
                                        Provider<ZenithApiClient> retrofitAdapterProvider) {
        this.module = module;
        this.retrofitAdapterProvider = retrofitAdapterProvider;
    }

    public static SettingsApiRepositoryFactory create(RepositoryModule2 module,
                                                      Provider<ZenithApiClient> retrofitAdapterProvider) {
        return new SettingsApiRepositoryFactory(module, retrofitAdapterProvider);
    }

    /**
     * Usable without a factory instance. A null from the module raises a NullPointerException with
     * the message below.
     */
    public static CoreVersionApi provideSettingsApiRepository$app_release(RepositoryModule2 instance,
                                                                         ZenithApiClient retrofitAdapter) {
        return Preconditions.checkNotNull(instance.provideSettingsApiRepository$app_release(retrofitAdapter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CoreVersionApi get() {
        return provideSettingsApiRepository$app_release(module, retrofitAdapterProvider.get());
    }
}
