/*
 * Bundles the sort order, download status and archive choice into one value.
 */
package app.library.model

data class MyLibraryFilters(
    val sorting: SortOption,
    val downloadStatus: DownloadStatus2,
    val archiveFilter: ValueChoice
)
