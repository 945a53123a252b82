/*
 * Contract for a screen listing one publication's issues by title. Because it extends
 * EditActionModeView, implementers must also provide finishEditActionMode. Issue and title clicks,
 * download cancellation, reloads, empty-state checks and snack bars with an optional action text
 * and click callback all pass through it.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

import android.view.View
import app.library.model.MyLibraryIssueView
import app.library.model.ParcelableChoice2

interface MyLibraryTitleView : EditActionModeView {

    fun loadPublicationByTitleIssues(publicationId: Int)

    fun onClickIssue(selectedIssue: MyLibraryIssueView)

    fun onClickTitle(
        selectedIssues: List<MyLibraryIssueView>,
        libraryActionMode: ParcelableChoice2,
        vararg extraParams: Any
    )

    fun checkLibraryEmptyViews()

    fun reloadIssues()

    fun goBackToShop()

    fun onCancelDownloadingIssue(selectedIssue: MyLibraryIssueView)

    fun showMyLibrarySnackBar(
        message: String,
        goBackPublicationshop: String?,
        callback: View.OnClickListener?
    )

    fun onIssueSelected(libraryActionMode: Int, selectedIssuesIds: MyLibraryIssueView)
}
