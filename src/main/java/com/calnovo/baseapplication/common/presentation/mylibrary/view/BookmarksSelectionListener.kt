/*
 * Reports how many bookmarks are selected, on top of TaskCanceller.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

import app.task.base.TaskCanceller

interface BookmarksSelectionListener : TaskCanceller {
    fun onBookmarksSelected(selectedCount: Int)
}
