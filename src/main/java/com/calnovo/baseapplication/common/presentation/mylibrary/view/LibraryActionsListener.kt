/*
 * Lists the actions the library screen can request for issues, from opening and downloading one
 * issue to deleting, archiving and downloading in bulk. It extends TaskCanceller, so whatever
 * implements it can also cancel running tasks. Single-issue calls take a MyLibraryIssueView, while
 * bulk calls take issue ids plus an optional mode.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

import app.library.model.MyLibraryIssueView
import app.library.model.MyLibraryRecyclerItem
import app.library.model.ParcelableChoice2
import app.task.base.TaskCanceller

interface LibraryActionsListener : TaskCanceller {
    fun onIssuesSelected(total: List<Int>, position: Int)

    fun updateSize(position: Int, offSet: Int)

    fun onLoadingCancelled()

    fun onLoadingIssueCancelled(issue: MyLibraryIssueView)

    fun downloadIssueItem(selectedItem: MyLibraryIssueView)

    fun onClickIssue(selectedItem: MyLibraryIssueView)

    fun goBackToShop()

    /**
     * The archived flag picks the direction, so this one call both archives and unarchives.
     */
    fun bulkArchivingIssues(mode: ParcelableChoice2?, selectedIssuesIds: List<Int>, archived: Boolean)

    fun bulkDeletionIssues(mode: ParcelableChoice2?, selectedIssuesIds: List<Int>)

    fun bulkDownloadIssues(mode: ParcelableChoice2?, selectedIssuesIds: List<Int>)

    fun checkForIssueBookmarksWhenDeleteClicked(selectedItem: MyLibraryIssueView)

    /**
     * The hasSubscription flag is passed on to the implementation.
     */
    fun deleteIssues(selectedItems: List<MyLibraryIssueView>, hasSubscription: Boolean)

    fun changeArchivedStateIssueItems(selectedItems: List<MyLibraryIssueView>, isArchived: Boolean)

    fun deleteIssue(selectedItem: MyLibraryIssueView, hasSubscription: Boolean)

    fun renewSubscription(selectedItem: MyLibraryIssueView, entitlementId: String)

    fun downloadIssue(recyclerItem: MyLibraryIssueView)

    fun uncheckout(selectedItem: MyLibraryIssueView)

    fun refreshIssues(it: List<MyLibraryRecyclerItem>)

    fun setNotDownloaded(issueId: Int, position: Int)
}
