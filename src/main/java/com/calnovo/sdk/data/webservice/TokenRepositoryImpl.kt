/*
 * Keeps the API token both in memory and in UserRepository fields. On the first read, getApiToken
 * builds the in-memory token from the stored fields. putTokenData updates both copies at once, and
 * requestApiToken asks OauthApi for a new token using the configured client id and secret.
 */
package com.calnovo.sdk.data.webservice

import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.data.webservice.model.TokenDto
import com.calnovo.sdk.domain.repository.UserRepository

internal class TokenRepositoryImpl(
    private val userRepository: UserRepository,
    private val calnovoApiConfiguration: CalnovoApiConfiguration
) : TokenRepository {
    /**
     * Stays null until a non-empty stored access token is read or putTokenData runs.
     */
    private var currentToken: ApiToken? = null

    override fun getApiToken(): ApiToken? {
        if (currentToken == null) {
            // An empty stored access token counts as no token, so null is returned and the fields
            // are read again on the next call.
            userRepository.accessToken.ifEmpty { null }?.let { accessToken ->
                val tokenType = userRepository.tokenType
                val tokenExpiresAt = userRepository.tokenExpiresAt
                currentToken = ApiToken(accessToken, tokenType, tokenExpiresAt)
            }
        }
        return currentToken
    }

    override fun putTokenData(accessToken: String, tokenType: String, tokenExpiresAt: Long) {
        userRepository.apply {
            this.accessToken = accessToken
            this.tokenType = tokenType
            this.tokenExpiresAt = tokenExpiresAt
        }
        currentToken = ApiToken(accessToken, tokenType, tokenExpiresAt)
    }

    /**
     * Uses the client_credentials grant and stores nothing; callers must pass the result to
     * putTokenData.
     */
    override suspend fun requestApiToken(oauthApi: OauthApi): TokenDto {
        return oauthApi.clientToken(
            clientId = calnovoApiConfiguration.clientId,
            clientSecret = calnovoApiConfiguration.clientSecret,
            grantType = "client_credentials"
        )
    }
}
