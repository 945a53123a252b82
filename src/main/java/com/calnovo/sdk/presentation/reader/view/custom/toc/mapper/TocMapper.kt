/*
 * Stateless mapping. A plain TOC list maps with a null query and null text, while the TocResult
 * overload pairs each match's story with the query and the content it was found in.
 */
package com.calnovo.sdk.presentation.reader.view.custom.toc.mapper

import com.calnovo.sdk.domain.model.external.TocResult
import com.calnovo.sdk.domain.model.external.TocStory
import com.calnovo.sdk.presentation.reader.view.custom.toc.model.TocStoryView

/**
 * Turns table-of-contents stories into the rows the TOC shows; a search match keeps the query and
 * the plain text it was found in, for highlighting.
 */
class TocMapper {

    /**
     * Copies the story's fields one to one. query and plainText default to null for rows shown
     * outside a search.
     */
    fun mapToTocStoryView(story: TocStory, query: String? = null, plainText: String? = null) =
        TocStoryView(
            storyId = story.storyId,
            title = story.title,
            section = story.section,
            firstPage = story.firstPage,
            pageRange = story.pageRange,
            thumbnail = story.thumbnail,
            query = query,
            plainText = plainText
        )

    fun mapToTocStoryViews(stories: List<TocStory>) = stories.map { mapToTocStoryView(it) }

    /**
     * Each result's content becomes the row's plainText.
     */
    fun mapToTocStoryViews(results: List<TocResult>, query: String) =
        results.map { mapToTocStoryView(it.tocStory, query, it.content) }
}
