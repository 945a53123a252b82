/*
 * A base for search result grids, showing a presenter's results in a vertical staggered grid under
 * a title that follows the result count. Setup runs in order: onCreate injects, onCreateView
 * inflates and restores the title, onViewCreated resolves the title strings, and onActivityCreated
 * builds the grid. Results and errors then arrive through the ResultsListView methods. Every
 * result set is copied into one list owned by the fragment, which each adapter from getAdapter
 * must read. Empty and error states come from view stubs, and retries re-run the query kept in the
 * arguments.
 */
package app.presenter.injection.generic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.audiencemedia.app501.R.id as ViewIds
import app.base.fragment.BaseFragment
import app.fragments.adapter.ClickableListAdapter
import app.ui.common.dismissProgress
import app.ui.common.setGone
import app.ui.common.setVisible
import app.ui.common.showProgress
import com.audiencemedia.app501.R
import com.calnovo.common.presentation.view.SpacingItemDecoration
import javax.inject.Inject

/**
 * Subclasses supply adapter, column count, title resources, notification callbacks and their own
 * injection.
 */
abstract class SearchItemsBaseFragment<T : Any> : BaseFragment(), ResultsListView<T>, ClickableListAdapter.OnClickItemListener<T> {
    /**
     * Set when initializeInjector runs in onCreate; until then it is uninitialized, which
     * performSearch and getResultsCount check before using it.
     */
    @Inject
    override lateinit var presenter: SearchResultsView
    /**
     * The last computed title, readable by the host; null until the first results arrive or a
     * saved state restores it.
     */
    var fragmentTitle: String? = null
    private var resultsCount: Int = 0
    /**
     * The one list every adapter is given. It is only ever cleared and refilled in place, never
     * reassigned, so adapters holding it see each new result set.
     */
    private var dataSetList: MutableList<T> = ArrayList()
    /**
     * Both title strings are empty until onViewCreated. A title computed before then is the empty
     * string, since formatting "" with any count gives "".
     */
    private var currentTitleLoading: String = ""
    private var currentTitleResults: String = ""
    /**
     * The inflated empty-state view; null until showEmptyState first inflates the stub.
     */
    private var emptyView: View? = null

    protected var adapter: ClickableListAdapter<T>? = null
    /**
     * Called with the shared dataSetList every time an adapter is needed: in initializeList,
     * clearList and setData.
     */
    protected abstract fun getAdapter(dataSetList: List<T>): ClickableListAdapter<T>
    /**
     * Runs after every result set, including an empty one, even when no context is attached.
     */
    protected abstract val notifyDataChanged: (() -> Unit)
    protected abstract val notifyError: (() -> Unit)
    protected abstract val titleLoadingResId: Int
    protected abstract val titleResultsResId: Int
    /**
     * Receives each new title: the formatted count, or the loading title for an empty, cleared or
     * failed list.
     */
    protected abstract val titleUpdated: ((String) -> Unit)
    protected abstract fun initializeInjector()

