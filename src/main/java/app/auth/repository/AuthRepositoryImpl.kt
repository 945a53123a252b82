package app.auth.repository

import app.dto.NotificationPreferencesRequestDto
import app.dto.PreferencesDto
import com.calnovo.baseapplication.common.data.webservice.configuration.api.AuthenticationApi
import com.calnovo.common.data.webservice.model.validate
import com.calnovo.common.data.webservice.safeApiCall

/**
 * Every call sends the projectId given here, except setUserPreferences, which takes its own.
 */
class AuthRepositoryImpl(private val authenticationApiInterface: AuthenticationApi, private val projectId: Int) :
    AuthRepository {

    /**
     * Each call runs inside safeApiCall and its response passes through validate before it is
     * returned.
     */
    override suspend fun getNotificationPreferences(userId: Long) = safeApiCall {
        authenticationApiInterface.getNotificationPreferences(projectId, userId).validate()
    }

    override suspend fun getZenithAccountId(googleEmail: String) = safeApiCall {
        authenticationApiInterface.getZenithAccountId(googleEmail).validate()
    }

    override suspend fun setNotificationPreferences(
        userId: Long,
        notificationPreferencesRequestDto: NotificationPreferencesRequestDto
    ) = safeApiCall {
        authenticationApiInterface.setNotificationPreferences(
            projectId,
            userId,
            notificationPreferencesRequestDto
        ).validate()
    }

    /**
     * This projectId parameter shadows the constructor property, so the caller's value is sent,
     * not the one this repository was built with.
     */
    override suspend fun setUserPreferences(
        projectId: Int,
        userId: Long,
        preferencesDto: PreferencesDto
    ) = safeApiCall {
        authenticationApiInterface.setUserPreferences(
            projectId,
            userId,
            preferencesDto
        ).validate()
    }
}
