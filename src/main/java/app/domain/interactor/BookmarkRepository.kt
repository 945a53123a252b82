/*
 * Declares suspend operations to sync, read and delete bookmarks, plus a plain getter and setter
 * for the library bookmark filter.
 */
package app.domain.interactor

import app.library.model.Bookmark
import app.library.model.MyLibraryFilters

interface BookmarkRepository {
    suspend fun syncBookmarks()
    suspend fun getBookmarksLocally(): List<Bookmark>
    suspend fun deleteAllBookmarks(bookmarks: List<Bookmark>)
    fun getMyLibraryBookmarkFilter(): MyLibraryFilters
    fun saveMyLibraryBookmarkFilter(filter: MyLibraryFilters)
}
