package com.calnovo.sdk.html.domain.interactor

import com.calnovo.sdk.html.repository.HtmlRepository

class HtmlCleanerInteractorImpl(
    private val html: HtmlRepository
) : HtmlCleanerInteractor {

    private companion object {
        const val PARAGRAPH_SEPARATOR = "\n\n"
        /**
         * A paragraph is kept when it contains at least one word character, so spaces and
         * punctuation around the words are allowed.
         */
        const val WORD_REGEX = "[\\w\\d]+"
    }

    override fun cleanHtml(uncleanedContent: String): String = html.cleanHtml(uncleanedContent)

    override fun splitContentInParagraphs(cleanContent: String): List<String> {
        // Paragraphs are separated by a blank line; single newlines stay inside a paragraph.
        val paragraphs = cleanContent.split(PARAGRAPH_SEPARATOR)
        return paragraphs
            .filter {
                // Example: "a\n\nhello world\n\nabc" keeps "a", "hello world" and "abc", since
                // each part contains a word character.
                !it.isBlank() && it.isNotEmpty() && Regex(WORD_REGEX).containsMatchIn(it)
            }
            .map { it.trim() }
    }
}
