/*
 * Serves as the FH partial sign-in presenter. It passes the source screen to the navigator's
 * for-result partial sign-in route and forwards analytics actions.
 */
package app.authentication.presenter

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.navigation.AppNavigator
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FHPartialSignInPresenter

/**
 * Starts the FH partial sign-in flow and tracks analytics events.
 */
class AuthenticationNavigationListener(
        private val navigator: AppNavigator,
        private val calnovoAnalyticsRepository: AnalyticsRepository
) : FHPartialSignInPresenter {

    override fun partialSignInFH(sourceScreen: String) {
        navigator.navigateToFHPartialSignInForResult(sourceScreen)
    }

    override fun trackEvent(actionId: Int, paramSourceScreen: String) {
        // Uses the same single-entry SparseArray keyed by the source-screen resource id as
        // Auth0SignInListener, so both sign-in paths report this parameter the same way.
        SparseArray<String>().run {
            put(R.string.an_param_source_screen, paramSourceScreen)
            calnovoAnalyticsRepository.trackAction(actionId, this)
        }
    }

}
