/*
 * Sets up the library SearchView so that text changes run the caller's filter. Expanding the
 * search item hides the edit and filter actions; collapsing shows them again and notifies the
 * MySearchViewActionsListener. The expand and query listeners share one top-level flag, so every
 * SearchView set up here uses the same flag.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.state

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import com.audiencemedia.app501.R

// Set while the search view has just been expanded, so the empty query it reports is not filtered
private var searchViewJustExpanded = false

/**
 * A null menu or a missing item is skipped, so menus without these actions do not fail.
 */
private fun changeVisibilityMenuOptionsForSearch(visible: Boolean, menu: Menu?) {
    menu?.apply {
        findItem(R.id.edit_action)?.isVisible = visible
        findItem(R.id.filter_action)?.isVisible = visible
    }
}

internal fun SearchView.initializeForMyLibrary(
    menu: Menu?,
    hintResId: Int,
    filterFunc: (String) -> Unit,
    myLibrarySearchViewActionsListener: MySearchViewActionsListener
) {
    // This is null when there is no menu or the menu lacks search_action. No expand listener is
    // then set, the flag stays false, and every text change is filtered.
    val searchMenuItem = menu?.findItem(R.id.search_action)
    this.queryHint = context.getString(hintResId)
    this.maxWidth = Integer.MAX_VALUE
    this.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        // Returning false leaves submit to the SearchView's default handling, so filtering happens
        // on text change only.
        override fun onQueryTextSubmit(newText: String?): Boolean {
            return false
        }

        override fun onQueryTextChange(text: String): Boolean {
            // The empty changes reported right after expanding are skipped; the first typed text is
            // filtered and clears the flag.
            if (!searchViewJustExpanded || text.isNotEmpty()) {
                filterFunc(text)
            }

            if (text.isNotEmpty()) {
                searchViewJustExpanded = false
            }

            return true
        }
    })
    searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
        override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
            searchViewJustExpanded = true
            changeVisibilityMenuOptionsForSearch(visible = false, menu)
            return true
        }

        override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
            // With the flag cleared, an empty change that arrives after collapsing goes to the
            // filter instead of being skipped.
            searchViewJustExpanded = false
            changeVisibilityMenuOptionsForSearch(visible = true, menu)
            myLibrarySearchViewActionsListener.onMyLibrarySearchViewCollapsed()
            return true
        }
    })
}
