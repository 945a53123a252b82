/*
 * Applies the wrapped comparator first and breaks ties by folioNumber ascending. For example,
 * bookmarks with equal publication names fall back to folio order.
 */
package mylibrary.presenter

import app.library.model.Bookmark

class ThenByComparator(private val thenBy: Comparator<Bookmark>) : Comparator<Bookmark> {
    override fun compare(bookmarksLhs: Bookmark, bookmarksRhs: Bookmark): Int {
        val thenByValue = thenBy.compare(bookmarksLhs, bookmarksRhs)
        return if (thenByValue == 0) {
            compareValues(bookmarksLhs.folioNumber, bookmarksRhs.folioNumber)
        } else {
            thenByValue
        }
    }
}
