/*
 * Swapping the arguments to compareValues reverses the natural ascending date order.
 */
package mylibrary.presenter

import app.library.model.Bookmark

// Newest publish date first.
class PublishDateComparator : Comparator<Bookmark> {
    override fun compare(bookmarkLhs: Bookmark, bookmarkRhs: Bookmark): Int =
            compareValues(bookmarkRhs.publishDate, bookmarkLhs.publishDate)
}
