/*
 * Binds GigyaAuthPresenter to an AuthenticationNavigationPresenter built from the injected
 * navigator and analytics repository, so callers depend only on the interface type. The binding
 * has no scope, so each injection creates a new presenter.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.authentication.presenter.AuthenticationNavigationPresenter
import app.navigation.AppNavigator
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaAuthPresenter
import dagger.Module
import dagger.Provides

@Module
internal class GigyaAuthModule {

    @Provides
    internal fun provideGigyaAuthPresenter(
        navigator: AppNavigator,
        calnovoAnalyticsRepository: AnalyticsRepository
    ): GigyaAuthPresenter =
        AuthenticationNavigationPresenter(navigator, calnovoAnalyticsRepository)
}
