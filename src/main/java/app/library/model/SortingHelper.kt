/*
 * Turns a stored sort number into a SortOption: 0 gives publish date, 1 gives added date, 2 gives
 * title, and any other number falls back to publish date. Both functions share this mapping, and
 * the JvmName lets Java call them as SortingHelper static methods.
 */
@file:JvmName("SortingHelper")

package app.library.model

import app.library.model.SortOption.PublishDateSort

private const val ARCHIVED_VALUE = 0
private const val UNARCHIVED_VALUE = 1
private const val BOTH_VALUE = 2
private const val BY_ISSUE_PUBLISH_DATE_VALUE = 0
private const val BY_PURCHASE_DATE_VALUE = 1
private const val BY_TITLE_VALUE = 2
private const val BY_ISSUE_PUBLISH_DATE_NAME = "publish_date"
private const val BY_PURCHASE_DATE_NAME = "added_date"
private const val BY_TITLE_NAME = "title"


/**
 * For example, a saved value of 7 or -1 yields PublishDateSort.
 */
fun createSortingByValue(savedSorting: Int): SortOption {
    return when (savedSorting) {
        BY_ISSUE_PUBLISH_DATE_VALUE -> SortOption.PublishDateSort
        BY_PURCHASE_DATE_VALUE -> SortOption.AddedDateSort
        BY_TITLE_VALUE -> SortOption.TitleSort
        else -> {
            SortOption.PublishDateSort
        }
    }
}

fun getSortingFrom(sortingName: Int): SortOption {
    return when (sortingName) {
        BY_ISSUE_PUBLISH_DATE_VALUE -> SortOption.PublishDateSort
        BY_PURCHASE_DATE_VALUE -> SortOption.AddedDateSort
        BY_TITLE_VALUE -> SortOption.TitleSort
        else -> SortOption.PublishDateSort
    }
}
