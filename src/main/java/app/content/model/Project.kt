/*
 * Immutable holder of a project's ids, type, names, catalog, and currency, locale and language
 * codes.
 */
package app.content.model

class Project(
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
