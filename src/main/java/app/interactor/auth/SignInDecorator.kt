package app.interactor.auth

import app.catalog.dto.User

/**
 * Runs the work that follows a sign-in for the given user and display name.
 */
interface SignInDecorator {
    suspend fun decorateSignIn(user: User, userName: String)
}
