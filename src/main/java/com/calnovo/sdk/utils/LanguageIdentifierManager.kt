/*
 * Finds the language of a text with Firebase language identification and maps the result to one of
 * the device's configured locales. identifyLanguage suspends until the success or failure listener
 * resumes its continuation, and the success path calls back into ownLocaleForCode and firstLocale.
 * Without a FirebaseNaturalLanguage instance, the call resumes at once with firstLocale.
 */
package com.calnovo.sdk.utils

import android.content.Context
import android.os.Build
import app.context.AppContextHelper
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LanguageIdentifierManager(context: Context,
                                private val firebaseNaturalLanguage: FirebaseNaturalLanguage? = null) : AppContextHelper(context) {

  /**
   * Computed once, on first use, so later configuration changes are not seen.
   */
  internal val firstLocale: Locale? by lazy(FirstLocaleProvider(context))

  internal fun ownLocaleForCode(languageCode: String): Locale? {
    var currentLocale = Locale.forLanguageTag(languageCode)
    val ownLocales = arrayListOf<Locale>()

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      for (i in 0 until context!!.resources.configuration.locales.size()) {
        ownLocales.add(context!!.resources.configuration.locales.get(i))
      }
    } else {
      @Suppress("DEPRECATION")
      ownLocales.add(context!!.resources.configuration.locale)
    }

    // A device locale wins if its full tag, its language or its three-letter language matches. For
    // example, code "en" with device locales de-DE and en-GB gives en-GB; with no match, the
    // locale parsed from the code is kept.
    currentLocale = ownLocales.find { ownLocale ->
      ownLocale.run {
        toLanguageTag() == currentLocale.toLanguageTag()
            || language == currentLocale.language
            || isO3Language == currentLocale.isO3Language
      }
    } ?: currentLocale

    // A tag of "und" becomes null.
    currentLocale = currentLocale.takeIf { currentLocale.toLanguageTag() != "und" }

    return currentLocale
  }

  suspend fun identifyLanguage(textToCheck: String): Locale? =
      suspendCoroutine { continuation ->
        firebaseNaturalLanguage?.let {
          it.getLanguageIdentification()
              .identifyLanguage(textToCheck)
              .apply {
                addOnSuccessListener(LanguageSuccessListener(continuation, this@LanguageIdentifierManager, textToCheck))
                addOnFailureListener(LanguageFailureListener(continuation, this@LanguageIdentifierManager, textToCheck))
              }
        } ?: continuation.resume(firstLocale)
      }
}
