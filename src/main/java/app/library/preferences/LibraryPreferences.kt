/*
 * Stores the library's sort and filter choices in shared preferences through the inherited store
 * helpers. It also reports which sort options the configuration enables. Each save method writes
 * only some fields, and the matching getter fills the rest with fixed values or defaults. A sort
 * choice is stored as its int value and rebuilt with getSortingFrom.
 */
package app.library.preferences

import android.content.SharedPreferences
import app.config.model.ConfigurationRepository
import app.library.model.SortOption.AddedDateSort
import app.library.model.DownloadStatus2 as DownloadStatus
import app.library.model.MyLibraryFilters
import app.library.model.SortOption.PublishDateSort
import app.library.model.SortOption
import app.library.model.SortOption.TitleSort
import app.library.model.ValueChoice
import app.library.settings.LibrarySettings
import app.prefs.PreferenceStore
import app.library.model.getSortingFrom

class LibraryPreferences(
    private val configurationRepository: ConfigurationRepository,
    sharedPreferences: SharedPreferences
) : PreferenceStore(sharedPreferences), LibrarySettings {
    companion object {
        private const val KEY_MY_LIBRARY_BOOKMARK_ACTIVE_FILTER = "KEY_MY_LIBRARY_BOOKMARK_ACTIVE_FILTER"
        private const val KEY_MY_LIBRARY_FILTERS_ACTIVE_FILTER = "KEY_MY_LIBRARY_FILTERS_ACTIVE_FILTER"
        private const val KEY_MY_LIBRARY_FILTERS_DOWNLOADED = "KEY_MY_LIBRARY_FILTERS_DOWNLOADED"
        private const val KEY_MY_LIBRARY_FILTERS_ARCHIVED = "KEY_MY_LIBRARY_FILTERS_ARCHIVED"
        private const val KEY_MY_LIBRARY_SORT_TYPE = "KEY_MY_LIBRARY_SORT_TYPE"
        private const val KEY_IS_LIBRARY_SYNCED = "KEY_IS_LIBRARY_SYNCED"
    }

    

    /**
     * Clears the bookmark sort, main sort, downloaded flag and sync flag. The archived flag and
     * the sort type key are not touched, and the result is always true.
     */
    fun cleanUpPreferences(): Boolean {
        clearPreferences(
            KEY_MY_LIBRARY_BOOKMARK_ACTIVE_FILTER,
            KEY_MY_LIBRARY_FILTERS_ACTIVE_FILTER,
            KEY_MY_LIBRARY_FILTERS_DOWNLOADED,
            KEY_IS_LIBRARY_SYNCED
        )

        return true
    }

    

    /**
     * Keeps each configured name that matches a known option, in configuration order. Unknown
     * names are skipped and repeats are kept, so a list naming TitleSort twice gives two TitleSort
     * entries; an empty configuration gives an empty list.
     */
    override fun getAvailableSortingOptions(): List<SortOption> {
        val availableSortOption = ArrayList<SortOption>()
        configurationRepository.getLibrarySortOptions().forEach {
            when (it) {
                PublishDateSort.name -> availableSortOption.add(PublishDateSort)
                AddedDateSort.name -> availableSortOption.add(AddedDateSort)
                TitleSort.name -> availableSortOption.add(TitleSort)
            }
        }
        return availableSortOption
    }

    /**
     * Only the sort is read back. The download status is always Downloaded and the archive choice
     * always ValueTwo, and with nothing stored the sort falls back to AddedDateSort.
     */
    override fun getMyLibraryBookmarkFilters(): MyLibraryFilters {
        return MyLibraryFilters(
            getSortingFrom(
                getIntFromPreferences(KEY_MY_LIBRARY_BOOKMARK_ACTIVE_FILTER, AddedDateSort.value)
            ), DownloadStatus.Downloaded, ValueChoice.ValueTwo
        )
    }

    /**
     * With nothing stored, this gives PublishDateSort, NotDownloaded and ValueOne.
     */
    fun getMyLibraryFilters(): MyLibraryFilters {
        val sorting = getSortingFrom(
            getIntFromPreferences(KEY_MY_LIBRARY_FILTERS_ACTIVE_FILTER, PublishDateSort.value)
        )
        val downloadStatus = if (getBooleanFromPreferences(KEY_MY_LIBRARY_FILTERS_DOWNLOADED, false)) {
            DownloadStatus.Downloaded
        } else {
            DownloadStatus.NotDownloaded
        }
        // A stored true maps to ValueZero and false to ValueOne. Filters saved with ValueTwo are
        // stored as false and so read back as ValueOne.
        val archived = if (getBooleanFromPreferences(KEY_MY_LIBRARY_FILTERS_ARCHIVED, false)) {
            ValueChoice.ValueZero
        } else {
            ValueChoice.ValueOne
        }
        return MyLibraryFilters(
            sorting,
            downloadStatus,
            archived
        )
    }

    /**
     * This key is separate from the main filter sort, so the two can differ; it defaults to
     * PublishDateSort.
     */
    override fun getMyLibrarySortType(): SortOption {
        return getSortingFrom(
            getIntFromPreferences(KEY_MY_LIBRARY_SORT_TYPE, PublishDateSort.value)
        )
    }

    override fun isLibrarySynced(): Boolean {
        return getBooleanFromPreferences(KEY_IS_LIBRARY_SYNCED, false)
    }

    override fun saveLibrarySynced(isSynced: Boolean) {
        storeBooleanInPreferences(KEY_IS_LIBRARY_SYNCED, isSynced)
    }

    /**
     * Only sorting.value is written; the argument's download status and archive choice are not
     * stored.
     */
    override fun saveMyLibraryBookmarkFilters(myLibraryFilters: MyLibraryFilters) {
        storeIntInPreferences(KEY_MY_LIBRARY_BOOKMARK_ACTIVE_FILTER, myLibraryFilters.sorting.value)
    }

    fun saveMyLibraryFilters(myLibraryFilters: MyLibraryFilters) {
        storeIntInPreferences(KEY_MY_LIBRARY_FILTERS_ACTIVE_FILTER, myLibraryFilters.sorting.value)
        // Any status other than Downloaded is stored as false and reads back as NotDownloaded.
        storeBooleanInPreferences(KEY_MY_LIBRARY_FILTERS_DOWNLOADED, myLibraryFilters.downloadStatus == DownloadStatus.Downloaded)
        storeBooleanInPreferences(KEY_MY_LIBRARY_FILTERS_ARCHIVED, myLibraryFilters.archiveFilter == ValueChoice.ValueZero)
    }

    override fun saveMyLibrarySortType(sorting: SortOption) {
        storeIntInPreferences(KEY_MY_LIBRARY_SORT_TYPE, sorting.value)
    }
}
