/*
 * Creates the bookmarks tab fragment and packs its start-up arguments into a bundle.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.state

import android.os.Bundle
import app.library.model.Bookmark
import app.library.model.ParcelableChoice2 as LibraryActionMode

private const val BOOKMARKS_FROM_PUBLICATION_ID = "PUBLICATION_ID"

private const val QUERY_SEARCH = "QUERY_SEARCH"
private const val SHOW_DIALOG = "SHOW_DIALOG"

internal val TAG = MyLibraryBookmarksFragment::class.java.simpleName

fun newInstanceOfMyLibraryBookmarksFragment(
    publicationIdToShow: Int? = null,
    libraryActionMode: LibraryActionMode,
    bookmarks: List<Bookmark>? = null
) = MyLibraryBookmarksFragment().also { fragment ->
    publicationIdToShow?.let {
        // Arguments are set only when publicationIdToShow is non-null; with null the fragment gets
        // no bundle, so the action mode and bookmarks are not passed either.
        fragment.arguments =
                Bundle().apply {
                    putInt(BOOKMARKS_FROM_PUBLICATION_ID, publicationIdToShow)
                    putParcelable("ActionMode", libraryActionMode)
                    bookmarks?.let {
                        // Copied into an ArrayList because the bundle call needs that type.
                        putParcelableArrayList("GROUPED_BOOKMARKS_EXTRA", ArrayList(it))
                    }
                }
    }
}
