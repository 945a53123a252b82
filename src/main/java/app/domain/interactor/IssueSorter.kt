package app.domain.interactor

import app.library.model.MyLibraryIssueView

/**
 * Sorts and filters library issues.
 */
interface IssueSorter {

    /**
     * Sorts [issues] by purchase date.
     */
    fun sortByPurchaseDate(issues: List<MyLibraryIssueView>) : List<MyLibraryIssueView>

    /**
     * Sorts [issues] by purchase date, filtered by download state.
     */
    fun sortByPurchaseDateFilterIssuesDownloaded(issues: List<MyLibraryIssueView>) : List<MyLibraryIssueView>

    /**
     * Sorts [issues] by purchase date, filtered by archive state.
     */
    fun sortByPurchaseDateFilterIssuesArchived(issues: List<MyLibraryIssueView>) : List<MyLibraryIssueView>

    /**
     * Sorts [issues] by publish date.
     */
    fun sortByPublishDate(issues: List<MyLibraryIssueView>) : List<MyLibraryIssueView>

    /**
     * Sorts [issues] by publish date, filtered by download state.
     */
    fun sortByPublishDateFilterIssuesDownloaded(issues: List<MyLibraryIssueView>) : List<MyLibraryIssueView>

    /**
     * Sorts [issues] by publish date, filtered by archive state.
     */
    fun sortByPublishDateFilterIssuesArchived(issues: List<MyLibraryIssueView>) : List<MyLibraryIssueView>

    /**
     * Groups [issues] by publication title.
     */
    fun sortByTitle(issues: List<MyLibraryIssueView>) : LinkedHashMap<Pair<String, Int>, List<MyLibraryIssueView>>

    /**
     * Groups [issues] by publication title, filtered by download state.
     */
    fun sortByTitleFilterIssuesDownloaded(issues: List<MyLibraryIssueView>) : LinkedHashMap<Pair<String, Int>, List<MyLibraryIssueView>>

    /**
     * Groups [issues] by publication title, filtered by archive state.
     */
    fun sortByTitleFilterIssuesArchived(
        issues: List<MyLibraryIssueView>
    ): LinkedHashMap<Pair<String, Int>, List<MyLibraryIssueView>>
}
