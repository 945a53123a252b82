package app.injection.component

import app.presenter.injection.generic.SearchResultsFragment as SearchResultsFragment2

/**
 * Members injectable into SearchResultsFragment2.
 */
interface IssueDetailViewComponent {

    fun inject(issueDetailFragment: SearchResultsFragment2)
}
