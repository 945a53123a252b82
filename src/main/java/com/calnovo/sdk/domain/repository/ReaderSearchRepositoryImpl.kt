/*
 * Builds and reads a per-issue search index. Each story's HTML file is read from the file system,
 * cleaned to plain text by the HTML cleaner and stored as a searchable record through the database
 * repository. Indexing compares the issue's stories with the records it already has, so only
 * stories without a record are read and saved. Lookups reload stories and records from the
 * database on every call, and the class keeps no state between calls.
 */
package com.calnovo.sdk.domain.repository

import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StorySearchableContentsTable
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor
import java.sql.SQLException

class ReaderSearchRepositoryImpl(
    private val htmlCleaner: HtmlCleanerInteractor,
    private val databaseRepository: DatabaseRepository,
    private val fileSystemRepository: FileSystemRepository
) : ReaderSearchRepository {

    /**
     * Indexes the issue's stories that have no searchable content yet.
     */
    override fun createSearchableContentFromIssue(issueId: Int, projectId: Int) {

        val stories = databaseRepository.getIssueStories(issueId)

        val issueSearchables = databaseRepository.getStorySearchableContents(issueId)

        // Matching uses ==, so which stories count as indexed depends on the story entity's
        // equals; every record is scanned for each story.
        val searchablesToIndex = stories.filter { story ->
            issueSearchables.none {
                it.story == story
            }
        }

        // A SQLException from a save ends the loop early, leaving the later stories unindexed.
        for (storyToIndex in searchablesToIndex) {
            val content =
                fileSystemRepository.getStoryFile(
                    projectId,
                    issueId,
                    storyToIndex.storyId,
                    "story.html"
                )

            // stories without a file are skipped
            if (content != null) {
                saveSearchableContent(storyToIndex, content.readText())
            }
        }
    }

    @Throws(SQLException::class)
    override fun deleteSearchableContentFromIssue(issueId: Int) {
        databaseRepository.deleteStorySearchableContents(issueId)
    }

    @Throws(SQLException::class)
    override fun getContentsFromIssue(issueId: Int): List<StorySearchableContentsTable> {
        return databaseRepository.getStorySearchableContents(issueId)
    }

    override fun getSearchableContent(
        projectId: Int,
        issueId: Int,
        storyId: Int
    ): StorySearchableContentsTable? {

        // first throws NoSuchElementException when the issue has no story with this id, instead of
        // returning null.
        val story = databaseRepository
            .getIssueStories(issueId)
            .first { it.storyId == storyId }

        return getContentsFromIssue(issueId).firstOrNull { it.story == story }
    }

    @Throws(SQLException::class)
    override fun saveSearchableContent(storyTable: StoriesTable, content: String) {
        // Holds the id of the story's issue, which the record stores as issueId.
        val storyId = storyTable.issue.issueId
        val storyTitle = storyTable.title
        // Only the body goes through the HTML cleaner; the title is stored as given.
        val storyContent = htmlCleaner.cleanHtml(content)

        val searchableContent =
            StorySearchableContentsTable(
                0,
                issueId = storyId,
                story = storyTable,
                storyTitle = storyTitle,
                content = storyContent
            )

        databaseRepository.createOrUpdateStorySearchableContents(searchableContent)

    }

}
