/*
 * Completes an external sign-in by storing identifiers from the auth response in the user manager,
 * logging in to a callback URL when one is present, and then handing a minimal user to the shared
 * sign-in decorator. The steps run in sequence inside one suspend call, so an exception from the
 * callback login stops the decoration step.
 */
package app.domain.interactor

import app.catalog.dto.ExternalAuthResponseDto
import app.catalog.dto.User
import e.i.d.i.config.resources.ResourcesRepository
import app.entitlement.repository.UserApi
import e.i.b.d.a.identifier.PassThroughIdFormatter
import app.interactor.auth.SignInDecorator
import app.user.repository.UserManagerRepository
import com.audiencemedia.app501.R

class FHSignInInteractorImpl(
    private val authenticationRepository: UserApi,
    private val userManagerRepository: UserManagerRepository,
    private val commonSignInInteractor: SignInDecorator,
    private val resourcesRepository: ResourcesRepository,
    private val fhRemoteIdFormatter: PassThroughIdFormatter,
    private val signInType: String
) : SignInHandler {

    override suspend fun handleSignIn(response: ExternalAuthResponseDto) {
        userManagerRepository.setLanguage(fhRemoteIdFormatter.format(response.remoteIdentifier))
        userManagerRepository.setExternalAppId(response.externalAppId)
        userManagerRepository.setExternalHandler(response.externalHandler)
        // With a null callback no login request is made and the flow goes straight to building the
        // user.
        response.callback?.also { callback ->
            val host = resourcesRepository.getString(R.string.zenith_host)
            // Drop a leading slash before appending the callback path to the host
            val path = if (callback.startsWith("/")) callback.removeRange(0..0) else callback
            authenticationRepository.loginFhSync(host + path)
        }
        val user = User()
        // The user carries only the numeric id and a single-space email; signInType from the
        // constructor is passed to the decorator unchanged.
        user.id = response.userId.toLong()
        user.email = " "
        commonSignInInteractor.decorateSignIn(user, signInType)
    }

}
