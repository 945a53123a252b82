/*
 * Declares password checks and the change call; validatePassword's default delegates regex
 * matching to GigyaTextKeys.
 */
package app.domain.interactor

import app.domain.interactor.GigyaTextKeys

interface PasswordInteractor {

    fun passwordValidationRule(): Int

    fun matchPasswords(password: String, passwordConfirmation: String): Boolean

    fun validatePassword(password: String, regex: String) = GigyaTextKeys.validateRegex(password, regex)

    suspend fun changePassword(oldPassword: String, newPassword: String)
}
