/*
 * Declares suspending story queries for an issue: story lists, completed stories, download state
 * and story-to-page mappings. Each query declares SQLException.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StoryPdfTable

import java.sql.SQLException

interface BaseStoryInteractor {

    @Throws(SQLException::class)
    suspend fun getStoriesByIssueFromDb(issueId: Int): List<StoriesTable>

    @Throws(SQLException::class)
    suspend fun areStoriesDownloading(issueId: Int, cydenexId: Int): Boolean

    /**
     * Finds a page number from an issue id and an ad folio string; the result may be null.
     */
    @Throws(SQLException::class)
    suspend fun getPageByAdFolio(issueId: Int, adFolio: String): Int?

    @Throws(SQLException::class)
    suspend fun getCompletedStories(issueId: Int): List<StoriesTable>

    @Throws(SQLException::class)
    suspend fun getStoryPageTablePerStoryId(issueId: Int, storyId: Int): List<StoryPdfTable>

    @Throws(SQLException::class)
    suspend fun getStoryPageTablesPerIssue(issueId: Int): List<StoryPdfTable>
}
