package app.interactor.auth

import app.catalog.dto.User

/**
 * Runs the work that follows a sign-in for the given user and sign-in type.
 */
interface SignInDecorator {
    suspend fun decorateSignIn(user: User, signInType: String)
}
