/*
 * Forwards Gigya sign-in and sign-up requests to the app navigator, passing along the source
 * screen, and reports analytics actions tagged with that source screen.
 */
package app.authentication.presenter

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.navigation.AppNavigator
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaAuthPresenter

class AuthenticationNavigationPresenter(private val navigator: AppNavigator,
                                        private val calnovoAnalyticsRepository: AnalyticsRepository) : GigyaAuthPresenter {
    override fun signInGigya(paramSourceScreen: String) {
        navigator.navigateToGigyaSignInFormForResult(paramSourceScreen)
    }

    override fun signUpGigya(paramSourceScreen: String) {
        navigator.navigateToGigyaSignUpForResult(paramSourceScreen,
                true)
    }

    /**
     * Builds a one-entry SparseArray keyed by the source-screen string resource id and passes it
     * with the event id to trackAction, so the function returns whatever trackAction returns.
     */
    override fun trackEvent(eventId: Int, paramSourceScreen: String) = SparseArray<String>().apply {
        put(R.string.an_param_source_screen, paramSourceScreen)
    }.let {
        calnovoAnalyticsRepository.trackAction(eventId, it)
    }
}
