/*
 * Runs a contextual action mode for choosing several library items and applying bulk archive,
 * unarchive, delete or download actions to them. showEditActionMode creates a
 * BulkActionModeCallback for the given choice and starts the mode on the fragment's view. Starting
 * also tints the status bar, sets the title for zero items, notifies the multiselect listener and
 * logs an analytics event. The menu-item flags below read and write state kept in that callback.
 * finishEditActionMode runs on pause or from onDestroyActionMode; it clears the selection,
 * restores a white status bar, finishes the mode and notifies the listener. Subclasses supply the
 * bulk handlers, select-all handling, the title text and the tracking name.
 */
package com.calnovo.baseapplication.common.presentation.common.view.actionmode

import android.os.Bundle
import android.os.Parcelable
import android.view.ActionMode
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.audiencemedia.app501.R as AppR
import com.calnovo.baseapplication.common.presentation.common.view.MultiselectCallback as MultiselectListener
import com.calnovo.baseapplication.common.presentation.mylibrary.view.EditActionModeView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.BulkActionModeCallback
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.LibrarySelectAllView
import com.calnovo.sdk.R
import app.analytics.AnalyticsTracker
import app.base.fragment.BaseFragment
import app.library.model.ParcelableChoice2 as ParcelableChoice

abstract class BaseEditModeFragment : BaseFragment(), EditActionModeView, LibrarySelectAllView.SelectAllListener,
    BulkActionModeCallback.BulkActionListener {

    var isOnEditMode: Boolean = false

    /**
     * Assigned only in onCreate, and only when the arguments contain ARG_ACTION_MODE. Reading it
     * or libraryActionMode before that throws UninitializedPropertyAccessException.
     */
    protected lateinit var editableLibraryActionMode: ParcelableChoice

    val libraryActionMode: ParcelableChoice get() = editableLibraryActionMode
    /**
     * The getter returns false until showEditActionMode has created a callback. The setter does
     * nothing while no action mode has been started. Otherwise it stores the flag in the callback
     * and invalidates the mode so the menu is prepared again with the new state. The three flags
     * below follow the same pattern.
     */
    open var archiveMenuItemEnabled: Boolean
        get() = multipleSelectionModeListener?.isArchiveMenuItemEnabled() ?: false
        set(value) = editActionMode?.let {
            multipleSelectionModeListener?.setArchiveMenuItemEnabled(value);
            it.invalidate()
        } ?: Unit

    open var unarchiveMenuItemEnabled: Boolean
        get() = multipleSelectionModeListener?.isUnarchiveMenuItemEnabled() ?: false
        set(value) = editActionMode?.let {
            multipleSelectionModeListener?.setUnarchiveMenuItemEnabled(value);
            it.invalidate()
        } ?: Unit

    open var deleteMenuItemEnabled: Boolean
        get() = multipleSelectionModeListener?.isDeleteMenuItemEnabled() ?: false
        set(value) = editActionMode?.let {
            multipleSelectionModeListener?.setDeleteMenuItemEnabled(value);
            it.invalidate()
        } ?: Unit

    open var downloadMenuItemEnabled: Boolean
        get() = multipleSelectionModeListener?.isDownloadMenuItemEnabled() ?: false
        set(value) = editActionMode?.let {
            multipleSelectionModeListener?.setDownloadMenuItemEnabled(value);
            it.invalidate()
        } ?: Unit

    /**
     * Sent as the source-screen parameter of the event logged when the action mode starts.
     */
    abstract val actionModeTracking: String

    private var selectedIssuesIds: MutableList<Int> = mutableListOf()
    /**
     * Set by startEditActionMode. It stays null if the fragment has no view, or if startActionMode
     * returns null because the mode was not started.
     */
    private var editActionMode: ActionMode? = null
    /**
     * Replaced by a fresh callback on each showEditActionMode call.
     */
    private var multipleSelectionModeListener: BulkActionModeCallback? = null
    private var multiselectListener: MultiselectListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            if (args.containsKey(ARG_ACTION_MODE)) {
                // The !! throws if the key is present but holds null, and the cast throws if the
                // parcelable is of another type.
                editableLibraryActionMode = args.getParcelable<Parcelable>(ARG_ACTION_MODE)!! as ParcelableChoice
            }
        }
    }

    override fun onDestroyActionMode() {
        finishEditActionMode()
    }

    override fun onPause() {
        // Ends edit mode before the superclass pause, so the action mode never outlives the
        // fragment being in the foreground.
        finishEditActionMode()
        super.onPause()
    }

    override fun finishEditActionMode() {
        isOnEditMode = false
        clearSelectedIdList()
        // Undoes the surface_border_color set in startEditActionMode.
        changeStatusBarColor(android.R.color.white)
        editActionMode?.finish()
        multiselectListener?.onMultiselectFinished()
    }

    abstract override fun onBulkUnArchivedClicked(libraryActionMode: ParcelableChoice)
    abstract override fun onBulkArchivedClicked(libraryActionMode: ParcelableChoice)
    abstract override fun onBulkDownloadClicked(libraryActionMode: ParcelableChoice)
    abstract override fun onBulkDeleteClicked(libraryActionMode: ParcelableChoice)
    abstract override fun onSelectAllChanged(isChecked: Boolean)

    abstract fun enableEditMode()

    abstract fun getActionModeSelectedItemsTitle(issuesAmount: Int): String

    /**
     * First lets the callback update the menu for the current selection, then sets the title; each
     * step invalidates the mode.
     */
    protected fun refreshEditModeTitle(issuesAmount: Int) {
        val actionModeSelectedItemsTitle = getActionModeSelectedItemsTitle(issuesAmount)
        updateSelectedItemsAmount()
        updateEditActionTitle(actionModeSelectedItemsTitle)
    }

    open fun setMultiselectListener(listener: MultiselectListener) {
        multiselectListener = listener
    }

    open fun updateEditActionTitle(selectedItemsTitle: String) {
        editActionMode?.let {
            it.title = selectedItemsTitle
            it.invalidate()
        }
    }

    /**
     * Does nothing when the fragment is detached. The flag is needed for statusBarColor to take
     * effect, because the window must draw the system bar backgrounds itself.
     */
    private fun changeStatusBarColor(@ColorRes color: Int) {
        this.activity?.let { activity ->
            val window = activity.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            context?.let {
                window.statusBarColor = ContextCompat.getColor(it, color)
            }
        }
    }

    /**
     * Order matters: editActionMode must be assigned before refreshEditModeTitle, or the title and
     * menu updates are skipped. refreshEditModeTitle(0) shows the title for zero selected items.
     */
    private fun startEditActionMode(isLongClick: Boolean) {
        changeStatusBarColor(R.color.surface_border_color)
        editActionMode = view?.startActionMode(multipleSelectionModeListener)
        refreshEditModeTitle(0)
        multiselectListener?.onMultiselectStarted()

        // A long click reports the long-press source; any other start reports the top-bar source.
        val fromSource = getString(
                if (isLongClick) AppR.string.an_action_edit_from_longpress else AppR.string.an_action_edit_from_topbar
        )
        AnalyticsTracker.trackEvent(getString(AppR.string.an_action_library_selection_mode), mapOf(
                getString(AppR.string.an_param_source_screen) to actionModeTracking,
                getString(AppR.string.an_action_accessvia) to fromSource
        ))
    }

    open fun updateSelectedItemsAmount() {
        editActionMode?.let {
            // Hands over the live menu so the callback can adjust its items to the selection.
            multipleSelectionModeListener?.onSelectedItemsChanged(it.menu)
            it.invalidate()
        }
    }

    open fun clearSelectedIdList() {
        selectedIssuesIds = ArrayList()
    }

    open fun showEditActionMode(libraryActionMode: ParcelableChoice, isLongClick: Boolean) {
        // This fragment is passed as the listener, so bulk menu taps come back to the abstract
        // on…Clicked methods.
        multipleSelectionModeListener = BulkActionModeCallback(context, libraryActionMode, this)
        startEditActionMode(isLongClick)
    }

    companion object {

        /**
         * Argument key under which onCreate looks for the initial choice.
         */
        private const val ARG_ACTION_MODE = "ActionMode"
    }
}
