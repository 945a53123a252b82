/*
 * Declares suspending user and profile calls: password and social sign-in, profile lookup,
 * notification and user preferences, a sync trigger, Zenith account lookup and creation, user
 * merging, and password reset and change. Only userInfo and setUserPreferences declare
 * CalnovoException through @Throws.
 */
package app.entitlement.repository

import app.catalog.dto.DeviceDto
import app.catalog.dto.RemoteUserDto
import app.catalog.dto.User
import app.dto.NotificationPreferencesDto
import app.dto.NotificationPreferencesRequestDto
import com.calnovo.common.domain.exception.CalnovoException
import retrofit2.Response

/**
 * Тонкий контракт для user/profile endpoints.
 */
interface UserApi {
    suspend fun signIn(login: String, password: String): User
    suspend fun socialLogin(idpType: Int, socialToken: String): User
    suspend fun remoteUserId(idpType: Int, socialToken: String): RemoteUserDto
    /**
     * Declared to throw CalnovoException so Java callers must handle it; the other methods declare
     * nothing.
     */
    @Throws(CalnovoException::class)
    suspend fun userInfo(userId: Long): User
    suspend fun setNotificationPreferences(userId: Long, request: NotificationPreferencesRequestDto): Any
    suspend fun getNotificationPreferences(userId: Long): NotificationPreferencesDto
    /**
     * Returns the raw Retrofit Response rather than a parsed body, so callers can inspect the
     * status code themselves.
     */
    suspend fun callSyncTrigger(zuid: String, subscriptionId: String, osVersion: String, cydenexCode: String): Response<Any>
    suspend fun loginFhSync(creds: String)
    /**
     * Lookup returns a list of DeviceDto, while creation below returns a single one.
     */
    suspend fun getZenithAccountId(email: String): List<DeviceDto>
    suspend fun createZenithAccountId(email: String): DeviceDto
    suspend fun mergeUsers(srcUserID: Long, tgtUserId: Long, idpType: Int)
    suspend fun forgotPassword(email: String)
    suspend fun changePassword(email: String, oldPassword: String, newPassword: String): User
    @Throws(CalnovoException::class)
    suspend fun setUserPreferences(idpType: Int, userId: Long, androidId: String): Any
}
