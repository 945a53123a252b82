/*
 * Supplies a RefreshServiceConnection taken straight from ConnectivityServiceModule, with no other
 * dependencies. The static method turns a null from the module into a NullPointerException.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.presentation.home.service.RefreshServiceConnection;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectivityServiceConnectionFactory implements
        Factory<RefreshServiceConnection> {
    private final ConnectivityServiceModule module;

    public ConnectivityServiceConnectionFactory(ConnectivityServiceModule module) {
        this.module = module;
    }

    public static ConnectivityServiceConnectionFactory create(ConnectivityServiceModule module) {
        return new ConnectivityServiceConnectionFactory(module);
    }

    public static RefreshServiceConnection provideConnectivityServiceConnection(
            ConnectivityServiceModule instance) {
        return Preconditions.checkNotNull(instance.provideConnectivityServiceConnection(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RefreshServiceConnection get() {
        // Calls the module on every get(). This class keeps no instance, so any sharing of one
        // connection must come from the module method itself.
        return provideConnectivityServiceConnection(module);
    }
}
