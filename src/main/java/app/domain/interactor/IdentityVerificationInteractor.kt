/*
 * Looks up a remote user within a project, either by email or by identity id.
 */
package app.domain.interactor

import app.catalog.dto.RemoteUserDto

interface IdentityVerificationInteractor {
    suspend fun verifyEmail(projectId: Int, email: String): RemoteUserDto

    suspend fun verifyIdentity(projectId: Int, identityId: String): RemoteUserDto
}
