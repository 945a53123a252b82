/*
 * Sends the user to the web login screen with the configured login url, the sign-in button's text
 * resource and the origin screen, and reports analytics actions tagged with that origin; the two
 * calls share no state.
 */
package app.authentication.presenter

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.config.model.ConfigurationRepository
import app.navigation.AppNavigator
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FHPresenter

/**
 * Opens the FH web login at the configured login url and tracks analytics events.
 */
class FHSignInPresenter(
        private val navigator: AppNavigator,
        private val configurationRepository: ConfigurationRepository,
        private val calnovoAnalyticsRepository: AnalyticsRepository
) : FHPresenter {

    override fun signInFH(origin: String) {
        navigator.navigateToFhAuthentication(R.string.fh_sign_in_button, configurationRepository.getLoginUrl(), origin)
    }

    override fun trackEvent(eventResId: Int, origin: String) {
        // The analytics parameters are keyed by string resource id, and the source screen is the
        // only one sent.
        SparseArray<String>().run {
            put(R.string.an_param_source_screen, origin)
            calnovoAnalyticsRepository.trackAction(eventResId, this)
        }
    }
}
