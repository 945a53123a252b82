/*
 * Turns issue views that arrive already grouped under a title-and-id key into recycler rows, and
 * holds two predicates that match an issue against archive and download filter choices.
 * mapToRecyclerItemsByTitle sorts the groups by title, then builds one row per non-empty group
 * through createMyLibraryItemRecyclerItemWith.
 */
package app.issues.filter

import app.library.model.DownloadStatus2
import app.library.model.MyLibraryIssueView
import app.library.model.MyLibraryRecyclerItem
import app.library.model.ValueChoice
import java.util.ArrayList
import java.util.LinkedHashMap
import app.library.model.createMyLibraryItemRecyclerItemWith

private fun issueViewArchivedStatusMatchesUserFilterSelection(
        issueView: MyLibraryIssueView,
        archivedFilter: ValueChoice
): Boolean {
    // ValueZero keeps only archived issues, ValueOne keeps only non-archived ones, and ValueTwo
    // keeps every issue.
    return when (archivedFilter) {
        ValueChoice.ValueZero -> issueView.isArchived
        ValueChoice.ValueTwo -> true
        ValueChoice.ValueOne -> !issueView.isArchived
    }
}

private fun issueViewDownloadStatusMatchesUserFilterSelection(
        issueView: MyLibraryIssueView,
        downloadStatusFilter: DownloadStatus2
): Boolean {
    // With the Downloaded filter, an issue that is still in progress also counts as downloaded.
    return if (downloadStatusFilter == DownloadStatus2.Downloaded) {
        (DownloadStatus2.Downloaded == issueView.downloadStatus
                || DownloadStatus2.InProgress == issueView.downloadStatus)
    } else {
        downloadStatusFilter == DownloadStatus2.NotDownloaded
    }
}

fun mapToRecyclerItemsByTitle(
        issuesByPublicationTitleAndId: LinkedHashMap<Pair<String, Int>, List<MyLibraryIssueView>>
): List<MyLibraryRecyclerItem> {
    val finalList = ArrayList<MyLibraryRecyclerItem>()
    sortGroupedIssuesByTitle(issuesByPublicationTitleAndId)
            .forEach { entry ->
                val entryValue = entry.value
                // A group with no issues yields no row, so the result can be shorter than the map.
                if (!entryValue.isEmpty())
                    finalList.add(createMyLibraryItemRecyclerItemWith(entryValue))
            }
    return finalList
}

private fun sortGroupedIssuesByTitle(
        map: LinkedHashMap<Pair<String, Int>, List<MyLibraryIssueView>>
): List<MutableMap.MutableEntry<Pair<String, Int>, List<MyLibraryIssueView>>> {
    // Only the title orders entries and the id is ignored; sortedWith is stable, so a map in the
    // order ("B",1), ("A",3), ("A",2) becomes ("A",3), ("A",2), ("B",1).
    return map.entries.sortedWith(Comparator { left, right -> compareValues(left.key.first, right.key.first) })
}
