/*
 * Provides shared story and page lookups for issue interactors by delegating to
 * DatabaseRepository, which subclasses can also reach through the protected field. Most methods
 * return repository results directly. Three change the result: the folio lookup maps a missing
 * page to -1, issue story loading logs a SQLException and falls back to an empty list, and
 * per-story page filtering runs on top of the per-issue page query.
 */
package com.calnovo.sdk.domain.interactor

import android.util.Log
import com.calnovo.sdk.data.database.entity.IssuesTable
import com.calnovo.sdk.data.database.entity.PdfTable
import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StoryPdfTable
import com.calnovo.sdk.domain.repository.DatabaseRepository
import java.sql.SQLException

/**
 * The repository is a protected var, so subclasses may reassign it; each method reads the field
 * when it is called, so a new repository is used from the next call onward.
 */
internal abstract class BaseStoryInteractorImpl(
    protected var databaseRepository: DatabaseRepository
) : BaseStoryInteractor {

    private val TAG = BaseStoryInteractorImpl::class.java.simpleName

    /**
     * True only when the pending story count for this issue and user is above zero; a count of
     * zero gives false.
     */
    override suspend fun areStoriesDownloading(issueId: Int, userId: Int): Boolean {
        return databaseRepository.getPendingStoriesCount(issueId, userId) > 0
    }

    override suspend fun getCompletedStories(issueId: Int): List<StoriesTable> {
        return databaseRepository.getDownloadCompletedStories(issueId)
    }

    /**
     * Gives the matching page's index, or -1 when the repository finds no page for the folio, so
     * callers must treat -1 as not found.
     */
    override suspend fun getPageByAdFolio(issueId: Int, folio: String): Int {
        val pdfTable = databaseRepository.getPageByFolio(issueId, folio)
        return pdfTable?.index ?: -1
    }

    override suspend fun getStoriesByIssueFromDb(issueId: Int): List<StoriesTable> {
        // Starts empty, so a missing issue and a SQLException both yield an empty list rather than
        // null.
        var list: List<StoriesTable> = ArrayList()
        try {
            databaseRepository
                .getIssue(issueId)
                ?.let {
                    // Copies the issue's stories into a new ArrayList, so the returned list is
                    // separate from the entity's own collection.
                    list = ArrayList(it.stories)
                }
        } catch (e: SQLException) {
            Log.e(TAG, e.message, e)
        }

        return list
    }

    override suspend fun getStoryPageTablePerStoryId(
        issueId: Int,
        storyId: Int
    ): List<StoryPdfTable> {
        // Loads every story page row for the issue and keeps only rows whose story has this id;
        // for example, rows for stories 3, 3 and 7 with storyId 3 give the two rows of story 3,
        // and no match gives an empty list.
        return getStoryPageTablesPerIssue(issueId).filter { it.story.storyId == storyId }
    }

    override suspend fun getStoryPageTablesPerIssue(issueId: Int): List<StoryPdfTable> {
        return databaseRepository.getPagesPerStoryOnIssue(issueId)
    }
}
