/*
 * Looks up a definition for a phrase by building an ordered list of candidate lookups and trying
 * them one at a time until a page with a non-empty extract comes back. Each shorter tail of the
 * word list is queried against Wikipedia in three spellings, and the first word is queried against
 * Wiktionary last. Each candidate is fetched through WikiResourceManager, then fetchFromServer
 * reads the JSON reply and flags disambiguation pages from their templates. If nothing matches,
 * the result carries only the joined title.
 */
package com.calnovo.sdk.wiki.domain.interactor

import app.util.forEach
import com.calnovo.common.domain.exception.CalnovoErrorType.InternalError
import com.calnovo.common.domain.exception.CalnovoErrorType.NetworkError
import com.calnovo.sdk.wiki.domain.model.WikiDefinition
import kotlinx.coroutines.delay
import org.json.JSONException
import org.json.JSONObject
import java.net.UnknownHostException
import java.util.Locale

/**
 * Milliseconds that getDefinition waits before raising NetworkError after a host lookup failure.
 */
private const val NETWORK_ERROR_TIMEOUT = 500L

/** WikiInteractor implementation. */
class WikiInteractorImpl(private val resourceManager: WikiResourceManager) : WikiInteractor {

    data class WikiDto(
            val title: String,
            val query: String,
            val language: Locale,
            val source: SourceType
    )

    enum class SourceType {
        WIKIPEDIA, WIKTIONARY
    }

    /**
     * Reads only the first entry under query.pages, and returns null when pages is absent, that
     * entry is missing, or its extract is empty. A page without an "extract" field makes getString
     * throw, and getDefinition reports that as InternalError.
     */
    private fun fetchFromServer(dto: WikiDto): WikiDefinition? {
        val data = resourceManager.getDefinition(dto.query, dto.language, dto.source)
        val query = data.getJSONObject("query")
        if (!query.isNull("pages")) {
            val pages = query.getJSONObject("pages")
            val keys = pages.names()
            // A "-1" key means the page does not exist
            if (keys != null && keys.length() > 0 && keys[0] as String != "-1") {
                val key = keys[0] as String
                val page = pages.getJSONObject(key)
                val description = page.getString("extract")
                var isAmbiguous = false

                // A page without a templates array throws JSONException here, which is swallowed
                // so the page is still returned as not ambiguous.
                try {
                    val templates = page.getJSONArray("templates")
                    templates.forEach { template: JSONObject ->
                        if (!isAmbiguous) {
                            val templateTitle = template.getString("title")
                            isAmbiguous = templateTitle.contains(
                                    "disambiguation",
                                    ignoreCase = true
                            )
                        }
                    }
                } catch (ignored: JSONException) {
                }

                if (description.isNotEmpty()) {
                    return WikiDefinition(
                            title = dto.title,
                            definition = description,
                            url = resourceManager.getUserUrl(
                                    dto.query,
                                    dto.language,
                                    dto.source
                            ),
                            isDisambiguation = isAmbiguous,
                            source = dto.source
                    )
                }
            }
        }
        return null
    }

    /**
     * Retrieves a wiki definition for the word.
     * @param words word components.
     * @param locale language locale, or null for the device's.
     * @return the first definition found, or a definition holding only a title.
     */
    override suspend fun getDefinition(words: List<String>, locale: Locale?): WikiDefinition? {
        // Without an identified article language the device's language is used.
        val language = locale ?: Locale.getDefault()
        // With no words there is nothing to query, so a title-only definition is returned at once.
        if (words.isEmpty()) {
            return WikiDefinition(title = words.joinToString(" "))
        } else {
            var vals = words
            val last = vals.first()

            val dtos = mutableListOf<WikiDto>()
            // Drops the first word on each pass. For ["New","York","City"], the Wikipedia queries
            // are New_York_City, new_york_city (trimmed words), and new_york_city again, then the
            // same three for York_City, then for City. That gives nine Wikipedia candidates before
            // the Wiktionary one.
            while (vals.isNotEmpty()) {
                val underscoredTitle = vals.joinToString("_")
                val underscoredQuery = vals.joinToString(separator = " ") {
                    it.toLowerCase().trim()
                }.replace(" ", "_")
                val title = vals.joinToString(separator = " ")

                dtos.add(WikiDto(
                        title,
                        underscoredTitle,
                        language,
                        SourceType.WIKIPEDIA
                ))
                dtos.add(WikiDto(
                        title,
                        underscoredQuery,
                        language,
                        SourceType.WIKIPEDIA
                ))
                dtos.add(WikiDto(
                        title,
                        underscoredTitle.toLowerCase(),
                        language,
                        SourceType.WIKIPEDIA
                ))
                vals = vals.drop(1)
            }

            // Tried after every Wikipedia candidate, using the first requested word lower-cased by
            // the rules of the query language.
            dtos.add(
                    WikiDto(
                            last,
                            last.toLowerCase(language),
                            language,
                            SourceType.WIKTIONARY
                    )
            )

            // Runs the candidates one at a time in list order. Because forEach is inline, return
            // here leaves getDefinition with the first match.
            dtos.forEach {
                try {
                    val definition = fetchFromServer(it)
                    if (definition?.definition != null) {
                        return definition
                    }
                } catch (e: UnknownHostException) {
                    delay(NETWORK_ERROR_TIMEOUT)
                    throw NetworkError()
                } catch (e: Exception) {
                    throw InternalError()
                }
            }

            // By this point vals has been emptied by the loop, so the fallback title is built from
            // the requested words.
            return WikiDefinition(title = words.joinToString(separator = " "))
        }
    }
}
