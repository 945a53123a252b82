/*
 * Declares a suspending sign-in that takes a request code, source and config, plus a call that
 * opens the authentication screen.
 */
package app.domain.interactor

interface AuthenticationFlow {
    suspend fun signIn(signInRequestCode: Int, source: Int, config: String)
    fun openAuthenticationScreen()
}
