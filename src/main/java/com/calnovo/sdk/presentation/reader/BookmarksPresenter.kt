/*
 * Abstract base that reader presenters extend to read and change bookmarks. Reads go synchronously
 * to the interactor, and the story lookups declare SQLException. Each write wraps a single
 * bookmark in a list and is launched as a task on the shared dispatchers rather than awaited.
 */
package com.calnovo.sdk.presentation.reader

import app.coroutine.CalnovoCoroutineDispatchers
import app.coroutine.launchTaskOrDefaults
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import java.sql.SQLException

/**
 * Base of the reader presenters: looks up the stored page and story bookmarks of an issue and
 * hands writes to the [BookmarkInteractor] as tasks (saved locally, then synced).
 * A bookmark counts as set while it is stored and not soft-deleted.
 */
abstract class BookmarksPresenter(
    private val bookmarkInteractor: BookmarkInteractor,
    private val coroutineDispatchers: CalnovoCoroutineDispatchers
) {

    @Throws(SQLException::class)
    protected fun getBookmarkStory(publicationId: Int, issueId: Int, storyId: Int): StoryBookmark? =
        bookmarkInteractor.getStoryBookmark(publicationId, issueId, storyId)

    /**
     * True only for a stored bookmark that is not deleted. A null lookup makes the safe call null,
     * and null == false is false.
     */
    @Throws(SQLException::class)
    protected fun isStoryBookmark(publicationId: Int, issueId: Int, storyId: Int): Boolean =
        getBookmarkStory(publicationId, issueId, storyId)?.isDeleted == false

    /**
     * Looked up by page index rather than by story id.
     */
    protected fun getPdfBookmark(publicationId: Int, issueId: Int, pdfIndex: Int): PdfBookmark? =
        bookmarkInteractor.getPdfBookmark(publicationId, issueId, pdfIndex)

    /**
     * Same rule as isStoryBookmark: no bookmark, or a deleted one, gives false.
     */
    protected fun isPdfBookmark(publicationId: Int, issueId: Int, pdfIndex: Int): Boolean =
        getPdfBookmark(publicationId, issueId, pdfIndex)?.isDeleted == false

    /**
     * Wrapped in a one-element list because the interactor takes lists. The call is launched as a
     * task, so a check made straight after may run before the write.
     */
    protected fun createStoryBookmark(storyBookmark: StoryBookmark) {
        launchTaskOrDefaults(block = { bookmarkInteractor.createOrUpdateStoryBookmarks(listOf(storyBookmark)) },
            dispatcherProvider = coroutineDispatchers)
    }

    /**
     * Removal goes through deleteStoryBookmarks. Per isStoryBookmark, a bookmark still present
     * with isDeleted true counts as unset.
     */
    protected fun removeStoryBookmark(storyBookmark: StoryBookmark) {
        launchTaskOrDefaults(block = { bookmarkInteractor.deleteStoryBookmarks(listOf(storyBookmark)) },
            dispatcherProvider = coroutineDispatchers)
    }

    /**
     * Same pattern as the story bookmark: one page bookmark wrapped in a list and launched as a
     * task.
     */
    protected fun createPdfBookmark(pdfBookmark: PdfBookmark) {
        launchTaskOrDefaults(block = { bookmarkInteractor.createOrUpdatePdfBookmarks(listOf(pdfBookmark)) },
            dispatcherProvider = coroutineDispatchers)
    }

    /**
     * Launched like the others, so an isPdfBookmark check made right after may not yet reflect the
     * removal.
     */
    protected fun removePdfBookmark(pdfBookmark: PdfBookmark) {
        launchTaskOrDefaults(block = { bookmarkInteractor.deletePdfBookmarks(listOf(pdfBookmark)) },
            dispatcherProvider = coroutineDispatchers)
    }
}