    /**
     * The span count of the vertical staggered grid.
     */
    protected abstract val columns: Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Title strings are resolved once per view; the results string is used as a format with
        // the item count.
        this.currentTitleLoading = view.context.getString(titleLoadingResId)
        this.currentTitleResults = view.context.getString(titleResultsResId)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The list is built here, after the view exists, because it needs requireView.
        initializeList()
    }

    /**
     * Injection runs before any view exists, so the presenter is set by the time the view
     * callbacks and searches run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
    }

    /**
     * Inflates without attaching to the container; the grid, stubs and titles are wired up in the
     * later callbacks.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_search_result, container, false)
        // Restores the last shown title across recreation; saved under the key "title" in
        // onSaveInstanceState.
        if (savedInstanceState != null) fragmentTitle = savedInstanceState.getString("title")
        return rootView
    }

    override fun onDestroy() {
        // The adapter is dropped on destroy.
        this@SearchItemsBaseFragment.adapter = null
        super.onDestroy()
    }

    /**
     * Builds the grid with columns spans and the search item spacing. The adapter wraps the shared
     * list, which may still be empty at this point.
     */
    private fun initializeList() {
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        val layoutManager = StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager
        recyclerView.context?.let {
            recyclerView.addItemDecoration(SpacingItemDecoration(it, R.dimen.search_grid_item_margin))
        }
        recyclerView.adapter = getAdapter(dataSetList)
    }

    /**
     * setData fills the list and shows or hides the empty state before the title is computed from
     * the same items.
     */
    override fun showSearchResults(items: List<T>) {
        setData(items)
        // No items shows the loading title; otherwise the count is formatted in, for example 3
        // items gives the results string with 3.
        val updatedTitle: String = if (items.isEmpty()) {
            currentTitleLoading
        } else {
            String.format(currentTitleResults, items.size)
        }
        fragmentTitle = updatedTitle
        titleUpdated(updatedTitle)
        notifyDataChanged()
    }

    override fun showLoading(isLoading: Boolean) {
        (activity as? AppCompatActivity)?.showProgress(false)
    }

    /**
     * Dismisses the activity's progress; this has no effect when the host is not an
     * AppCompatActivity.
     */
    override fun hideLoading() {
        (activity as? AppCompatActivity)?.dismissProgress()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", fragmentTitle)
    }

    /**
     * Empties the grid even when detached. Then, only while added, it inflates the error view from
     * the stub, with a retry that re-runs the search from the arguments, and tells the subclass
     * through notifyError.
     */
    override fun onUnexpectedError() {
        clearList()
        if (isAdded) {
            showUnexpectedErrorView(requireView().findViewById(ViewIds.viewstub_error_view_search_result),
                View.OnClickListener {
                    val arguments = arguments
                    // Retry reads the query from arguments, falling back to an empty search when
                    // none were set.
                    val query: String = arguments?.getString("EXTRA_QUERY_SEARCH") ?: ""
                    performSearch(query)
                })
            notifyError()
        }
    }

    /**
     * Follows the same flow as onUnexpectedError but with the network error view; both pass the
     * same stub.
     */
    override fun onNetworkError() {
        clearList()
        if (isAdded) {
            showNetworkErrorView(requireView().findViewById(ViewIds.viewstub_error_view_search_result),
                View.OnClickListener {
                    val arguments = arguments
                    val query: String = arguments?.getString("EXTRA_QUERY_SEARCH") ?: ""
                    performSearch(query)
                })
            notifyError()
        }
    }

    fun getResultsCount(): Int {
        // The presenter is only injected in onCreate
        return if (this::presenter.isInitialized) presenter.getResultsCount() else 0
    }

    fun setResultsCount(resultsCount: Int) {
        this.resultsCount = resultsCount
    }

    /**
     * Empties the shared list and shows the loading title; the empty-state view is left as it is.
     */
    private fun clearList() {
        dataSetList.clear()
        // A fresh adapter is requested for the same list object, so subclasses must return one
        // backed by it.
        getAdapter(dataSetList).notifyDataSetChanged()
        titleUpdated(currentTitleLoading)
    }

    /**
     * Used by the host and by the retry listeners, which pass the query kept in the arguments.
     */
    fun performSearch(searchString: String) {
        // Searches requested before injection are silently dropped.
        if (this::presenter.isInitialized) {
            presenter.search(searchString)
        }
    }

    /**
     * Replaces the shared list's contents in place, so 3 new items after 5 old ones leave exactly
     * 3. An empty input shows the empty state, and a non-empty one hides it.
     */
    private fun setData(dataSetList: List<T>) {
        this.dataSetList.clear()
        if (dataSetList.isEmpty()) {
            showEmptyState()
        } else {
            this.dataSetList.addAll(dataSetList)
            removeEmptyState()
        }
        // The adapter is only notified while attached to a context, but the subclass callback
        // always runs.
        if (context != null) {
            getAdapter(this.dataSetList).notifyDataSetChanged()
        }
        notifyDataChanged()
    }

    /**
     * The first call inflates the stub and keeps the result in emptyView; later calls only make
     * that same view visible again.
     */
    private fun showEmptyState() {
        titleUpdated(currentTitleLoading)
        // The stub has a parent only until it is inflated the first time
        if (requireView().findViewById<ViewStub>(ViewIds.viewstub_emtpy_search_search_result).parent != null) {
            emptyView = requireView().findViewById<ViewStub>(ViewIds.viewstub_emtpy_search_search_result).inflate()
        } else {
            emptyView?.setVisible()
        }
    }

    /**
     * Hides both the empty-state view, if inflated, and the error view.
     */
    override fun hideEmptyView() {
        emptyView?.setGone()
        hideErrorView()
    }

    private fun removeEmptyState() {
        emptyView?.setGone()
    }

    /**
     * The arguments are replaced whole, so any earlier arguments are lost; retries read the query
     * back from here.
     */
    fun updateArguments(searchQuery: String) {
        val bundle = Bundle()
        bundle.putString("EXTRA_QUERY_SEARCH", searchQuery)
        arguments = bundle
    }

    /**
     * Subclasses must handle item taps; the adapter passes the tapped item and its position.
     */
    abstract override fun onClick(view: View, item: T, position: Int)
}
