/*
 * Binds RefreshServiceConnection for injection; the provider has no scope, so each injection site
 * gets its own new instance.
 */
package app.di.factory

import com.calnovo.baseapplication.common.presentation.home.service.RefreshServiceConnection
import dagger.Module
import dagger.Provides

@Module
class ConnectivityServiceModule {

    @Provides
    fun provideConnectivityServiceConnection(): RefreshServiceConnection {
        return RefreshServiceConnection()
    }
}
