package com.calnovo.sdk.html.domain.interactor

import com.calnovo.sdk.html.repository.HtmlRepository

class HtmlCleanerInteractorImpl(
    private val html: HtmlRepository
) : HtmlCleanerInteractor {

    private companion object {
        const val PARAGRAPH_SEPARATOR = "\n\n"
        /**
         * matches() needs the whole string to be word characters, so a paragraph with spaces or
         * punctuation fails this pattern.
         */
        const val WORD_REGEX = "[\\w\\d]+"
    }

    override fun cleanHtml(uncleanedContent: String): String = html.cleanHtml(uncleanedContent)

    override fun splitContentInParagraphs(cleanContent: String): List<String> {
        // Paragraphs are separated by a blank line; single newlines stay inside a paragraph.
        val paragraphs = cleanContent.split(PARAGRAPH_SEPARATOR)
        return paragraphs
            .filter {
                // Example: "a\n\nhello world\n\nabc" keeps only "a" and "abc", since the other
                // part contains a space.
                !it.isBlank() && it.isNotEmpty() && it.matches(Regex(WORD_REGEX))
            }
            .map { it.trim() }
    }
}
