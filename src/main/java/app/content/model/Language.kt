/*
 * Value-compared holder for a single language code string.
 */
package app.content.model

data class Language(
        val code: String
)
