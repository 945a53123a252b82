/*
 * Default checks that any implementer inherits, most of them handed to GigyaTextKeys.
 */
package app.interactor.auth

import app.domain.interactor.GigyaTextKeys

/**
 * Interactor to validate inputs
 */
interface InputValidator {

    fun validateEmail(email: String): Boolean =
        GigyaTextKeys.validateEmail(email)

    /**
     * The email length is checked against a fixed bound of 50.
     */
    fun validateEmailLength(email: String): Boolean =
        GigyaTextKeys.validateStringLength(
            email,
            50
        )

    fun validatePassword(password: String, passwordRegEx: String): Boolean =
        GigyaTextKeys.validateRegex(password, passwordRegEx)



    /**
     * Text is trimmed first, so whitespace alone counts as empty: "  " gives false.
     */
    fun validateNotEmpty(text: String): Boolean =
        text.trim().isNotEmpty()
}
