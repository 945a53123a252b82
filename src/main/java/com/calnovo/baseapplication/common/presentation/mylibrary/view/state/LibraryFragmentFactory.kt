/*
 * Keys, timing values and the factory for the top-level library fragment.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.state

private const val EDIT_MODE_POSITION = "EDIT_MODE_POSITION"
/**
 * Public key for the edit-mode flag, readable from other files.
 */
const val IS_EDIT_MODE = "is_edit_mode"

private const val SHOW_EDIT_MODE = "SHOW_EDIT_MODE"
private const val SHOW_BULK_DELETE_DIALOG = "SHOW_BULK_DELETE_DIALOG"
private const val SHOW_DELETE_BOOKMARK_DIALOG = "SHOW_DELETE_BOOKMARK_DIALOG"
private const val SHOW_REMOVE_CHECKOUT_DIALOG = "SHOW_REMOVE_CHECKOUT_DIALOG"
private const val QUERY_SEARCH = "QUERY_SEARCH"
private const val SORTING_SELECTED = "SORTING_SELECTED"
private const val SHOW_FILTER_DIALOG = "SHOW_FILTER_DIALOG"
private const val SHOW_DELETE_DIALOG = "SHOW_DELETE_DIALOG"

private const val SELECTED_ITEMS_IDS = "SELECTED_ITEMS"

private const val NUM_FRAGMENTS_EITHER_SIDE = 3

/**
 * Milliseconds, so 3000L is three seconds.
 */
const val DELAY_HIDE_ISSUE_DOWNLOADING_STATUS_INDICATOR = 3000L
const val MAX_LINES_ISSUE_ACTION_MESSAGES = 2

/**
 * Returns a new fragment with no arguments; its setup happens in its own lifecycle callbacks.
 */
fun newInstanceOfLibraryFragment() = MyLibraryFragment()
