/*
 * Declares search options and keyword searches over publications and stories, all as suspend
 * calls.
 */
package app.domain.interactor

import app.issue.detail.Issue
import app.story.model.StoryView

interface SearchInteractor {

    suspend fun getSearchOptions(): List<Outcome>

    suspend fun searchPublications(keyword: String): List<Issue>

    suspend fun searchStories(keyword: String): List<StoryView>
}
