package app.domain.interactor

import android.app.Activity
import app.analytics2.AnalyticsRepository
import app.auth.Authenticator2
import app.entitlement.repository.SignInApi
import app.interactor.auth.SignInDecorator
import app.user.repository.UserManagerRepository

/**
 * Runs the authenticator screen from the given activity, then completes sign-in through the API.
 */
class Auth0AuthenticationInteractorImpl(
    private val activity: Activity,
    private val auth0AuthenticationRepository: Authenticator2,
    private val auth0AuthenticationApiRepository: SignInApi,
    private val commonSignInInteractor: SignInDecorator,
    private val userManagerRepository: UserManagerRepository,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val analyticsSignIn: String
) : AuthenticationFlow {

    override fun openAuthenticationScreen() {
        auth0AuthenticationRepository.authenticate(activity)
    }

    /**
     * Signs in with the user's cydenex id, applies the shared sign-in handling with the
     * analyticsSignIn label, and only then records challengeId as the remote analytics identifier.
     * If any earlier step throws, nothing is tracked.
     */
    override suspend fun signIn(signInProviderId: Int, tfLevel: Int, challengeId: String) {
        val cydenexId = userManagerRepository.getCydenexId()
        val user = auth0AuthenticationApiRepository.signIn(signInProviderId, tfLevel, cydenexId, challengeId)
        commonSignInInteractor.decorateSignIn(user, analyticsSignIn)
        calnovoAnalyticsRepository.trackRemoteIdentifier(challengeId)
    }
}
