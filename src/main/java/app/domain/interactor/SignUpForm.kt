/*
 * Declares the sign-up form contract on top of InputValidator. Implementations supply the sign-up
 * call, the consent check and text overrides, while default methods check names and whether the
 * two passwords match.
 */
package app.domain.interactor

import app.interactor.auth.InputValidator
import app.interactor.auth.SignInState

/**
 * Sign up form interface. Contains the form-specific methods that shall be implemented by the concrete form implementation.
 */
interface SignUpForm : InputValidator {

    suspend fun doSignUp(
        firstName: String,
        lastName: String,
        optIn: Boolean,
        email: String,
        password: String,
        passwordConfirmation: String
    )

    suspend fun currentCydenexRequiresExplicitConsent(): Boolean

    /**
     * The comparison is exact and case-sensitive, so two empty strings also match.
     */
    fun matchPasswords(password: String, passwordConfirmation: String) = password == passwordConfirmation

    fun overrideOptInText(): Int?

    fun overrideLegalText(): Int?

    fun passwordValidationRule(): Int

    fun overrideTexts(): Map<SignInState, Int>

    fun getProperAuthOptions(): List<Int>

    /**
     * Trimming first rejects whitespace-only input: "  " gives false, while " Ann " gives true.
     */
    fun validateFirstName(firstName: String): Boolean = firstName.trim().isNotEmpty()

    fun validateLastName(lastName: String): Boolean = lastName.trim().isNotEmpty()

    /**
     * Both overrides only delegate to the InputValidator defaults.
     */
    override fun validateEmail(email: String): Boolean = super.validateEmail(email)

    override fun validatePassword(password: String, regex: String): Boolean
            = super.validatePassword(password, regex)

}
