/*
 * Holds one injection entry point; the fragment passes itself to have its fields filled.
 */
package app.injection.component

import app.presenter.injection.generic.SearchResultsFragment

/**
 * Members injectable into SearchResultsFragment.
 */
interface IssueDetailViewComponent {

    fun inject(issueDetailFragment: SearchResultsFragment)
}
