package app.domain.interactor

import app.interactor.auth.InputValidator
import app.interactor.auth.SignInState

/**
 * All implementations of password forgotten should be implemented from this domain interface.
 */
interface PasswordRecovery : InputValidator {
    /**
     * Suspends until the recovery request finishes.
     */
    suspend fun forgotPassword(email: String)

    /**
     * Keeps the email check inherited from InputValidator.
     */
    override fun validateEmail(email: String): Boolean = super.validateEmail(email)

    fun overrideTexts(): Map<SignInState, Int>

    fun getProperAuthOptions(): List<Int>

    /**
     * A null result means no custom success message.
     */
    fun overridePasswordSuccessMessage(): Int? = null
}
