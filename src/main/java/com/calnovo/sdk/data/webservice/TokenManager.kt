/*
 * Hands out an API token, fetching and storing a new one through TokenRepository when the cached
 * token is missing or expired.
 */
package com.calnovo.sdk.data.webservice

import javax.inject.Inject
import kotlinx.coroutines.runBlocking

internal class TokenManager @Inject constructor(
    private val tokenRepository: TokenRepository
) {
    /**
     * runBlocking blocks the calling thread until the token request and store finish, so
     * getApiToken can stay non-suspending; for example, expireIn 3600 gives an expiry 3,600,000 ms
     * from now.
     */
    private fun updateToken(oauthApi: OauthApi) {
        runBlocking {
            val tokenDto = tokenRepository.requestApiToken(oauthApi)
            tokenRepository.putTokenData(
                accessToken = tokenDto.accessToken,
                tokenType = tokenDto.type,
                tokenExpiresAt = System.currentTimeMillis() + (tokenDto.expireIn * 1000)
            )
        }
    }

    fun getApiToken(oauthApi: OauthApi): ApiToken? {
        var token = tokenRepository.getApiToken()
        if (token == null || token.hasExpired()) {
            updateToken(oauthApi)
            // The token is read back from the repository after the refresh instead of being built
            // here.
            token = tokenRepository.getApiToken()
        }
        return token
    }
}
