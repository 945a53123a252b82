/*
 * Contract for a library screen that lists issues in three data sets, one plain and one each for
 * downloaded and archived items, and reacts to download events, bulk actions, sorting, filtering
 * and search. Implementers must also satisfy TaskCanceller. Download state arrives as separate
 * started, progress, paused, stopped, error and completed callbacks, each keyed by an issue id
 * together with a publication id. Bulk operations take the action mode of the current tab plus the
 * selected issue ids. The read-write sortingSelected and searchQuery properties hold the current
 * list criteria between calls.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

import android.util.SparseArray
import app.library.model.MyLibraryIssueView
import app.library.model.MyLibraryRecyclerItem
import app.library.model.ParcelableChoice2
import app.library.model.SortOption
import app.task.base.TaskCanceller

interface MyLibraryIssuesView : TaskCanceller {

    fun getDataSet(): List<MyLibraryRecyclerItem>

    fun getDownloadedDataSet(): List<MyLibraryRecyclerItem>

    fun getArchivedDataSet(): List<MyLibraryRecyclerItem>

    /** The action mode of the visible tab, or null when no tab matches. */
    val libraryActionMode: ParcelableChoice2?

    fun onSortFilterSelected()

    fun deleteIssue(issue: MyLibraryIssueView, deleteServer: Boolean)

    /**
     * The same isNotArchived flag is also taken by changeArchivedStateIssueItems, which works on
     * issue views instead of ids.
     */
    fun bulkArchivingIssues(libraryActionMode: ParcelableChoice2, issues: List<Int>, isNotArchived: Boolean)

    fun bulkDownloadIssues(libraryActionMode: ParcelableChoice2, selectedIssuesIds: List<Int>)

    fun openPdfIssuePage(issueId: Int, publicationId: Int, articleId: Int)

    fun fetchIssuesByPublicationTitle(publicationId: Int)

    fun onIssuesSelected(issuesIds: List<Int>, listeners: Int)

    fun onBookmarksSelected(bookmarkId: Int)

    fun onDownloadIssueStoppedEvent(
        issueId: Int,
        publicationId: Int,
        isReschedule: SparseArray<String>
    )

    fun onDownloadIssueCompletedEvent(
        issueId: Int,
        publicationId: Int,
        issuePages: SparseArray<String>
    )

    fun changeArchivedStateIssueItems(
        selectedIssues: List<MyLibraryIssueView>,
        isNotArchived: Boolean
    )

    fun onDownloadIssueStarted(
        issueId: Int,
        publicationId: Int,
        issuePages: SparseArray<String>
    )

    fun downloadIssueItem(issue: MyLibraryIssueView)

    fun openIssueArticleById(issueId: Int, publicationId: Int, articleId: Int)

    fun goBackToShop()

    fun onDownloadIssueErrorEvent(issueId: Int, publicationId: Int)

    fun onDownloadIssuePausedEvent(issueId: Int, publicationId: Int)

    /**
     * extraParams is a nullable vararg, so callers may pass any number of extra values, nulls
     * included.
     */
    fun onClickGroupedIssues(
        selectedIssues: List<MyLibraryIssueView>,
        libraryActionMode: ParcelableChoice2,
        vararg extraParams: Any?
    )

    fun onDownloadProgressEvent(issueId: Int, publicationId: Int, progress: Float)

    /**
     * Callers that leave out truncateCoverImage get true.
     */
    fun updateIssueItem(updatedIssue: MyLibraryIssueView, truncateCoverImage: Boolean = true)

    fun setNotDownloaded(issueId: Int, publicationId: Int)

    fun hideDownloadedIndicator(issueId: Int, publicationId: Int)

    fun checkLibraryEmptyViews()

    fun onFilterActionSelected()

    fun onClickIssue(issue: MyLibraryIssueView)

    fun updateIssueAsCancelled()

    fun loadMyLibrary()

    fun fetchIssues()

    fun renewSubscription(subIssue: MyLibraryIssueView, productId: String)

    fun openIssueItem(selectedIssue: MyLibraryIssueView)

    fun openIssueItemFromDeeplink(issueId: Int, publicationId: Int)

    fun onLoadingIssueCancelled(selectedIssue: MyLibraryIssueView)

    fun deleteIssues(selectedIssues: List<MyLibraryIssueView>, deleteOnServer: Boolean)

    fun bulkDeletionIssues(libraryActionMode: ParcelableChoice2, selectedIssuesIds: List<Int>)

    fun onLoadingCancelled()

    fun uncheckout(selectedIssues: MyLibraryIssueView)

    fun checkForIssueBookmarksWhenDeleteClicked(selectedIssue: MyLibraryIssueView)

    /**
     * Read-write, so every implementation has to keep the current sort option as state.
     */
    var sortingSelected: SortOption

    var searchQuery: String

    fun toggleSearchAction(isActivated: Boolean)

    /**
     * Calling it with no argument passes false for isOnEditMode.
     */
    fun launchEditAction(isOnEditMode: Boolean = false)
}
