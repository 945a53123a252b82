/*
 * Verifies a user's email through the catalog API and identity through the user API. Each takes a
 * user id and a value and returns the remote user record.
 */
package app.domain.interactor

import app.catalog.dto.RemoteUserDto
import app.entitlement.repository.CatalogApi
import app.entitlement.repository.UserApi

class VerificationInteractorImpl(
    private val newsstandsApiRepository: CatalogApi,
    private val authenticationApiRepository: UserApi
) : IdentityVerificationInteractor {

    override suspend fun verifyEmail(userId: Int, value: String): RemoteUserDto =
        newsstandsApiRepository.validateRegisteredEmail(userId, value)

    override suspend fun verifyIdentity(userId: Int, value: String): RemoteUserDto =
        authenticationApiRepository.remoteUserId(userId, value)
}
