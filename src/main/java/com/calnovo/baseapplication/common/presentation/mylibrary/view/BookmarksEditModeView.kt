/*
 * Lets bookmark edit mode toggle on and off and enable bulk delete.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

interface BookmarksEditModeView {
    fun updateMultiselectButtons(canBulkDelete: Boolean)

    fun onBookmarksEnterEditMode(isBookmarksEditMode: Boolean)
}
