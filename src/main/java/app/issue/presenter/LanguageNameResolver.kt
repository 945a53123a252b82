/*
 * Gives the display name of the first available locale whose language matches the code, or null.
 */
package app.issue.presenter

import java.util.Locale

internal object LanguageNameResolver : (String) -> String? {
    
    override fun invoke(languageCode: String): String? = Locale.getAvailableLocales()
            .firstOrNull { it.language == languageCode }
            ?.displayLanguage
            
}
