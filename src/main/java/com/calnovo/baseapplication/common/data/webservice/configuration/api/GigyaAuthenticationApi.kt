/*
 * Posts a user identity to the same authentication path as AuthenticationApi's SignInRequestDto
 * overload, returning the wrapped user.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.catalog.dto.User
import app.dto.UserIdentity
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.Body
import retrofit2.http.POST

interface GigyaAuthenticationApi {
    @POST("/identity/v2/authentication")
    suspend fun signIn(@Body request: UserIdentity): ZenithResponseDto<User>
}
