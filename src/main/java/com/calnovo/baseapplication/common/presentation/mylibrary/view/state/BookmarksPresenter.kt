package com.calnovo.baseapplication.common.presentation.mylibrary.view.state

import app.library.model.Bookmark
import app.library.model.SortOption
import app.task.base.TaskCanceller

/**
 * Drives the bookmarks screen. It is also a TaskCanceller, so work it has started can be
 * cancelled.
 */
interface BookmarksPresenter : TaskCanceller {

    /** Fetch bookmarks. */
    fun fetchBookmarks()

    /** List of current bookmarks */
    var bookmarks: List<Bookmark>

    /** Called when user selects a sorting option */
    fun onSortingOptionSelected(option: SortOption)

    /** Called when a bookmark is clicked */
    fun onBookmarkClicked(bookmark: Bookmark)

    /** Called when a bookmark grouped by title is clicked */
    fun onBookmarkByTitleClicked(
        position: Int,
        publicationTitle: String,
        bookmarks: List<Bookmark>
    )

    /** Called when the edit action is selected */
    fun onLaunchEditAction()

    /** Fetch bookmarks by text search. */
    fun searchBookmarksByText(textSearch: String)

    /**
     * Renew expired checkout.
     *
     * @param bookmark bookmark with the expired checkout.
     * @param subscriptionId subscription to use when checkout the bookmark.
     */
    fun renewSubscription(bookmark: Bookmark, subscriptionId: String)

    /** Sync local bookmarks with backend */
    fun syncBookmarks()

    /** Method that notifies the presenter that a blocking loading has been cancelled */
    fun onBlockingLoadingCancelled()

    /**
     * Deletes the given bookmarks. The view reports the result through showDeletionSucceed with
     * the number of bookmarks that were removed.
     */
    fun deleteBookmarks(bookmarks: List<Bookmark>)
}
