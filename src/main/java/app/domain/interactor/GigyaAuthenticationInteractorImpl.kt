package app.domain.interactor

import app.catalog.dto.User
import app.entitlement.repository.ExtendedSignInApi

class GigyaAuthenticationInteractorImpl(
    private var authenticationApiRepository: ExtendedSignInApi
) : SignupService {

    /**
     * Sign-up goes through signIn with three empty trailing arguments, and the returned user has
     * its first and last names cleared. Callers pass (uid, timestamp, signature); the repository
     * takes (uid, signature, timestamp).
     */
    override suspend fun signup(email: String, authToken: String, provider: String): User =
        authenticationApiRepository.signIn(email, provider, authToken, "", "", "").apply {
            firstName = ""
            lastName = ""
        }
}
