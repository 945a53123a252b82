/*
 * Shows publication search results as Issue items in a grid whose column count comes from a
 * resource. The base fragment reads the overridden lambdas and string ids while loading, and each
 * lambda forwards to publicationsCallback when one is set. Dagger injection wires the presenter,
 * which receives item clicks.
 */
package app.presenter.injection.generic

import android.view.View
import app.di.factory.FragmentModule
import app.di.factory.PublicationsModule
import app.fragments.adapter.IssueAdapter
import app.fragments.adapter.ClickableListAdapter as SearchBaseListAdapter
import app.injection.component.DaggerSearchPublicationsComponent
import app.issue.detail.Issue
import com.audiencemedia.app501.R

/**
 * Publications search results fragment.
 */
class PublicationsFragment : SearchItemsBaseFragment<Issue>(),
    ArticleResultsView {

    var publicationsCallback: PublicationsCallback? = null

    /**
     * Each read returns a new lambda that looks up publicationsCallback only when invoked, so a
     * callback assigned after creation is still reached; with none set the call does nothing.
     */
    override val notifyDataChanged: () -> Unit
        get() = { publicationsCallback?.notifyDataChanged() }

    override val notifyError: () -> Unit
        get() = { publicationsCallback?.showError() }

    override val titleLoadingResId: Int
        get() = R.string.search_results_publications_loading

    override val columns: Int
        get() = resources.getInteger(R.integer.issues_columns)

    /**
     * The adapter is built on the first call only; later calls return the same instance and ignore
     * the new list. context!! throws if the fragment is detached.
     */
    override fun getAdapter(dataSetList: List<Issue>): SearchBaseListAdapter<Issue> {
        if (adapter == null) {
            adapter = IssueAdapter(context!!, dataSetList, this)
        }
        return adapter as SearchBaseListAdapter<Issue>
    }

    override val titleResultsResId: Int
        get() = R.string.search_results_publications

    override val titleUpdated: (String) -> Unit
        get() = { publicationsCallback?.onPublicationsTitleUpdated(it) }

    override fun initializeInjector() {
        DaggerSearchPublicationsComponent.builder()
            .applicationComponent(applicationComponent())
            .fragmentModule(FragmentModule(this))
            .searchPublicationsModule(PublicationsModule(this))
            .build()
            .inject(this)
    }

    /**
     * Passes the tapped view, the item, its position and two label strings from resources.
     */
    override fun onClick(view: View, item: Issue, position: Int) {
        presenter.publicationClicked(
            view,
            item,
            getString(R.string.an_value_open_issue_profile_source_screen_publication_search),
            position,
            getString(R.string.an_value_publication)
        )
    }

    override fun showArticles() {
        publicationsCallback?.showArticles()
    }

    interface PublicationsCallback {
        fun showError()
        fun notifyDataChanged()
        fun onPublicationsTitleUpdated(title: String)
        fun showArticles()
    }
}
