/*
 * Reports how many bookmarks are selected, on top of EditActionModeView.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

interface BookmarkSelectionListener : EditActionModeView {
    fun onBookmarkSelected(selectedCount: Int)
}
