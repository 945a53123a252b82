/*
 * Serves as the Auth0 sign-in presenter. signInAuth0 only asks the interactor to open the Auth0
 * screen, and trackEvent forwards an analytics action.
 */
package app.authentication.presenter

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.domain.interactor.AuthenticationFlow
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0Presenter

/**
 * Opens the Auth0 authentication screen and tracks analytics events for the Auth0 sign-in view.
 */
class Auth0SignInListener(
        private val auth0AuthenticationInteractor: AuthenticationFlow,
        private val calnovoAnalyticsRepository: AnalyticsRepository
) : Auth0Presenter {
    override fun signInAuth0() {
        auth0AuthenticationInteractor.openAuthenticationScreen()
    }

    override fun trackEvent(actionId: Int, paramSourceScreen: String) {
        // Builds a one-entry map keyed by the source-screen parameter's string resource id, so the
        // repository receives the source screen together with the action id.
        SparseArray<String>().run {
            put(R.string.an_param_source_screen, paramSourceScreen)
            calnovoAnalyticsRepository.trackAction(actionId, this)
        }
    }
}
