/*
 * Declares a suspending sign-in that uses email and password credentials.
 */
package app.domain.interactor

interface SignInComposedInteractor {
    suspend fun signIn(mEmail: String, mPassword: String)
}
