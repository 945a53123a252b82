/*
 * Implements UserApi by turning each call into a request DTO and sending it to the
 * AuthenticationApi service, which is taken from the ZenithApiClient at construction. Most methods
 * pass the response through validate() to get the result, and the device, preference and
 * notification calls also wrap it in retryIO. The configured projectId and applicationId fill in
 * request fields, so the instance holds no state beyond them and the service handle. Only
 * loginFhSync reads raw status codes, and callSyncTrigger hands the raw Response back to its
 * caller.
 */
package app.auth.repository

import app.catalog.dto.DeviceDto
import app.catalog.dto.RemoteUserDto
import app.catalog.dto.User
import app.coroutine.retryIO
import app.dto.AuthHandlerInput
import app.dto.ChangePasswordRequestDto
import app.dto.CreateDeviceRequestDto
import app.dto.ExternalSyncDto
import app.dto.HandlerRequest
import app.dto.MergeUserRequestDto
import app.dto.NotificationPreferencesDto
import app.dto.NotificationPreferencesRequestDto
import app.dto.PreferencesDto
import app.dto.ProjectEmail
import app.dto.SignInRequestDto
import app.entitlement.repository.UserApi
import app.network.zenith.ZenithApiClient
import com.calnovo.baseapplication.common.data.webservice.configuration.api.AuthenticationApi
import com.calnovo.common.data.webservice.model.validate
import com.calnovo.common.domain.exception.CalnovoException
import kotlinx.coroutines.delay
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Calls that send a project id send the one given here, except setUserPreferences and mergeUsers,
 * which take their own.
 */
class AuthRepositoryImpl(retrofitAdapter: ZenithApiClient, private val projectId: Int, private val applicationId: Int) : UserApi {
    override suspend fun getZenithAccountId(deviceId: String): List<DeviceDto> {
        return retryIO { authenticationApiInterface.getZenithAccountId(deviceId).validate() }
    }

    override suspend fun remoteUserId(userId: Int, accessToken: String): RemoteUserDto {
        // The call is made directly, without the retryIO wrapper used by the device lookup above.
        return authenticationApiInterface.validateRemoteUser(userId, accessToken).validate()
    }

    @Throws(CalnovoException::class)
    override suspend fun setUserPreferences(projectId: Int, userId: Long, preferences: String): Any {
        // The raw preferences string is wrapped in PreferencesDto outside the retryIO block, so it
        // is built once even if the block runs more than once.
        val preferenceDto = PreferencesDto(preferences)
        return retryIO {
            authenticationApiInterface.setUserPreferences(
                projectId,
                userId,
                preferenceDto
            ).validate()
        }
    }

    override suspend fun mergeUsers(mergedToUserId: Long, mergedFromUserId: Long, projectId: Int) {
        val requestDto = MergeUserRequestDto(mergedToUserId, mergedFromUserId, projectId)
        authenticationApiInterface.mergeUsers(requestDto)
    }

    override suspend fun signIn(email: String, password: String): User {
        val signInRequestDto = SignInRequestDto(projectId, email, password)
        return authenticationApiInterface.signIn(signInRequestDto).validate()
    }

    @Throws(CalnovoException::class)
    override suspend fun userInfo(userId: Long): User {
        return authenticationApiInterface.userInfo(userId).validate()
    }

    override suspend fun callSyncTrigger(syncToken: String, externalUniqueId: String, externalId: String, token: String): Response<Any> {
        // The Response is returned without validate(), so checking its status and body is left to
        // the caller.
        return authenticationApiInterface.callSyncTrigger(ExternalSyncDto(syncToken, externalUniqueId, externalId, token))
    }

    override suspend fun loginFhSync(token: String) {
        // Polls the sync callback up to four times, waiting five seconds between attempts
        for (retryCount in 0..3) {
            val response = authenticationApiInterface.getRemoteSyncCallbackResponse(token)
            // Both 200 and 202 end the polling at once. Any other code on all four tries lets the
            // loop finish, and the method then returns normally.
            if (response.code() == 200 || response.code() == 202) {
                return
            } else if (retryCount != 3) {
                delay(5000)
            }
        }
    }

    override suspend fun forgotPassword(email: String) {
        val projectEmail = ProjectEmail(projectId, email)
        authenticationApiInterface.forgotPassword(projectEmail).validate()
    }

    override suspend fun changePassword(email: String, currentPassword: String, newPassword: String): User {
        val changePasswordRequest = ChangePasswordRequestDto(projectId, email, currentPassword, newPassword)
        return authenticationApiInterface.changePassword(changePasswordRequest).validate()
    }

    override suspend fun getNotificationPreferences(userId: Long): NotificationPreferencesDto {
        return retryIO {
            authenticationApiInterface.getNotificationPreferences(projectId, userId).validate()
        }
    }

    override suspend fun setNotificationPreferences(userId: Long, notificationPreferencesRequestDto: NotificationPreferencesRequestDto): Any {
        return retryIO {
            authenticationApiInterface.setNotificationPreferences(
                projectId,
                userId,
                notificationPreferencesRequestDto
            ).validate()
        }
    }

    override suspend fun createZenithAccountId(instanceId: String): DeviceDto {
        // The current time goes into the request as a string built by formatDate.
        val calendar = Calendar.getInstance()
        val now = calendar.time
        val formattedDate = formatDate(now)

        // instanceId fills both the first and fourth fields. The version string and the trailing 1
        // are fixed values.
        val requestDto = CreateDeviceRequestDto(instanceId, formattedDate, "android 12.4.0", instanceId, 1)
        return retryIO { authenticationApiInterface.createZenithAccountId(requestDto).validate() }
    }

    private fun formatDate(date: Date): String {
        // A new SimpleDateFormat is made on each call, so this non-thread-safe class is not shared
        // between coroutines. The Z pattern gives an offset such as +0100 with no colon.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
        return dateFormat.format(date)
    }

    override suspend fun socialLogin(
        cydenexId: Int,
        token: String
    ): User {
        // The token is sent as a single key/value handler input under the key accessToken.
        val authHandlerInput = AuthHandlerInput()
        authHandlerInput.key = "accessToken"
        authHandlerInput.value = token

        val authHandlerInputs: MutableList<AuthHandlerInput> = mutableListOf()
        authHandlerInputs.add(authHandlerInput)

        val handlerRequest = HandlerRequest()
        handlerRequest.projectId = projectId
        handlerRequest.applicationId = applicationId
        handlerRequest.cydenexId = cydenexId
        // The handler name is a fixed string, so this method always asks for the same handler.
        handlerRequest.handler = "facebook_v2.9"
        handlerRequest.handlerInput = authHandlerInputs

        return authenticationApiInterface.socialLogin(handlerRequest).validate()
    }

    /**
     * The service is set during construction even though it is declared last, so it is ready
     * before any method can run.
     */
    private val authenticationApiInterface: AuthenticationApi = retrofitAdapter.authenticationService
}
