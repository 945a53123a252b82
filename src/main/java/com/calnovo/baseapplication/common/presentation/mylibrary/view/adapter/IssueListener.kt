/*
 * Declares callbacks for issue items: opening an issue, its options or a download stop, selecting
 * it while editing, and entering edit mode.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter

import android.view.View
import app.library.model.MyLibraryIssueView

interface IssueListener {
    fun onClickIssueView(holder: View, adapterPosition: Int, issue: MyLibraryIssueView)
    fun onClickMoreOptions(issue: MyLibraryIssueView)
    fun onStopDownloadingContent(issue: MyLibraryIssueView)
    fun onSelectIssueViewToEdit(position: Int, issue: MyLibraryIssueView)
    fun onEnableIssueViewToEdit()
}
