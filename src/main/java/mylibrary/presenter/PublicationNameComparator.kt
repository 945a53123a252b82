/*
 * Orders bookmarks by publication name ascending, using String's natural order, which is
 * case-sensitive.
 */
package mylibrary.presenter

import app.library.model.Bookmark

class PublicationNameComparator : Comparator<Bookmark> {
    override fun compare(bookmarkLhs: Bookmark, bookmarksRhs: Bookmark): Int =
            compareValues(bookmarkLhs.publicationName, bookmarksRhs.publicationName)
}
