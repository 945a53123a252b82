package com.calnovo.sdk.wiki.domain.interactor

import org.json.JSONObject
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Locale

/**
 * Resource manager for Wikipedia.
 */
class WikiResourceManager {
    /**
     * The host is built from the locale's language code, e.g. Locale("de") with WIKTIONARY gives
     * de.wiktionary.org.
     */
    private fun getApiUrl(encodedUrl: String, language: Locale, type: WikiInteractorImpl.SourceType): URL {
        return URL(
                "https://${language.language}.${when (type) {
                    WikiInteractorImpl.SourceType.WIKIPEDIA -> { "wikipedia"}
                    WikiInteractorImpl.SourceType.WIKTIONARY -> { "wiktionary" }
                }}.org/w/api.php?" +
                        "action=query" +
                        "&prop=extracts|templates|links" +
                        "&format=json" +
                        "&titles=${URLEncoder.encode(encodedUrl, "UTF-8")}"
        )
    }

    /**
     * Gets wikipedia definition for a word.
     *
     * @param query query term.
     * @param language language in which to query.
     * @return raw data from Wikipedia servers
     */
    fun getDefinition(
            query: String,
            language: Locale,
            sourceType: WikiInteractorImpl.SourceType
    ): JSONObject {
        val url = getApiUrl(query, language, sourceType)

        // The response is decoded with the platform default charset, not an explicit one. The read
        // blocks the calling thread, and I/O errors such as UnknownHostException propagate to the
        // caller.
        return JSONObject(url.readBytes().toString(charset = Charset.defaultCharset()))
    }

    /**
     * Gets user accessible URL for a query.
     *
     * @param query wikipedia query term.
     * @param language language in which to populate the template.
     * @return [String] containing user accessible URL.
     */
    fun getUserUrl(query: String, language: Locale, sourceType: WikiInteractorImpl.SourceType) =
            "https://${language.language}.${when (sourceType) {
                WikiInteractorImpl.SourceType.WIKIPEDIA -> { "wikipedia"}
                WikiInteractorImpl.SourceType.WIKTIONARY -> { "wiktionary" }
            }}.org/wiki/${URLEncoder.encode(query, "UTF-8")}"
}
