/*
 * Stateless checks: emails are trimmed before matching, length limits are inclusive, and regex
 * checks must match the whole text.
 */
package app.domain.interactor

import android.util.Patterns

/**
 * Checks on the text typed into the authentication forms.
 */
object GigyaTextKeys {

    fun validateEmail(email: String): Boolean =
        email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    fun validateStringLength(text: String, maxLength: Int): Boolean = text.length <= maxLength

    fun validateRegex(text: String, regex: String): Boolean = Regex(regex).matches(text)
}
