/*
 * Builds the table of contents for an issue and answers text searches within it. Both paths load
 * story rows, fetch each story's pages from the database repository and give the two to the mapper
 * to make a TocStory. Search first asks the plain-contents interactor for matches and then reloads
 * each matched story by its local id.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.content.interactor.StoryPlainContentsInteractor
import com.calnovo.sdk.data.database.entity.PdfTable
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.mapper.TocMapper
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.TocResult
import com.calnovo.sdk.domain.model.external.TocStory
import com.calnovo.sdk.domain.repository.DatabaseRepository

/**
 * Toc interactor implementation
 */
internal class TocInteractorImpl(
    databaseRepository: DatabaseRepository,
    private val tocMapper: TocMapper,
    private var storyPlainContentsInteractor: StoryPlainContentsInteractor,
) : BaseStoryInteractorImpl(databaseRepository), TocInteractor {

    override suspend fun getTocStories(issueInformation: IssueInformation): List<TocStory> {
        return arrayListOf<TocStory>().apply {
            // Gives one entry per stored story, in the order the database query returns them.
            getStoriesByIssueFromDb(issueInformation.issueId).forEach { table ->
                val pdfTables: List<PdfTable> = databaseRepository.getPagesPerStory(table)
                add(tocMapper.mapToTocStory(table, pdfTables))
            }
        }
    }

    override suspend fun filterStories(issueInformation: IssueInformation, query: String): List<TocResult> {
        val result = arrayListOf<TocResult>()
        val issueId = issueInformation.issueId
        // Matches with a null story are dropped before any lookup.
        storyPlainContentsInteractor.getContentsFromIssue(issueId, query).map {
            it.story
        }.filterNotNull()
            .forEach { tableStory: StoriesTable ->
            val articlePage = databaseRepository.getPagesPerStory(tableStory)
            val storyData = databaseRepository.getStoryByLocalId(issueId, tableStory.id)
            // A story not found by its local id is skipped without adding a result.
            storyData?.let {
                val tocStory = tocMapper.mapToTocStory(it, articlePage)
                // Only the first searchable content becomes the result text, and first() throws if
                // the list is empty.
                val content = storyData.searchableContent.first()
                result.add(TocResult(tocStory, content.content))
            }
        }
        return result
    }
}
