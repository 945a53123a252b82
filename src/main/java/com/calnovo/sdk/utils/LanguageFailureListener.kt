/*
 * Ends a suspended language identification when the task fails, by resuming the waiting
 * continuation with a new Exception that does not carry the task's own exception.
 */
package com.calnovo.sdk.utils

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import java.util.Locale

internal class LanguageFailureListener(private val continuation: Continuation<Locale?>,
                                       private val manager: LanguageIdentifierManager,
                                       private val textToCheck: String) : OnFailureListener {
  override fun onFailure(exception: Exception) {
    continuation.resumeWithException(Exception())
  }
}
