/*
 * Declares a single callback that receives a list of issues plus any views.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter

import app.library.model.MyLibraryIssueView

interface TitleListener {
    fun onTitleClicked(issues: List<MyLibraryIssueView>, vararg views: Any)
}
