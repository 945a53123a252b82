/*
 * Serves notification preferences for the signed-in user. The two email flags come straight from
 * configuration, while reads and writes go through the user API keyed by the user id that the user
 * manager supplies on each call, so they target whichever user is current at that moment.
 * Analytics actions are forwarded to the analytics repository.
 */
package app.domain.interactor

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.config.model.ConfigurationRepository
import app.dto.NotificationPreferencesDto
import app.dto.NotificationPreferencesRequestDto
import app.entitlement.repository.UserApi
import app.user.repository.UserManagerRepository

class AuthNotificationPreferencesInteractor(
    private val userManagerRepository: UserManagerRepository,
    private val authenticationApiRepository: UserApi,
    private val analyticsRepository: AnalyticsRepository,
    private val configurationRepository: ConfigurationRepository
) : NotificationPreferencesRepository {

    /**
     * A getter, not a stored value, so the configuration is read again on every access.
     */
    override val hasDeliveryEmailNotification: Boolean get() {
        return configurationRepository.allowsDeliveryEmails()
    }

    override val hasMarketingEmailNotification: Boolean get() {
        return configurationRepository.allowsMarketingEmails()
    }

    override suspend fun getNotificationPreferences(): NotificationPreferencesDto {
        return authenticationApiRepository.getNotificationPreferences(userManagerRepository.getUserId())
    }

    override suspend fun setNotificationPreferences(settings: NotificationPreferencesRequestDto) {
        authenticationApiRepository.setNotificationPreferences(userManagerRepository.getUserId(), settings)
    }

    override fun trackAnalyticsAction(actionResId: Int, analyticsParams: SparseArray<String>?) {
        // A null params array selects the one-argument trackAction overload instead of passing
        // null on.
        if (analyticsParams == null)
            analyticsRepository.trackAction(actionResId)
        else
            analyticsRepository.trackAction(actionResId, analyticsParams)
    }
}
