/*
 * Forwards edit-mode requests and selection counts to the view. Each selection change enables the
 * multiselect buttons only when at least one bookmark is selected.
 */
package mylibrary.presenter

import com.calnovo.baseapplication.common.presentation.mylibrary.view.BookmarksEditModeView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.BookmarksSelectionListener
import app.task.base.BaseTaskRunner

class BookmarksPresenter(private val view: BookmarksEditModeView) : BaseTaskRunner(), BookmarksSelectionListener {

    fun launchEditAction(enabled: Boolean) {
        view.onBookmarksEnterEditMode(enabled)
    }

    override fun onBookmarksSelected(numSelected: Int) {
        // A count of zero disables the buttons.
        view.updateMultiselectButtons(numSelected > 0)
    }
}
