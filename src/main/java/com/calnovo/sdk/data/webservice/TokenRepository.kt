/*
 * Contract for reading, requesting and storing the API access token.
 */
package com.calnovo.sdk.data.webservice

import com.calnovo.sdk.data.webservice.model.TokenDto

internal interface TokenRepository {
    fun getApiToken(): ApiToken?
    suspend fun requestApiToken(oauthApi: OauthApi): TokenDto
    fun putTokenData(accessToken: String, tokenType: String, tokenExpiresAt: Long)
}
