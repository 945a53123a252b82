/*
 * Signs a user in with email and password through the user API. It then hands the response and the
 * configured analytics sign-in type to the shared sign-in decorator. Auth option types come from
 * the authentication configuration, and no texts are overridden.
 */
package app.domain.interactor

import app.coroutine.retryIO
import app.entitlement.repository.UserApi
import app.interactor.auth.SignInDecorator
import app.interactor.auth.SignInState

class ZenithSignInInteractorImpl(
    private val authenticationApiRepository: UserApi,
    private val authenticationConfigurationInteractor: AuthConfig,
    private val commonSignInInteractor: SignInDecorator,
    private val analyticsSignInType: String
) : SignInInteractor {
    override fun getProperAuthOptions(): List<Int> =
        authenticationConfigurationInteractor.getAuthViewTypeSignUpZenith()

    override fun overrideTexts(): Map<SignInState, Int> = emptyMap()

    override suspend fun signIn(email: String, password: String) {
        // The API call and the decoration share one retryIO block, so whatever retryIO re-runs
        // includes both steps.
        retryIO {
            val signInResponse =
                authenticationApiRepository.signIn(
                    email,
                    password
                )
            commonSignInInteractor.decorateSignIn(
                signInResponse,
                analyticsSignInType
            )
        }
    }
}
