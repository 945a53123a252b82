/*
 * Declares Retrofit endpoints for sign-in, password, user lookup, device registration, preferences
 * and sync calls. Each suspend method performs one HTTP request when called and returns the parsed
 * body, mostly wrapped in ZenithResponseDto. Methods typed Response<Any> return the raw Retrofit
 * response instead, so the caller reads the status code itself and a non-2xx reply does not raise
 * an HttpException. Paths beginning with a slash resolve from the host root and ignore any path
 * segment on the base URL.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.catalog.dto.DeviceDto
import app.catalog.dto.RemoteUserDto
import app.catalog.dto.User
import app.dto.Auth0SignInRequestDto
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
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface AuthenticationApi {

    /**
     * Shares its name with the signIn taking SignInRequestDto; Kotlin picks the overload by body
     * type, and that decides between remote_authentication and authentication.
     */
    @POST("/identity/v2/remote_authentication")
    suspend fun signIn(@Body request: Auth0SignInRequestDto): ZenithResponseDto<User>

    @PUT("/identity/v2/users/change_password")
    suspend fun changePassword(@Body request: ChangePasswordRequestDto): ZenithResponseDto<User>

    @POST("/identity/v2/social_logins")
    suspend fun socialLogin(@Body handlerRequest: HandlerRequest): ZenithResponseDto<User>

    /**
     * The email fills the remote-identifier segment, and Retrofit URL-encodes it because encoded
     * defaults to false.
     */
    @GET("/identity/v2/directories/{directoryId}/remote_users/{remote-identifier}")
    suspend fun validateRemoteUser(
        @Path("directoryId") directoryId: Int,
        @Path("remote-identifier") userEmail: String,
    ): ZenithResponseDto<RemoteUserDto>

    /**
     * The caller passes a full or relative URL, which replaces the base URL path for this call
     * only.
     */
    @GET
    suspend fun getRemoteSyncCallbackResponse(@Url endPoint: String): Response<Any>

    @POST("/identity/v2/merged_users")
    suspend fun mergeUsers(@Body request: MergeUserRequestDto): Response<Any>

    @GET("/identity/v2/users/{user_id}")
    suspend fun userInfo(@Path("user_id") calnovoUserId: Long): ZenithResponseDto<User>

    @POST("/identity/v2/password_reset_tokens")
    suspend fun forgotPassword(@Body request: ProjectEmail): ZenithResponseDto<Any>

    @POST("/identity/v2/authentication")
    suspend fun signIn(@Body request: SignInRequestDto): ZenithResponseDto<User>

    @GET("/identity/v2/devices")
    suspend fun getZenithAccountId(@Query("udid") udid: String): ZenithResponseDto<List<DeviceDto>>

    @POST("/identity/v2/devices")
    suspend fun createZenithAccountId(@Body request: CreateDeviceRequestDto): ZenithResponseDto<DeviceDto>

    /**
     * Retrofit binds path values by name, so listing project before user here need not match their
     * order in the URL.
     */
    @GET("/identity/v2/preferences/{user_id}/projects/{project_id}")
    suspend fun getNotificationPreferences(@Path("project_id") projectId: Int, @Path("user_id") userId: Long): ZenithResponseDto<NotificationPreferencesDto>

    @PUT("/identity/v2/preferences/{user_id}/projects/{project_id}")
    suspend fun setNotificationPreferences(@Path("project_id") projectId: Int, @Path("user_id") userId: Long, @Body body: NotificationPreferencesRequestDto): ZenithResponseDto<Any>

    /**
     * Without a leading slash this path resolves relative to the base URL's path, unlike the
     * identity paths.
     */
    @POST("whitewalker/v2/trigger")
    suspend fun callSyncTrigger(@Body body: ExternalSyncDto): Response<Any>

    /**
     * Uses the same PUT URL as setNotificationPreferences; only the serialized body type differs.
     */
    @PUT("/identity/v2/preferences/{user_id}/projects/{project_id}")
    suspend fun setUserPreferences(@Path("project_id") projectId: Int, @Path("user_id") userId: Long, @Body body: PreferencesDto): ZenithResponseDto<Any>
}
