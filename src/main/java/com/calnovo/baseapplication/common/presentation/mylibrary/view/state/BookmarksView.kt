package com.calnovo.baseapplication.common.presentation.mylibrary.view.state

import app.library.model.Bookmark
import com.calnovo.baseapplication.common.presentation.common.view.BaseView

/**
 * Bookmarks library view.
 *
 */

interface BookmarksView : BaseView {

    /**
     * Show bookmarks.
     *
     * @param bookmarksByTitle list of bookmarks to show.
     * @param viewType type of visualization of the view.
     */
    fun showBookmarks(bookmarksByTitle: List<Bookmark>, viewType: MyLibraryBookmarksFragment.ViewType)

    /** Show that no bookmarks were found. */
    fun showNoBookmarksResult()

    /** Show empty view. */
    fun showEmptyView()

    /** Show error view. */
    fun showErrorView(error: Throwable)

    /** Show loading. */
    fun showBlockingLoading()

    /** Hide loading */
    fun hideBlockingLoading()

    /** Hide loading */
    fun hideLoading()

    /** Show error when download is forbidden by user preferences */
    fun showForbiddenDownloadByUserPreferencesError(publicationId: Int, issueId: Int)

    /** Show checkout expired message */
    fun showCheckoutExpiredMessage(bookmark: Bookmark)

    /** Refresh available bookmark actions. */
    fun refreshAvailableActions()

    /** Called when bookmark is deleted successfully */
    fun onDeletionDone()

    /** Called when entering in edit mode */
    fun onEnterEditMode()

    /** Called when exiting edit mode */
    fun onExitEditMode()

    /** List of the current bookmarks */
    val bookmarks: List<Bookmark>

    /** Id of the publication used to filter the bookmarks to show. */
    val bookmarkPublicationIdToShow: Int?

    /** True if this fragment is only showing the bookmarks of a specific publication */
    val isPublicationBookmarkMode: Boolean

    /**
     * Show that the deletion succeeded.
     */
    fun showDeletionSucceed(successCount: Int)

    /**
     * Shown when the user tries to read a checkout while offline.
     */
    fun showUserOfflineForReadingACheckoutError()
}
