/*
 * A contract for a search screen with separate result pages: the show methods switch which pages
 * or messages appear, and two properties give per-page result counts.
 */
package app.presenter.injection.generic

/**
 * The show methods pick which result pages are shown.
 */
interface SearchResultsView2 {

    fun showAllScreens()

    fun showOnlyArticles()

    fun showOnlyPublications()

    fun showNoResultsFound()

    fun showResultsFound()

    /**
     * Counts are 0 when that page was never created.
     */
    val publicationResults: Int

    val storiesResults: Int

}
