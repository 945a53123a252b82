/*
 * Hosts search results in a pager of up to two child pages, publications and stories, and shows
 * tabs only when both exist. A query arrives in the arguments or in saved state. performSearch
 * stores it, copies it into the activity's search box and logs it. It then either hands the
 * presenter's configureScreen a callback that sends the query to the children, or sends it
 * straight to existing pages. The presenter calls back through showAllScreens, showOnlyArticles or
 * showOnlyPublications to create the pages, and child pages report titles and data changes through
 * the callback interfaces. Injection runs in onCreateView, so presenter must not be read before
 * that.
 */
package app.presenter.injection.generic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.SearchView
import androidx.viewpager.widget.ViewPager
import app.analytics.AnalyticsTracker
import app.base.fragment.BaseFragment
import app.di.factory.SearchModule
import app.fragments.adapter.FragmentListPagerAdapter
import app.injection.component.SearchResultsComponent as DaggerSearchResultsComponent
import app.ui.common.isInvisible
import app.ui.common.isVisible
import app.ui.common.setInvisible
import app.ui.common.setVisible
import com.audiencemedia.app501.R
import com.google.android.material.tabs.TabLayout
import com.calnovo.baseapplication.common.presentation.home.service.ConnectionAvailableListener
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.LockableViewPager
import javax.inject.Inject
import app.ui.ext.putFragmentSafe

/**
 * Used both as the argument key and as the saved-state key for the current query.
 */
const val ARG_SEARCH_QUERY = "search_query"

private const val KEY_VISIBLE_TAB_POSITION = "tab_position"
private const val KEY_PUBLICATIONS = "publications"
private const val KEY_STORIES = "stories"

/**
 * Tab and page indexes used for title updates and for jumping to the stories page.
 */
private const val PUBLICATIONS_POSITION = 0
private const val STORIES_POSITION = 1

/**
 * Puts the query in the arguments, where onActivityCreated reads it on a fresh start; a missing
 * query would fail the !! there.
 */
fun newInstanceOfSearchResultsFragment(searchQuery: String): SearchResultsFragment {
    val bundle = Bundle().also {
        it.putString(ARG_SEARCH_QUERY, searchQuery)
    }
    return SearchResultsFragment().apply {
        arguments = bundle
    }
}

/**
 * Search results view.
 */
