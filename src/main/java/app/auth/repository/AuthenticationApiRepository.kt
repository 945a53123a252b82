package app.auth.repository

import app.catalog.dto.User
import app.dto.Auth0SignInRequestDto
import app.dto.AuthHandlerInput
import app.network.zenith.ZenithApiClient
import app.entitlement.repository.SignInApi
import com.calnovo.baseapplication.common.data.webservice.configuration.api.AuthenticationApi
import com.calnovo.common.data.webservice.model.validate

/**
 * Sign in implementation to manage all sign in feature with our own backend service.
 */
class AuthenticationApiRepository(retrofitAdapter: ZenithApiClient) : SignInApi {

    private var authenticationApiInterface: AuthenticationApi =
        retrofitAdapter.retrofitZenith.create(AuthenticationApi::class.java)

    /**
     * Sign in to our own api using the tokenId obtained from the principal authentication provider
     */
    override suspend fun signIn(
        projectId: Int,
        applicationId: Int,
        cydenexId: Int,
        tokenId: String
    ): User = authenticationApiInterface.signIn(
        Auth0SignInRequestDto().apply {
            this.projectId = projectId
            this.applicationId = applicationId
            this.cydenexId = cydenexId
            // The provider token travels as a single key/value handler input under the fixed key
            // "accessToken".
            this.handlerInput = arrayOf(AuthHandlerInput().apply {
                this.key = "accessToken"
                this.value = tokenId
            })
        }
    ).validate()
}
