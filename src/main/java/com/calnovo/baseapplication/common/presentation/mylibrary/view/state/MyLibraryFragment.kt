package com.calnovo.baseapplication.common.presentation.mylibrary.view.state

import android.content.DialogInterface
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import app.base.fragment.BaseFragment
import com.audiencemedia.app501.R

class MyLibraryFragment : BaseFragment() {

    // Cancel Dialog listeners
    private object CancelClickListener : DialogInterface.OnClickListener {
        /**
         * Cancelling instead of dismissing also triggers the dialog's cancel listener as well as
         * its dismiss listener.
         */
        override fun onClick(dialog: DialogInterface, button: Int) = dialog.cancel()
    }

    private object CancelOptionListener : DialogInterface.OnClickListener {
        /**
         * Behaves the same as CancelClickListener, but is used for option-list clicks.
         */
        override fun onClick(dialog: DialogInterface, option: Int) = dialog.cancel()
    }

    // Search view clear listener
    private inner class SearchClearListener(
        val searchView: SearchView,
        val menu: Menu,
        val searchMenuItem: MenuItem,
        val filterMenuItem: MenuItem,
        val editMenuItem: MenuItem
    ) : View.OnClickListener {
        /**
         * Clears the query by running an empty search before collapsing, so the list shows every
         * item again.
         */
        override fun onClick(v: View) {
            executeSearch("")
            searchView.onActionViewCollapsed()
            searchMenuItem.collapseActionView()
        }
    }

    // Builds the delete bookmarks dialog
    private class DeleteBookmarksDialog(val fragment: MyLibraryFragment) :
        () -> AlertDialog? {

        /**
         * Returns null when the fragment has no activity, for example when it is detached. Callers
         * must handle that case.
         */
        override fun invoke(): AlertDialog? {
            return fragment.activity?.run {
                AlertDialog.Builder(this).apply {
                    setTitle(fragment.getString(R.string.delete_issues))
                    setMessage(fragment.getString(R.string.delete_issues_bookmark))
                    // Both the dismiss and cancel listeners clear the restore flag. This keeps the
                    // dialog from being shown again after recreation once the user has closed it.
                    setOnDismissListener(DeleteBookmarksDismissListener())
                    setOnCancelListener(DeleteBookmarksCancelListener())
                }.create()
            }
        }

        private inner class DeleteBookmarksDismissListener : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                // Runs on every close, including after cancel, so the flag is always false once
                // the dialog is gone.
                fragment.restoreDeleteBookmarksDialog = false
            }
        }

        private inner class DeleteBookmarksCancelListener : DialogInterface.OnCancelListener {
            override fun onCancel(dialog: DialogInterface) {
                // Clears the flag on cancel as well. A cancel is also followed by a dismiss, so
                // the flag is set twice.
                fragment.restoreDeleteBookmarksDialog = false
            }
        }
    }

    // Builds the bulk delete dialog
    private class BulkDeleteDialog(val fragment: MyLibraryFragment) :
        () -> AlertDialog? {

        /**
         * Returns null without an activity. The dialog is not cancelable, so it can only be closed
         * through a button.
         */
        override fun invoke(): AlertDialog? = fragment.activity?.run {
            AlertDialog.Builder(this).apply {
                setTitle(R.string.delete_issues)
                setNegativeButton(R.string.cancel, null)
                // Back presses and outside touches cannot close this dialog, so the cancel
                // listener only runs if code calls cancel directly.
                setCancelable(false)
                setOnDismissListener(BulkDeleteDismissListener())
                setOnCancelListener(BulkDeleteCancelListener())
            }.create()
        }

        private inner class BulkDeleteDismissListener : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                // Clears the restore flag so the bulk-delete dialog is not shown again after
                // recreation.
                fragment.restoreBulkDeleteDialog = false
            }
        }

        private inner class BulkDeleteCancelListener : DialogInterface.OnCancelListener {
            override fun onCancel(dialog: DialogInterface) {
                fragment.restoreBulkDeleteDialog = false
            }
        }
    }

    // Builds the issue deletion dialog
    private class DeleteIssueDialog(private val fragment: MyLibraryFragment) :
        () -> AlertDialog? {

        /**
         * Returns null when the fragment has no activity. A Cancel button is included and simply
         * closes the dialog.
         */
        override fun invoke(): AlertDialog? = fragment.activity?.run {
            AlertDialog.Builder(this).apply {
                setTitle(R.string.my_library_issue_deletion_title)
                setMessage(R.string.my_library_entitlement_deletion_confirmation)
                setNegativeButton(R.string.cancel, null)
                setOnDismissListener(DeleteIssueDismissListener())
                setOnCancelListener(DeleteIssueCancelListener())
            }.create()
        }

        private inner class DeleteIssueDismissListener : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                // Clears the restore flag so the issue deletion dialog is not shown again after
                // recreation.
                fragment.restoreDeleteDialogState = false
            }
        }

        private inner class DeleteIssueCancelListener : DialogInterface.OnCancelListener {
            override fun onCancel(dialog: DialogInterface) {
                fragment.restoreDeleteDialogState = false
            }
        }
    }

    // Builds the remove checkout dialog
    private class RemoveCheckoutDialog(private val fragment: MyLibraryFragment) :
        () -> AlertDialog? {

        /**
         * Returns null when the fragment has no activity. The caller must handle a missing dialog.
         */
        override fun invoke(): AlertDialog? = fragment.activity?.run {
            AlertDialog.Builder(this).apply {
                setTitle(R.string.my_library_remove_checkout_title)
                setMessage(R.string.my_library_remove_checkout_confirmation)
                setNegativeButton(R.string.cancel, null)
                setOnDismissListener(RemoveCheckoutDismissListener())
                setOnCancelListener(RemoveCheckoutCancelListener())
            }.create()
        }

        private inner class RemoveCheckoutDismissListener : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                // Clears the restore flag so the remove-checkout dialog is not shown again after
                // recreation.
                fragment.restoreRemoveCheckoutDialogState = false
            }
        }

        private inner class RemoveCheckoutCancelListener : DialogInterface.OnCancelListener {
            override fun onCancel(dialog: DialogInterface) {
                fragment.restoreRemoveCheckoutDialogState = false
            }
        }
    }
}
