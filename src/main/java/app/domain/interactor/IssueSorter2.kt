/*
 * Orders and filters library issue views for the list screens. The date variants sort a copy
 * newest first by publish or purchase date, then filter by archive or download state. The title
 * variants filter first and then group the remaining issues by publication name and ID. The filter
 * lambdas are shared by both paths, so changing what counts as downloaded changes every downloaded
 * view.
 */
package app.domain.interactor

import app.library.model.DownloadStatus2 as DownloadStatus
import app.library.model.MyLibraryIssueView

class IssueSorter2 : IssueSorter {

    /**
     * Counts an issue still in progress as downloaded, so partly fetched issues appear in every
     * downloaded view.
     */
    private val filterDownloaded: (MyLibraryIssueView) -> Boolean = { issueView ->
        issueView.downloadStatus == DownloadStatus.Downloaded
                || issueView.downloadStatus == DownloadStatus.InProgress
    }
    private val filterArchived: (MyLibraryIssueView) -> Boolean = { it.isArchived }
    private val filterNotArchived: (MyLibraryIssueView) -> Boolean = { !it.isArchived }

    /**
     * Passing rhs before lhs gives descending order; sortedWith is stable, so issues with equal
     * dates keep their input order, and any null date sorts after every non-null one.
     */
    private fun sortAllByPublishDate(myLibraryIssueViews: List<MyLibraryIssueView>) =
        myLibraryIssueViews
            .sortedWith(kotlin.Comparator { lhs, rhs ->
                compareValues(rhs.date, lhs.date)
            })

    /**
     * Same descending, stable ordering as the publish sort, keyed on entitledAt.
     */
    private fun sortAllByPurchaseDate(myLibraryIssueViews: List<MyLibraryIssueView>) =
        myLibraryIssueViews
            .sortedWith(kotlin.Comparator { lhs, rhs ->
                compareValues(rhs.entitledAt, lhs.entitledAt)
            })

    /**
     * No ordering is applied here: groups follow the order in which their first issue appears, and
     * each group keeps input order. Example: A(X,1), B(Y,2), C(X,1) gives {(X,1): [A, C], (Y,2):
     * [B]}.
     */
    private fun sortByTitleWithFilters(
        myLibraryIssueViews: List<MyLibraryIssueView>,
        downloadFilter: DownloadFilter = DownloadFilter.AllDownloads,
        archiveFilter: ArchiveFilter = ArchiveFilter.AllArchive
    ): LinkedHashMap<Pair<String, PublicationID>, List<MyLibraryIssueView>> {

        // Filter by download status and archive status
        val result = LinkedHashMap<Pair<String, PublicationID>, List<MyLibraryIssueView>>()
        // The download filter runs first and the archive filter works on its output; both when
        // expressions are exhaustive over the sealed filters, so a new filter object needs a new
        // branch.
        val list = when (downloadFilter) {
            DownloadFilter.AllDownloads -> myLibraryIssueViews
            DownloadFilter.Downloaded -> myLibraryIssueViews.filter(filterDownloaded)
        }.filter { issue ->
            when (archiveFilter) {
                ArchiveFilter.AllArchive -> true
                ArchiveFilter.NotArchived -> !issue.isArchived
                ArchiveFilter.Archived -> issue.isArchived
            }
        }

        list.forEach {
            // The cast holds because every stored value comes from arrayListOf below; add returns
            // true, so the elvis branch runs only when the key is absent.
            result[Pair(it.publicationName, it.publicationId)]?.run {
                (this as MutableList<MyLibraryIssueView>).add(it)
            } ?: run {
                result[Pair(it.publicationName, it.publicationId)] = arrayListOf(it)
            }
        }
        return result
    }

    /**
     * Filtering after sorting keeps the relative order, so the result stays newest first; archived
     * issues are dropped here.
     */
    override fun sortByPublishDate(myLibraryIssueViews: List<MyLibraryIssueView>): List<MyLibraryIssueView> =
        sortAllByPublishDate(myLibraryIssueViews)
            .filter(filterNotArchived)

    override fun sortByPublishDateFilterIssuesArchived(myLibraryIssueViews: List<MyLibraryIssueView>): List<MyLibraryIssueView> =
        sortAllByPublishDate(myLibraryIssueViews)
            .filter(filterArchived)

    /**
     * Downloaded views ignore archive state, so archived issues that are downloaded or downloading
     * are kept.
     */
    override fun sortByPublishDateFilterIssuesDownloaded(myLibraryIssueViews: List<MyLibraryIssueView>): List<MyLibraryIssueView> =
        sortAllByPublishDate(myLibraryIssueViews)
            .filter(filterDownloaded)

    override fun sortByPurchaseDate(myLibraryIssueViews: List<MyLibraryIssueView>): List<MyLibraryIssueView> =
        sortAllByPurchaseDate(myLibraryIssueViews)
            .filter(filterNotArchived)

    override fun sortByPurchaseDateFilterIssuesArchived(myLibraryIssueViews: List<MyLibraryIssueView>): List<MyLibraryIssueView> =
        sortAllByPurchaseDate(myLibraryIssueViews)
            .filter(filterArchived)

    override fun sortByPurchaseDateFilterIssuesDownloaded(myLibraryIssueViews: List<MyLibraryIssueView>): List<MyLibraryIssueView> =
        sortAllByPurchaseDate(myLibraryIssueViews)
            .filter(filterDownloaded)

    override fun sortByTitle(myLibraryIssueViews: List<MyLibraryIssueView>):
            LinkedHashMap<Pair<String, PublicationID>, List<MyLibraryIssueView>> =
        sortByTitleWithFilters(
            myLibraryIssueViews,
            archiveFilter = ArchiveFilter.NotArchived
        )

    override fun sortByTitleFilterIssuesArchived(myLibraryIssueViews: List<MyLibraryIssueView>):
            LinkedHashMap<Pair<String, PublicationID>, List<MyLibraryIssueView>> =
        sortByTitleWithFilters(
            myLibraryIssueViews,
            archiveFilter = ArchiveFilter.Archived
        )

    /**
     * Leaves the archive filter at AllArchive, matching the date-based downloaded views.
     */
    override fun sortByTitleFilterIssuesDownloaded(myLibraryIssueViews: List<MyLibraryIssueView>):
            LinkedHashMap<Pair<String, PublicationID>, List<MyLibraryIssueView>> =
        sortByTitleWithFilters(
            myLibraryIssueViews,
            downloadFilter = DownloadFilter.Downloaded
        )

    private sealed class ArchiveFilter {
        object NotArchived : ArchiveFilter()
        object AllArchive : ArchiveFilter()
        object Archived : ArchiveFilter()
    }

    private sealed class DownloadFilter {
        object AllDownloads : DownloadFilter()
        object Downloaded : DownloadFilter()
    }
}
