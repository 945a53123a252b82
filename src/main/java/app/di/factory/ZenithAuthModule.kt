/*
 * Binds ZenithPresenter to a ZenithAuthViewAdapter built from the injected navigator and analytics
 * repository. The binding has no scope, so each injection creates a new adapter.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.authentication.presenter.ZenithAuthViewAdapter
import app.navigation.AppNavigator
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithPresenter
import dagger.Module
import dagger.Provides

@Module
internal class ZenithAuthModule {

    @Provides
    internal fun provideZenithAuthPresenter(
        navigator: AppNavigator,
        calnovoAnalyticsRepository: AnalyticsRepository
    ): ZenithPresenter =
        ZenithAuthViewAdapter(navigator, calnovoAnalyticsRepository)
}
