/*
 * Creates one ConnectivityReceiver per @PerService scope, wired to the ConnectionListener given
 * when the module is constructed.
 */
package app.di.factory

import app.network.ConnectionListener
import app.network.ConnectivityReceiver
import com.calnovo.sdk.presentation.dagger.PerService
import dagger.Module
import dagger.Provides

@Module
class NetworkChangeModule(private val listener: ConnectionListener) {

    @Provides
    @PerService
    fun provideHomeNetworkChangeReceiver(): ConnectivityReceiver {
        return ConnectivityReceiver(listener)
    }
}
