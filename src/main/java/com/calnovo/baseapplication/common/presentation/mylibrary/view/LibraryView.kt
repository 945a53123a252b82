/*
 * Lists what a single library list view must offer the code that drives it, on top of BaseView. It
 * covers loading and empty states, updating one item or its size, the delete, archive and
 * uncheckout dialogs and their results, and download progress and errors. Unlike
 * LibraryFragmentView, methods here take no tab argument.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

import app.library.model.MyLibraryIssueView
import app.library.model.ParcelableChoice2
import com.calnovo.baseapplication.common.presentation.common.view.BaseView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.LibraryNavigator

interface LibraryView : BaseView {

    /**
     * Redeclares BaseView's showLoading, and hideLoading below adds a separate way to hide it.
     */
    override fun showLoading(show: Boolean)

    fun showEmptyView()

    fun hideEmptyView()

    fun hideLoading()

    /**
     * All four flags default to null, so a caller can pass only the ones that changed.
     */
    fun updateMultiselectButtons(canSelectAll: Boolean? = null, canBulkDelete: Boolean? = null, canBulkDownload: Boolean? = null, canBulkArchive: Boolean? = null)

    /**
     * changeType defaults to null when the caller does not give a kind of change.
     */
    fun updateIssueItem(position: Int, changeType: LibraryNavigator.ChangeType? = null)

    fun updateIssueSize(position: Int, size: Long)

    /**
     * Nullable, so implementations may report no current action mode.
     */
    val libraryActionMode: ParcelableChoice2?

    fun showDeleteIssueWithBookmarksDialog(selectedItem: MyLibraryIssueView)

    fun showDeleteIssueDialog(selectedItem: MyLibraryIssueView)

    fun onArchiveDone(issues: List<MyLibraryIssueView>, isArchived: Boolean)

    /**
     * Name and date are nullable alongside a count, and onUncheckoutDone follows the same pattern.
     */
    fun onDeletionDone(issuesCount: Int, issueName: String?, issueDate: String?)

    fun showBulkDeleteWithBookmarksDialog(issues: List<MyLibraryIssueView>)

    fun showBulkDeleteDialog(issues: List<MyLibraryIssueView>)

    fun onDownloadRequested(position: Int)

    fun showMultipleDeletionSucceed(issuesCount: Int)

    fun showSingleDeletionSucceed(issueName: String, issueDate: String)

    fun onDownloadStart(position: Int)

    fun launchHideErrorDelay(visibility: Int, position: Int)

    fun showUncheckoutUnexpectedErrorMessage()

    fun showDownloadNetworkError(downloadError: Throwable, selectedItem: MyLibraryIssueView)

    fun showUserOfflineForReadingACheckoutError()

    fun showArchiveUnexpectedErrorMessage()

    /**
     * Takes only the two resource ids, with no position or screen.
     */
    fun showForbiddenDownloadByUserPreferencesError(title: Int, subtitle: Int)

    fun showBulkDownloadStart(downloadingSize: Int)

    fun onUncheckoutDone(issueCount: Int, issueName: String?, issueDate: String?)

    fun showCheckoutExpiredMessage(selectedItem: MyLibraryIssueView)

    fun onUnexpectedError()

    fun showDownloadUnexpectedError(downloadError: Throwable, selectedItem: MyLibraryIssueView)
}
