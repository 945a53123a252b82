/*
 * Reports sign-in, sign-up and conditions-link events to the AnalyticsRepository. The sign-in and
 * sign-up methods build a SparseArray of properties, keyed by string resource ids, from the user
 * repository and the source screen, and report it as a click.
 */
package app.domain.interactor

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.user.repository.UserManagerRepository
import com.audiencemedia.app501.R

class AuthAnalyticsTracker2(
    private val userManagerRepository: UserManagerRepository,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
) : AuthAnalyticsTracker {
    /**
     * Passes the action id and property map through unchanged, even when the map is null; unlike
     * the two methods below, it reports an action rather than a click.
     */
    override fun trackClickOnConditionsLink(actionId: Int, modulePropertiesMap: SparseArray<String>?) {
        calnovoAnalyticsRepository.trackAction(actionId, modulePropertiesMap)
    }

    override fun trackSignInAction(sourceScreen: String) {
        // Capacity 2 matches the two properties put into the map below.
        val modulePropertiesMap = SparseArray<String>(2)
        modulePropertiesMap.put(R.string.an_param_sign_in_type, userManagerRepository.getSignInType())
        modulePropertiesMap.put(R.string.zsdk_an_param_sourcescreen, sourceScreen)
        calnovoAnalyticsRepository.trackClick(R.string.an_action_sign_in, modulePropertiesMap)
    }

    override fun trackSignUpAction(sourceScreen: String) {
        val modulePropertiesMap = SparseArray<String>(2)
        modulePropertiesMap.put(R.string.an_param_sign_in_type, userManagerRepository.getUserCountry())
        modulePropertiesMap.put(R.string.zsdk_an_param_sourcescreen, sourceScreen)
        calnovoAnalyticsRepository.trackClick(R.string.an_action_sign_up, modulePropertiesMap)
    }
}
