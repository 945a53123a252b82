/*
 * Completes a suspended identification when the task succeeds. The code "und" resumes with the
 * manager's firstLocale. Any other code goes through ownLocaleForCode, and a null result resumes
 * the continuation with a new Exception instead of a locale. A null code makes the !! throw.
 */
package com.calnovo.sdk.utils

import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import java.util.Locale

internal class LanguageSuccessListener(private val continuation: Continuation<Locale?>,
                                       private val manager: LanguageIdentifierManager,
                                       private val textToCheck: String) : OnSuccessListener<String> {
  override fun onSuccess(languageCode: String?) {
    if (languageCode == "und") { // Undetermined language code.
      continuation.resume(manager.firstLocale)
    } else {
      val locale = manager.ownLocaleForCode(languageCode!!)
      locale?.let { continuation.resume(locale) } ?: continuation.resumeWithException(Exception())
    }
  }
}