class SearchResultsFragment : BaseFragment(), SearchResultsView2, PublicationsFragment.PublicationsCallback,
    StoriesFragment.StoriesCallback, ConnectionAvailableListener {

    @Inject
    override lateinit var presenter: SearchResultsPresenter

    private var publicationsFragment: PublicationsFragment? = null

    private var storiesFragment: StoriesFragment? = null

    /**
     * Trimmed last query, saved and restored so a recreated fragment can run the search again.
     */
    private var searchString = ""

    private fun initializeInjector() {
        DaggerSearchResultsComponent.builder()
            .searchResultsModule(SearchModule(this))
            .applicationComponent(applicationComponent())
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection happens here rather than in onCreate, so presenter is set before
        // onActivityCreated calls performSearch.
        initializeInjector()
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // On restore, the child pages are fetched back under the keys written in
        // onSaveInstanceState, so screenIsInitialized is true and the search goes straight to
        // them.
        if (savedInstanceState != null) {
            searchString = savedInstanceState.getString(ARG_SEARCH_QUERY)!!
            publicationsFragment = childFragmentManager.getFragment(savedInstanceState, KEY_PUBLICATIONS) as PublicationsFragment?
            storiesFragment = childFragmentManager.getFragment(savedInstanceState, KEY_STORIES) as StoriesFragment?
            performSearch(searchString)
        } else {
            performSearch(arguments?.getString(ARG_SEARCH_QUERY)!!)
        }
    }

    /**
     * True once either child page exists; it decides whether performSearch must first go through
     * the presenter's configureScreen.
     */
    private fun screenIsInitialized() = publicationsFragment != null || storiesFragment != null

    private fun sendSearchQueryToChildren(searchQuery: String) {
        publicationsFragment?.performSearch(searchQuery)
        storiesFragment?.performSearch(searchQuery)
        // Rebuilds the pager from whichever children exist; for example, with both present it
        // gives two pages and visible tabs.
        showViewPager(publicationsFragment != null, storiesFragment != null)
    }

    private fun trackActionSearch(query: String) {
        val paramsMap: MutableMap<String, String> = HashMap()
        paramsMap[getString(R.string.an_param_keyword)] = query
        AnalyticsTracker.AnalyticsEvents
            .track(getString(R.string.an_action_search_results), paramsMap)
    }

    /**
     * Creates fresh child pages for the requested kinds, using the current query and a loading
     * text; a page kind that is not requested keeps its old value.
     */
    private fun showResultsViewPager(showPublications: Boolean, showStories: Boolean) {
        if (showPublications) publicationsFragment = newInstanceOfSearchPublicationsFragment(searchString,
            getString(R.string.search_results_publications_loading))
        if (showStories) storiesFragment = newInstanceOfSearchStoriesFragment(searchString,
            getString(R.string.search_results_stories_loading))
        showViewPager(showPublications, showStories)
    }

    private fun showViewPager(showPublications: Boolean, showStories: Boolean) {
        // Callbacks are set again on each rebuild, so restored and new children both report back
        // to this fragment.
        publicationsFragment?.publicationsCallback = this
        storiesFragment?.storiesCallback = this
        // Example: showPublications false and showStories true gives a single stories page.
        val mFragments: List<SearchItemsBaseFragment<*>?> = when {
            showPublications && !showStories -> arrayListOf(publicationsFragment)
            !showPublications && showStories -> arrayListOf(storiesFragment)
            showPublications && showStories -> arrayListOf(publicationsFragment, storiesFragment)
            else -> ArrayList()
        }

        // Tabs are only shown when more than one result page is present
        requireView().findViewById<TabLayout>(R.id.tab_layout)?.visibility =
            if (mFragments.size <= 1) View.GONE else View.VISIBLE

        // Copies the entries into the non-null list type that the pager adapter takes.
        val adapterFragmentes = ArrayList<SearchItemsBaseFragment<*>>()
        for (frag in mFragments) {
            adapterFragmentes.add(frag as SearchItemsBaseFragment<*>)
        }

        // A new adapter is set every time, and the tabs are then rebound to the pager so the tab
        // count follows the page count.
        requireView().findViewById<ViewPager>(R.id.view_pager)?.adapter = FragmentListPagerAdapter(childFragmentManager, adapterFragmentes)
        requireView().findViewById<TabLayout>(R.id.tab_layout)?.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.view_pager))

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The pager position is saved only while the view exists.
        view?.findViewById<LockableViewPager>(R.id.view_pager)?.let { outState.putInt(KEY_VISIBLE_TAB_POSITION, it.currentItem) }
        outState.putString(ARG_SEARCH_QUERY, searchString)
        // Child pages are stored through the child fragment manager, so onActivityCreated can
        // fetch them back under the same keys.
        childFragmentManager.putFragmentSafe(outState, KEY_PUBLICATIONS, publicationsFragment)
        childFragmentManager.putFragmentSafe(outState, KEY_STORIES, storiesFragment)
    }

    /**
     * Passes the children's data-change notices on to the presenter.
     */
    override fun notifyDataChanged() {
        presenter.onResultsShown()
    }

    override fun onPublicationsTitleUpdated(title: String) {
        requireView().findViewById<TabLayout>(R.id.tab_layout)?.getTabAt(PUBLICATIONS_POSITION)?.text = title
    }

    override fun onStoriesTitleUpdated(title: String) {
        requireView().findViewById<TabLayout>(R.id.tab_layout)?.getTabAt(STORIES_POSITION)?.text = title
    }

    /**
     * Zero when no stories page exists; publicationResults below works the same way.
     */
    override val storiesResults: Int
        get() = storiesFragment?.getResultsCount() ?: 0

    fun updateSearchQuery(searchQuery: String) {
        // Only updates the stored argument and does not run a search.
        arguments?.putString(ARG_SEARCH_QUERY, searchQuery)
    }

    fun performSearch(searchQuery: String?) {
        // The container is shown before the length check, so even a short query makes it visible.
        requireView().findViewById<RelativeLayout>(R.id.search_container).setVisible()
        // Stops on null or fewer than two characters; for example, "a" runs no search.
        if ((searchQuery?.length ?: 0) < 2) return

        // Writes the query into the activity's search box without submitting it, as the false
        // argument means.
        activity?.findViewById<SearchView>(com.calnovo.sdk.R.id.top_searchview)?.setQuery(searchQuery, false)
        // Only the stored and tracked value is trimmed here.
        searchString = searchQuery!!.trim()
        trackActionSearch(searchString)

        // On the first search, configureScreen receives a callback that sends the query to the
        // children.
        if (!screenIsInitialized()) {
            presenter.configureScreen { sendSearchQueryToChildren(searchQuery) }
        } else {
            sendSearchQueryToChildren(searchQuery)
        }
    }

    fun hideFragment() {
        // Clears the children's empty views only once pages exist.
        if (screenIsInitialized()) {
            publicationsFragment?.hideEmptyView()
            storiesFragment?.hideEmptyView()
        }
    }

    override fun showAllScreens() = showResultsViewPager(true, true)
    /**
     * Moves the pager to index 1.
     */
    override fun showArticles() {
        requireView().findViewById<ViewPager>(R.id.view_pager)?.currentItem = STORIES_POSITION
    }

    /**
     * Errors are shown the same way as an empty result.
     */
    override fun showError() = showNoResultsFound()

    override fun showNoResultsFound() {
        // Hides the tabs and locks swiping only if the tabs are visible; showResultsFound reverses
        // both.
        if (requireView().findViewById<TabLayout>(R.id.tab_layout)?.isVisible() == true) {
            requireView().findViewById<TabLayout>(R.id.tab_layout)?.setInvisible()
            requireView().findViewById<LockableViewPager>(R.id.view_pager)?.setSwipeable(false)
        }
    }

    override fun showOnlyArticles() = showResultsViewPager(false, true)
    override fun showOnlyPublications() = showResultsViewPager(true, false)

    override fun showResultsFound() {
        if (requireView().findViewById<TabLayout>(R.id.tab_layout)?.isInvisible() == true) {
            requireView().findViewById<TabLayout>(R.id.tab_layout)?.setVisible()
            requireView().findViewById<LockableViewPager>(R.id.view_pager)?.setSwipeable(true)
        }
    }

    override val publicationResults: Int
        get() = publicationsFragment?.getResultsCount() ?: 0

    /**
     * Runs the last query again when connectivity returns; a query under two characters returns
     * early.
     */
    override fun onConnectionAvailable() {
        performSearch(searchString)
    }

    fun onConnectionLost() {
    }
}
