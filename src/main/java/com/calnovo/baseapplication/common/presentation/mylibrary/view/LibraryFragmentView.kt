/*
 * Lists what the library screen's host view must be able to do. It renders state, updates the
 * multiselect buttons for a given tab, opens the reader, shows dialogs and messages, and switches
 * each of its issues, downloads and archived lists in and out of edit mode. Most list changes come
 * in separate issues, downloads and archived versions, each taking a position and the new item
 * list. Defaults on several parameters let callers leave out optional values.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

import app.library.model.MyLibraryIssueView
import app.library.model.MyLibraryRecyclerItem
import app.library.model.ParcelableChoice2
import app.library.model.SortOption

interface LibraryFragmentView {

    /**
     * Nullable, so callers must handle the case where no pager position is available.
     */
    fun getViewPagerPosition(): Int?

    fun render(state: LibraryFragmentState)

    /**
     * Each flag defaults to null when omitted, so a caller can pass only the flags it wants to
     * change.
     */
    fun updateMultiselectButtons(
        tab: ParcelableChoice2,
        canSelectAll: Boolean? = null,
        canBulkDelete: Boolean? = null,
        canBulkDownload: Boolean? = null,
        canBulkArchive: Boolean? = null
    )

    /**
     * One overload takes ids and state values and another takes a whole issue item; archive and
     * previousScreen default to null.
     */
    fun openReader(
        issueId: Int,
        libraryState: Int,
        archive: Int? = null,
        previousScreen: Int? = null
    )

    fun openReader(selectedItem: MyLibraryIssueView)

    fun showFiltersDialog(sortOption: SortOption)

    fun toggleSwipeToRefresh(visible: Boolean)

    fun refreshBookmarks()

    fun filterBookmarks()

    fun setToolbarMenuVisibility(visible: Boolean)

    /**
     * These three methods match the three lists; each takes the position and the updated items for
     * its own list.
     */
    fun deleteIssueToIssuesFragment(position: Int, notifyLibraryItemsDeleted: List<MyLibraryRecyclerItem>)

    fun deleteIssueToDownloadFragment(position: Int, notifyDownloadsItemsDeleted: List<MyLibraryRecyclerItem>)

    fun deleteIssueToArchivedFragment(position: Int, notifyArchivedItemsDeleted: List<MyLibraryRecyclerItem>)

    /**
     * isPaginationRequest defaults to false, so a plain call passes false for a first load.
     */
    fun showIssues(libraryItems: List<MyLibraryRecyclerItem>, isPaginationRequest: Boolean = false)

    fun showArchivedIssues(libraryItems: List<MyLibraryRecyclerItem>, isPaginationRequest: Boolean = false)

    fun showDownloadedIssues(downloadsItems: List<MyLibraryRecyclerItem>, isPaginationRequest: Boolean = false)

    fun notifyIssuesHidden(total: Int)

    fun showBulkArchiveSuccess(isArchived: Boolean, total: Int)

    fun updateIssueItem(position: Int)

    fun updateArchivedItem(position: Int)

    fun updateDownloadedItem(position: Int)

    fun showEmptyLibrary(show: Boolean)

    fun hideEmptyLibrary()

    fun showEmptyArchived(show: Boolean)

    fun hideEmptyArchived()

    fun showEmptyDownloads(show: Boolean)

    fun hideEmptyDownloads()

    fun showDeleteIssueWithBookmarksDialog(selectedItem: MyLibraryIssueView)

    fun showDeleteIssueDialog(selectedItem: MyLibraryIssueView)

    /**
     * The show parameter defaults to false in all four edit-mode methods, so a call without it
     * passes false.
     */
    fun onBookmarksEnterEditMode(mode: ParcelableChoice2, show: Boolean = false)

    fun onDownloadedIssuesEnterEditMode(mode: ParcelableChoice2, show: Boolean = false)

    fun onArchivedIssuesEnterEditMode(mode: ParcelableChoice2, show: Boolean = false)

    fun onMagazinesEnterEditMode(mode: ParcelableChoice2, show: Boolean = false)

    fun showMultipleDeletionSucceed(issuesCount: Int)

    fun showSingleDeletionSucceed(issueName: String, issueDate: String)

    /**
     * One overload takes message resource ids plus an optional position and screen, while the
     * other at the next overload takes only the issue.
     */
    fun showForbiddenDownloadByUserPreferencesError(title: Int, subtitle: Int, position: Int? = null, firstScreenView: Int? = null)

    fun onDeletionDone()

    fun showDeletionError(throwable: Throwable)

    fun showBulkDeleteWithBookmarksDialog(issues: List<MyLibraryIssueView>)

    fun showBulkDeleteDialog(issues: List<MyLibraryIssueView>)

    fun showBulkDownloadStart(downloadingSize: Int)

    fun showDownloadNetworkError(downloadError: Throwable, selectedItem: MyLibraryIssueView)

    fun showUserOfflineForReadingACheckoutError()

    fun showDownloadUnexpectedError(downloadError: Throwable, selectedItem: MyLibraryIssueView)

    fun showCheckoutExpiredMessage(selectedItem: MyLibraryIssueView)

    fun showForbiddenDownloadByUserPreferencesError(selectedItem: MyLibraryIssueView)

    /**
     * Takes a visibility value and the item position it applies to.
     */
    fun launchHideErrorDelay(visibility: Int, position: Int)

    fun showIssueDownloadComplete(issueName: String, issueDate: String)

    /**
     * The singular notifications take one issue id as a String, while the plural ones take only a
     * count.
     */
    fun notifyIssueHidden(issueId: String)

    fun notifyIssueRevoked(issueId: String)

    fun notifyIssuesRevoked(total: Int)

    /**
     * These mirror the delete methods above and add items back at an adapter position in each
     * list.
     */
    fun addIssueToIssuesFragment(adapterPosition: Int, libraryItems: List<MyLibraryRecyclerItem>)

    fun addIssueToDownloadFragment(adapterPosition: Int, downloadsItems: List<MyLibraryRecyclerItem>)

    fun addIssueToArchivedFragment(adapterPosition: Int, archivedItems: List<MyLibraryRecyclerItem>)
}
