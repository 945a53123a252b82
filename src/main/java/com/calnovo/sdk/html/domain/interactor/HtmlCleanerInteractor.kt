/*
 * Turns HTML into plain text and splits plain text into paragraphs; the default method chains both
 * steps.
 */
package com.calnovo.sdk.html.domain.interactor

interface HtmlCleanerInteractor {
    fun cleanHtml(content: String): String
    fun splitContentInParagraphs(cleanContent: String): List<String>

    fun cleanHtmlAndSplit(uncleanedContent: String): List<String> {
        return splitContentInParagraphs(
            cleanHtml(uncleanedContent)
        )
    }
}
