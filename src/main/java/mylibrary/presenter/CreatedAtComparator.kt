/*
 * Sorts by createdAt descending, because swapping the arguments to compareValues reverses its
 * ascending order.
 */
package mylibrary.presenter

import app.library.model.Bookmark

// Most recently created first.
class CreatedAtComparator : Comparator<Bookmark> {
    override fun compare(bookmarkLhs: Bookmark, bookmarkRhs: Bookmark): Int =
            compareValues(bookmarkRhs.createdAt, bookmarkLhs.createdAt)
}
