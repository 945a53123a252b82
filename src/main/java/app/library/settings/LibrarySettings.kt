/*
 * Stores library preferences as get and save pairs for the sort option, bookmark filters and a
 * synced flag, plus the list of sort options offered.
 */
package app.library.settings

import app.library.model.MyLibraryFilters
import app.library.model.SortOption

interface LibrarySettings {
    fun saveMyLibrarySortType(sortOption: SortOption)
    fun saveMyLibraryBookmarkFilters(filters: MyLibraryFilters)
    fun getMyLibrarySortType(): SortOption
    fun getMyLibraryBookmarkFilters(): MyLibraryFilters
    fun getAvailableSortingOptions(): List<SortOption>
    fun isLibrarySynced(): Boolean
    fun saveLibrarySynced(isSynced: Boolean)
}
