/*
 * Fixed list of the four library tabs, each with a pager index and a saved-state key.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.state

enum class LibraryTab : Positioned {
    ISSUES {
        override val position: Int = 0
        override val tag: String = "EXTRA_LIBRARY_ISSUES"

    },
    BOOKMARKS {
        override val position: Int = 1
        override val tag: String = "EXTRA_LIBRARY_BOOKMARKS"

    },
    DOWNLOADED {
        override val position: Int = 2
        override val tag: String = "EXTRA_LIBRARY_DOWNLOADED"

    },
    ARCHIVED {
        override val position: Int = 3
        override val tag: String = "EXTRA_LIBRARY_ARCHIVED"

    };

    /**
     * Bundle key for saving the tab's fragment; positions 0 to 3 index the fragment array.
     */
    abstract val tag: String
}
