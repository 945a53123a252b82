/*
 * Produces plain text for stories and searches an issue's stored story text. For ISSUE_PAGE
 * stories, text stored in the search repository is preferred. Other story types, and page stories
 * with no stored row, go through a chain: the story URL is resolved, the file is read from disk,
 * and the HTML is stripped by the cleaner. Search loads every row of the issue and filters them in
 * memory.
 */
package com.calnovo.sdk.content.interactor

import com.calnovo.sdk.data.database.entity.StorySearchableContentsTable
import com.calnovo.sdk.domain.interactor.StoryViewInteractor
import com.calnovo.sdk.domain.repository.ReaderSearchRepository
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor
import com.calnovo.sdk.presentation.common.StoryType
import java.sql.SQLException

internal class StoryPlainContentsInteractorImpl(
    private val htmlCleanerInteractor: HtmlCleanerInteractor,
    private val searchRepository: ReaderSearchRepository,
    private val storyViewInteractor: StoryViewInteractor,
    private val storyPlainContentsManager: StoryPlainContentsManager
) : StoryPlainContentsInteractor {

    override suspend fun getContents(type: StoryType, issueId: Int, pageId: Int, storyId: Int): String {
        return when (type) {
            StoryType.ISSUE_PAGE -> {
                // A null row from the repository triggers the file-based fallback.
                searchRepository.getSearchableContent(issueId, pageId, storyId)?.content ?: htmlCleanerInteractor.cleanHtml(
                        storyPlainContentsManager
                                .getContentsForFile(storyViewInteractor.getStoryUrl(type, issueId, pageId, storyId))
                )
            }
            else -> {
                htmlCleanerInteractor.cleanHtml(storyPlainContentsManager
                        .getContentsForFile(storyViewInteractor.getStoryUrl(type, issueId, pageId, storyId)))

            }
        }
    }

    @Throws(SQLException::class)
    override suspend fun getContentsFromIssue(issueId: Int, query: String?): List<StorySearchableContentsTable> {
        // A null query returns the full list unfiltered. An empty query keeps every row, because
        // contains("") is true.
        return searchRepository.getContentsFromIssue(issueId).run {
            query?.let {
                filter {
                    // Matching ignores case, so "ship" matches "Shipping". A null title counts as
                    // empty, so only the content can match.
                    it.storyTitle.orEmpty().contains(query, true) || it.content.contains(query, true)
                }
            } ?: this
        }
    }
}
