/*
 * Turns a stored story row and the PDF page rows it lies on into the reader's table-of-contents
 * model.
 */
package com.calnovo.sdk.data.database.mapper

import com.calnovo.sdk.data.database.entity.PdfTable
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.domain.model.external.TocStory

/**
 * Builds the table-of-contents entry of a stored story; its first page is the lowest PDF page
 * index (0-based) the story lies on, null when it is on none.
 */
class TocMapper {

    /**
     * Null text columns become empty strings, so firstPage is the only field that can be null;
     * pages may come in any order.
     */
    fun mapToTocStory(story: StoriesTable, pages: List<PdfTable>): TocStory =
        TocStory(
            storyId = story.storyId,
            title = story.title ?: "",
            section = story.sectionName ?: "",
            firstPage = pages.minOfOrNull { it.index },
            pageRange = story.pageRange ?: "",
            thumbnail = story.thumbnail ?: ""
        )
}
