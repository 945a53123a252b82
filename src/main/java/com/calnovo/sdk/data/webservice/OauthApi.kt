/*
 * Form-encoded POST of client id, secret and grant type to the tokens endpoint, returning
 * TokenDto; its oauth segment makes RetrofitAdapter skip auth and logging.
 */
package com.calnovo.sdk.data.webservice

import com.calnovo.sdk.data.webservice.model.TokenDto
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

internal interface OauthApi {

  @FormUrlEncoded
  @POST("/oauth/v2/tokens")
  suspend fun clientToken(
    @Field("client_id") clientId: String,
    @Field("client_secret") clientSecret: String,
    @Field("grant_type") grantType: String
  ): TokenDto
}
