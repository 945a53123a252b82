/*
 * Shows story search results in a grid sized by the stories column resource, with the base
 * fragment driving loading through the overridden lambdas and string ids. Events go to
 * storiesCallback when one is set, and a Dagger component injects the presenter, which handles
 * taps.
 */
package app.presenter.injection.generic

import android.view.View
import app.di.factory.FragmentModule
import app.di.factory.PublicationsModule2 as StoriesModule
import app.fragments.adapter.ClickableListAdapter as SearchBaseListAdapter
import app.fragments.adapter.StoryAdapter
import app.injection.component.SearchStoriesComponent as DaggerSearchStoriesComponent
import app.story.model.StoryView
import com.audiencemedia.app501.R

/**
 * Stories search results fragment.
 */
class StoriesFragment : SearchItemsBaseFragment<StoryView>() {

    var storiesCallback: StoriesCallback? = null

    override val notifyDataChanged: () -> Unit
        get() = { storiesCallback?.notifyDataChanged() }

    override val notifyError: () -> Unit
        get() = { storiesCallback?.showError() }

    override val titleLoadingResId: Int
        get() = R.string.search_results_stories_loading

    override val columns: Int
        get() = resources.getInteger(R.integer.stories_columns)

    override val titleResultsResId: Int
        get() = R.string.search_results_stories

    /**
     * StoryAdapter is created once with the activity and then reused, so the list passed on later
     * calls is ignored. activity!! throws when the fragment has no activity.
     */
    override fun getAdapter(dataSetList: List<StoryView>): SearchBaseListAdapter<StoryView> {
        if (adapter == null) {
            adapter = StoryAdapter(activity!!, dataSetList, this)
        }
        return adapter as SearchBaseListAdapter<StoryView>
    }

    override fun initializeInjector() {
        DaggerSearchStoriesComponent.builder()
            .applicationComponent(applicationComponent())
            .fragmentModule(FragmentModule(this))
            .searchStoriesModule(StoriesModule(this))
            .build()
            .inject(this)
    }

    /**
     * Unlike the publication screen, no view is passed: only the item, its position and the source
     * and type label strings.
     */
    override fun onClick(view: View, item: StoryView, position: Int) {
        presenter.articleClicked(
            item,
            getString(R.string.an_value_open_issue_profile_source_screen_article_search),
            position,
            getString(R.string.an_value_article)
        )
    }

    /**
     * Looks up storiesCallback when invoked, so nothing happens until a host assigns one.
     */
    override val titleUpdated: (String) -> Unit
        get() = { storiesCallback?.onStoriesTitleUpdated(it) }

    interface StoriesCallback {
        fun showError()
        fun notifyDataChanged()
        fun onStoriesTitleUpdated(title: String)
    }
}
