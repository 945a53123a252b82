/*
 * Declares one suspending lookup of a WikiDefinition for words in an optional locale.
 */
package com.calnovo.sdk.wiki.domain.interactor

import com.calnovo.sdk.wiki.domain.model.WikiDefinition
import java.util.Locale

interface WikiInteractor {
  suspend fun getDefinition(words: List<String>, locale: Locale?): WikiDefinition?
}
