/*
 * Extends input validation with email-password sign-in, per-state Int overrides and the available
 * auth options.
 */
package app.domain.interactor

import app.interactor.auth.InputValidator
import app.interactor.auth.SignInState

interface SignInInteractor : InputValidator {
    suspend fun signIn(email: String, password: String)
    fun overrideTexts(): Map<SignInState, Int>
    fun getProperAuthOptions(): List<Int>
}
