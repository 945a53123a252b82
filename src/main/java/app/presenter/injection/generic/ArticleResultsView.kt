package app.presenter.injection.generic

import app.issue.detail.Issue

/**
 * Article search results; items are issues.
 */
interface ArticleResultsView : ResultsListView<Issue> {
    fun showArticles()
}
