/*
 * Declares search indexing operations for an issue's stories: build, read, look up, save and
 * delete their searchable text records, keyed by issue and story ids.
 */
package com.calnovo.sdk.domain.repository

import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StorySearchableContentsTable
import java.sql.SQLException

interface ReaderSearchRepository {

    fun createSearchableContentFromIssue(issueId: Int, projectId: Int)
    @Throws(SQLException::class)
    fun getContentsFromIssue(issueId: Int): List<StorySearchableContentsTable>
    @Throws(SQLException::class)
    fun deleteSearchableContentFromIssue(issueId: Int)
    fun getSearchableContent(projectId: Int, issueId: Int, storyId: Int): StorySearchableContentsTable?
    @Throws(SQLException::class)
    fun saveSearchableContent(storyTable: StoriesTable, content: String)
}
