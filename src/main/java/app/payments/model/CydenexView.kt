/*
 * Immutable record of integer ids and type, plus non-null names and currency, locale and language
 * codes.
 */
package app.payments.model

data class CydenexView(
    val id: Int,
    val projectId: Int,
    val type: Int,
    val name: String,
    val internalName: String,
    val catalogId: Int,
    val currencyCode: String,
    val localeCode: String,
    val languageCode: String
)
