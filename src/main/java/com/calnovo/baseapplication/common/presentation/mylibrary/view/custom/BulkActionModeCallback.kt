/*
 * Drives a contextual action bar for bulk actions on selected library items, with download,
 * archive, unarchive and delete entries. When the menu is prepared or the selection changes, one
 * setup routine, picked by the fixed choice passed in, hides some entries, enables and tints the
 * others, and binds a click lambda for each. Clicks then run the bound lambda, which forwards the
 * choice to the listener. Enabled flags are stored first through the setters and only reach the
 * menu on the next setup pass.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.custom

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.audiencemedia.app501.R
import app.ui.ext.tintIcon
import app.library.model.ParcelableChoice2 as ParcelableChoice

/**
 * The choice is fixed at construction, so every setup pass on one instance takes the same branch
 * and gives the same visibility layout.
 */
class BulkActionModeCallback(
    private val context: Context?,
    private val libraryActionMode: ParcelableChoice,
    private val myLibraryActionModeListener: BulkActionListener
) : ActionMode.Callback {

    /**
     * Each callback receives the same choice that was passed to the constructor.
     * onDestroyActionMode is called whenever the bar closes, for whatever reason.
     */
    interface BulkActionListener {
        fun onBulkDownloadClicked(libraryActionMode: ParcelableChoice)
        fun onBulkArchivedClicked(libraryActionMode: ParcelableChoice)
        fun onBulkUnArchivedClicked(libraryActionMode: ParcelableChoice)
        fun onBulkDeleteClicked(libraryActionMode: ParcelableChoice)
        fun onDestroyActionMode()
    }

    /**
     * Keyed by the ITEM_POS constants. A key that has never been set reads as false, so every
     * entry starts disabled until its setter runs.
     */
    private val enabledIconsMap: MutableMap<Int, Boolean> = mutableMapOf()

    // Assigned by the setUp*ActionMode methods once the menu is prepared
    private lateinit var downloadActionListener: () -> Unit
    private lateinit var archiveActionListener: () -> Unit
    private lateinit var unArchiveActionListener: () -> Unit
    private lateinit var deleteActionListener: () -> Unit

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.menu_my_library_bulk, menu)
        return true
    }

    /**
     * Fills in the entries and lambdas each time the framework prepares the menu. Clicks that
     * arrive before this do nothing.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        setupActionMode(menu)
        return false
    }

    /**
     * Known ids always return true, so the click counts as handled even when no lambda has been
     * bound yet or the bound lambda is empty. Unknown ids return false.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_download -> {
                if (::downloadActionListener.isInitialized) downloadActionListener()
                true
            }
            R.id.action_archive -> {
                if (::archiveActionListener.isInitialized) archiveActionListener()
                true
            }
            R.id.action_unarchive -> {
                if (::unArchiveActionListener.isInitialized) unArchiveActionListener()
                true
            }
            R.id.action_delete -> {
                if (::deleteActionListener.isInitialized) deleteActionListener()
                true
            }
            else -> false
        }
    }

    /**
     * Used for ArchivedChoice: download, archive and delete are shown, and unarchive is hidden
     * with a no-op lambda.
     */
    private fun setUpMagazineActionMode(menu: Menu) {
        menu.findItem(R.id.action_download).let {
            it.setupMenuItem(R.drawable.ic_action_download, isDownloadMenuItemEnabled())
            downloadActionListener = { myLibraryActionModeListener.onBulkDownloadClicked(libraryActionMode) }
        }
        menu.findItem(R.id.action_archive).let {
            it.setupMenuItem(R.drawable.ic_action_archive, isArchiveMenuItemEnabled())
            archiveActionListener = { myLibraryActionModeListener.onBulkArchivedClicked(libraryActionMode) }
        }
        menu.findItem(R.id.action_unarchive).let {
            it.isVisible = false
            unArchiveActionListener = { }
        }
        menu.findItem(R.id.action_delete).let {
            it.setupMenuItem(R.drawable.ic_action_delete, isDeleteMenuItemEnabled())
            deleteActionListener = { myLibraryActionModeListener.onBulkDeleteClicked(libraryActionMode) }
        }
    }

    /**
     * Used for BothChoice: download is hidden, while archive, unarchive and delete each take their
     * stored enabled flag.
     */
    private fun setUpDownloadedActionMode(menu: Menu) {
        menu.findItem(R.id.action_download).let {
            it.isVisible = false
            downloadActionListener = {}
        }
        menu.findItem(R.id.action_archive).let {
            it.setupMenuItem(R.drawable.ic_action_archive, isArchiveMenuItemEnabled())
            archiveActionListener = { myLibraryActionModeListener.onBulkArchivedClicked(libraryActionMode) }
        }
        menu.findItem(R.id.action_unarchive).let {
            it.setupMenuItem(R.drawable.ic_action_unarchive, isUnarchiveMenuItemEnabled())
            unArchiveActionListener = { myLibraryActionModeListener.onBulkUnArchivedClicked(libraryActionMode) }
        }
        menu.findItem(R.id.action_delete).let {
            it.setupMenuItem(R.drawable.ic_action_delete, isDeleteMenuItemEnabled())
            deleteActionListener = { myLibraryActionModeListener.onBulkDeleteClicked(libraryActionMode) }
        }
    }

    /**
     * Used for UnarchivedChoice: only delete is left. It is the only routine that sets visibility
     * to true explicitly, because setupMenuItem never changes visibility.
     */
    private fun setUpBookmarksActionMode(menu: Menu) {
        menu.findItem(R.id.action_download).let {
            it.isVisible = false
            downloadActionListener = {}
        }
        menu.findItem(R.id.action_archive).let {
            it.isVisible = false
            archiveActionListener = { }
        }
        menu.findItem(R.id.action_unarchive).let {
            it.isVisible = false
            unArchiveActionListener = { }
        }
        menu.findItem(R.id.action_delete).let {
            it.isVisible = true
            it.setupMenuItem(R.drawable.ic_action_delete, isDeleteMenuItemEnabled())
            deleteActionListener = { myLibraryActionModeListener.onBulkDeleteClicked(libraryActionMode) }
        }
    }

    /**
     * Used for NoneChoice: archive is hidden, and download, unarchive and delete are shown.
     */
    private fun setUpArchivedActionMode(menu: Menu) {
        menu.findItem(R.id.action_download).let {
            it.setupMenuItem(R.drawable.ic_action_download, isDownloadMenuItemEnabled())
            downloadActionListener = { myLibraryActionModeListener.onBulkDownloadClicked(libraryActionMode) }
        }
        menu.findItem(R.id.action_archive).let {
            it.isVisible = false
            archiveActionListener = { }
        }
        menu.findItem(R.id.action_unarchive).let {
            it.setupMenuItem(R.drawable.ic_action_unarchive, isUnarchiveMenuItemEnabled())
            unArchiveActionListener = { myLibraryActionModeListener.onBulkUnArchivedClicked(libraryActionMode) }
        }
        menu.findItem(R.id.action_delete).let {
            it.setupMenuItem(R.drawable.ic_action_delete, isDeleteMenuItemEnabled())
            deleteActionListener = { myLibraryActionModeListener.onBulkDeleteClicked(libraryActionMode) }
        }
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        myLibraryActionModeListener.onDestroyActionMode()
    }

    /**
     * Call this after changing the enabled flags. The setters only write to the map, so the menu
     * keeps its old state until this runs.
     */
    fun onSelectedItemsChanged(menu: Menu) {
        setupActionMode(menu)
    }

    /**
     * The when has no else branch, so it is exhaustive only while these four values are all the
     * choice can be.
     */
    private fun setupActionMode(menu: Menu) {
        when (libraryActionMode) {
            ParcelableChoice.ArchivedChoice -> setUpMagazineActionMode(menu)
            ParcelableChoice.UnarchivedChoice -> setUpBookmarksActionMode(menu)
            ParcelableChoice.BothChoice -> setUpDownloadedActionMode(menu)
            ParcelableChoice.NoneChoice -> setUpArchivedActionMode(menu)
        }
    }

    /**
     * For example, setDeleteMenuItemEnabled(true) followed by onSelectedItemsChanged(menu) enables
     * delete and tints it with secondary_label. Entries that were never set stay disabled and are
     * tinted with tertiary_label.
     */
    fun setDownloadMenuItemEnabled(value: Boolean) {
        enabledIconsMap[ITEM_POS_DOWNLOAD] = value
    }

    fun setArchiveMenuItemEnabled(value: Boolean) {
        enabledIconsMap[ITEM_POS_ARCHIVE] = value
    }

    fun setUnarchiveMenuItemEnabled(value: Boolean) {
        enabledIconsMap[ITEM_POS_UNARCHIVE] = value
    }

    fun setDeleteMenuItemEnabled(value: Boolean) {
        enabledIconsMap[ITEM_POS_DELETE] = value
    }

    fun isDownloadMenuItemEnabled() = enabledIconsMap[ITEM_POS_DOWNLOAD] ?: false

    fun isArchiveMenuItemEnabled() = enabledIconsMap[ITEM_POS_ARCHIVE] ?: false

    fun isUnarchiveMenuItemEnabled() = enabledIconsMap[ITEM_POS_UNARCHIVE] ?: false

    fun isDeleteMenuItemEnabled() = enabledIconsMap[ITEM_POS_DELETE] ?: false

    /**
     * The enabled state is always applied. The icon is swapped only when context is non-null and
     * tintIcon returns a non-null drawable; otherwise the current icon stays as it is.
     */
    private fun MenuItem.setupMenuItem(iconRes: Int, enabled: Boolean) {
        val colorRes = if (enabled) {
            com.calnovo.sdk.R.color.secondary_label
        } else {
            com.calnovo.sdk.R.color.tertiary_label
        }
        isEnabled = enabled
        context?.let {
            it.tintIcon(
                iconRes = iconRes,
                tintRes = colorRes
            )
        }?.let {
            icon = it
        }
    }

    /**
     * These values serve only as keys into enabledIconsMap. They are not the order of the entries
     * in the menu.
     */
    companion object {
        private const val ITEM_POS_DOWNLOAD = 0
        private const val ITEM_POS_DELETE = 1
        private const val ITEM_POS_ARCHIVE = 2
        private const val ITEM_POS_UNARCHIVE = 3
    }
}
