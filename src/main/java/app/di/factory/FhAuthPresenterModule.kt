/*
 * Supplies the two presenters for the FH sign-in views: the sign-in presenter also reads the
 * configuration repository, while the partial sign-in one needs only navigation and analytics.
 */
package app.di.factory

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FHPartialSignInPresenter
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FHPresenter
import app.analytics2.AnalyticsRepository
import app.authentication.presenter.AuthenticationNavigationListener
import app.authentication.presenter.FHSignInPresenter
import app.config.model.ConfigurationRepository
import app.navigation.AppNavigator
import dagger.Module
import dagger.Provides

@Module
class FhAuthPresenterModule {

    @Provides
    internal fun provideFHAuthSignInPresenter(
        navigator: AppNavigator,
        configurationRepository: ConfigurationRepository,
        calnovoAnalyticsRepository: AnalyticsRepository
    ): FHPresenter {
        return FHSignInPresenter(navigator, configurationRepository, calnovoAnalyticsRepository)
    }

    /**
     * Dagger binds by the return type FHPartialSignInPresenter, so the method name has no effect
     * on which views receive this instance.
     */
    @Provides
    internal fun provideFHAuthSignUpPresenter(
        navigator: AppNavigator,
        calnovoAnalyticsRepository: AnalyticsRepository
    ): FHPartialSignInPresenter {
        return AuthenticationNavigationListener(navigator, calnovoAnalyticsRepository)
    }

}
