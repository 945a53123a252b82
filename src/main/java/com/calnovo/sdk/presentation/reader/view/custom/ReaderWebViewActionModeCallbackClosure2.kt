/*
 * Builds the context menu callback shown while text is selected in the reader web view. Each
 * invoke returns a fresh callback: a Callback2 on API 23 and above, which also tells the framework
 * where to place the floating toolbar, or a plain Callback on older releases. Both inflate the
 * same menu on create and set the translate item's visibility from the presenter on each prepare.
 * Both forward clicks to the web view together with the mode, and clear the web view's actionMode
 * reference on destroy. onGetContentRect shares state with the web view by copying
 * currentSelectionRect into previousSelectionRect before using it.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.graphics.Rect
import android.os.Build
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.ui.common.dpToPxInt
import com.calnovo.sdk.R

/**
 * Represents the callback implementation used when the text selection occurs on the reader.
 */
internal class ReaderWebViewActionModeCallbackClosure2(
    private val readerWebView: ReaderWebView
) : () -> ActionMode.Callback {

    /**
     * Callback2 and onGetContentRect exist only from API 23, so older releases get a callback
     * without placement control.
     */
    override fun invoke(): ActionMode.Callback = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> object : ActionMode.Callback2() {
            // The Boolean from onTextMenuActionClicked is returned unchanged and tells the
            // framework whether the click was handled.
            override fun onActionItemClicked(mode: ActionMode, menuItem: MenuItem) =
                readerWebView.onTextMenuActionClicked(menuItem.itemId, mode)

            override fun onCreateActionMode(mode: ActionMode, menu: Menu?): Boolean {
                val inflater = mode.menuInflater
                inflater.inflate(R.menu.zsdk_reader_selected_text, menu)
                // Returning true lets the action mode start; false would cancel it.
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode?) {
                // Dropping the reference when the mode ends keeps the web view from acting on a
                // mode that no longer exists.
                readerWebView.actionMode =
                    null
            }

            override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
                // The current rect is recorded as the previous one even when it is null; in that
                // case run is skipped and outRect keeps whatever the framework passed in.
                readerWebView.previousSelectionRect = readerWebView.currentSelectionRect
                readerWebView.previousSelectionRect?.run {
                    // Selections too close to the top place the menu below them
                    val top = if (this.top < 50) this.bottom else this.top

                    // Right and bottom repeat left and top, so the rect
                    // marks a point. Values are treated as dp and converted to pixels, e.g. a top
                    // of 30 is below 50 so the bottom edge is used instead.
                    val leftPx = this.left.dpToPxInt(readerWebView.context)
                    val topPx = top.dpToPxInt(readerWebView.context)
                    outRect?.set(leftPx, topPx, leftPx, topPx)
                }
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                menu?.findItem(R.id.item_translate)?.apply {
                    // This is read again each time the mode is prepared, so a change in translate
                    // availability shows up when the menu is re-prepared.
                    isVisible = readerWebView.presenter.isTranslateAvailable()
                }
                return true
            }
        }
        else -> object : ActionMode.Callback {
            // This fallback repeats the API 23 handlers apart from placement, so a change to one
            // branch must be made in both.
            override fun onActionItemClicked(mode: ActionMode, menuItem: MenuItem) =
                readerWebView.onTextMenuActionClicked(menuItem.itemId, mode)

            override fun onCreateActionMode(mode: ActionMode, menu: Menu?): Boolean {
                val inflater = mode.menuInflater
                inflater.inflate(R.menu.zsdk_reader_selected_text, menu)
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode?) {
                readerWebView.actionMode =
                    null
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                menu?.findItem(R.id.item_translate)?.apply {
                    isVisible = readerWebView.presenter.isTranslateAvailable()
                }
                return true
            }
        }
    }
}
