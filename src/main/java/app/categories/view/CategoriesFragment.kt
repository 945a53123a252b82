/*
 * Shows categories in a grid. When the view is created it sets up pull-to-refresh and the grid
 * adapter, then asks the injected presenter to load. The presenter calls back through the
 * CategoriesView methods to toggle the refresh spinner, fill the grid or report an error.
 * Injection must run in onCreate before any load, because presenter reads the lateinit
 * injectedPresenter. Errors become a full error view while the grid has no children, and a
 * snackbar with retry otherwise; each retry, pull and regained connection goes through
 * loadCategories.
 */
package app.categories.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.audiencemedia.app501.R.id as ViewIds
import app.analytics.AnalyticsTracker
import app.base.fragment.BaseFragment
import app.category.list.adapter.CategoryListAdapter
import app.content.model.CategoryEntity
import app.di.factory.CategoriesModule
import app.di.factory.FragmentModule
import app.injection.component.CategoriesFragmentComponent
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.common.view.GridRecyclerView
import com.calnovo.baseapplication.common.presentation.common.view.custom.NpaGridLayoutManager
import com.calnovo.baseapplication.common.presentation.home.service.ConnectionAvailableListener
import com.calnovo.common.presentation.view.SpacingItemDecoration
import search.presenter.CategoriesPresenter
import javax.inject.Inject

class CategoriesFragment : BaseFragment(), CategoriesView, ConnectionAvailableListener {

    /**
     * Set by the component built in initializeInjector; reading it before that throws, since it is
     * lateinit.
     */
    @Inject
    lateinit var injectedPresenter: CategoriesPresenter

    /**
     * Null until setAdapters runs with an attached activity; showCategories skips the adapter
     * update while it is null.
     */
    private var categoriesAdapter: CategoryListAdapter? = null
    private var categoriesItem: MenuItem? = null
    /**
     * Copy of the last non-empty list shown, cleared and refilled on each successful result.
     */
    private val categoriesDataSet = ArrayList<CategoryEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so presenter is ready when onViewCreated starts the first
        // load.
        initializeInjector()
        setHasOptionsMenu(true)
    }

    private fun initializeInjector() {
        CategoriesFragmentComponent.builder()
            .applicationComponent(applicationComponent())
            .fragmentModule(FragmentModule(this))
            .categoriesModule(CategoriesModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_categories, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Colour and refresh gesture are bound on the same layout; a pull calls loadCategories,
        // which first clears any error view.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout_categories).setColorSchemeResources(R.color.colorAccent)
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout_categories).setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { loadCategories() })
        // The adapter is attached before the first load, so the presenter's result has an adapter
        // to fill.
        setAdapters()
        loadCategories()
    }

    private fun loadCategories() {
        // Removes a previous error view so it does not stay over the grid while reloading.
        hideErrorView()
        presenter.loadCategories()
    }

    private fun setAdapters() {
        val activity = activity
        // The column count comes from an integer resource, so it can differ per configuration.
        val columns = resources.getInteger(R.integer.categories_columns)
        val gridLayoutManager = NpaGridLayoutManager(activity, columns)
        val recyclerView = requireView().findViewById<GridRecyclerView>(ViewIds.categories_recycler_view)
        recyclerView.layoutManager = gridLayoutManager
        // Without an activity no decoration or adapter is set, and categoriesAdapter stays null.
        if (activity != null) {
            recyclerView.addItemDecoration(SpacingItemDecoration(activity, com.calnovo.sdk.R.dimen.grid_item_margin))
            // A card click passes the clicked view, id and name to the presenter, and logs an
            // analytics event with the category id as text.
            categoriesAdapter = CategoryListAdapter(activity) { view, category ->
                presenter.clickOnCategoryItem(view, category.id, category.name)
                AnalyticsTracker.trackEvent(getString(R.string.an_click_category_card), HashMap<String, String>().apply {
                    put(getString(com.calnovo.sdk.R.string.an_param_category_id), category.id.toString())
                })
            }
            recyclerView.adapter = categoriesAdapter
        }
    }

    /**
     * An empty list is handled as an unexpected error, not shown as an empty grid; otherwise the
     * stored list and adapter data are replaced and the layout animation is run again.
     */
    override fun showCategories(categories: List<CategoryEntity>) {
        hideErrorView()
        if (categories.isEmpty()) {
            onUnexpectedCategoriesError()
        } else {
            this.categoriesDataSet.clear()
            this.categoriesDataSet.addAll(categories)
            categoriesItem?.isVisible = false
            categoriesAdapter?.setDataSet(categories)
            requireView().findViewById<GridRecyclerView>(ViewIds.categories_recycler_view).scheduleLayoutAnimation()
        }
    }

    override fun showLoadingCategories() {
        val swipeContainer = requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout_categories)
        // Only changes the spinner when its state differs, so repeated calls do nothing.
        if (swipeContainer != null && !swipeContainer.isRefreshing) {
            swipeContainer.isRefreshing = true
        }
    }

    override fun hideLoadingCategories() {
        val swipeContainer = requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout_categories)
        if (swipeContainer != null && swipeContainer.isRefreshing) {
            swipeContainer.isRefreshing = false
        }
    }

    override fun onUnexpectedCategoriesError() {
        // Skipped while the fragment is detached, because requireView and getString need a view
        // and host.
        if (isAdded) {
            val errorId = R.string.unexpected_error
            // Full error view only while nothing is shown yet, otherwise a snackbar over the list
            if (requireView().findViewById<GridRecyclerView>(ViewIds.categories_recycler_view).childCount == 0) {
                // childCount counts the grid's attached child views, so the full error view
                // appears only while no cards are laid out.
                showUnexpectedErrorView(
                    requireView().findViewById(ViewIds.viewstub_error_view),
                    View.OnClickListener { loadCategories() }
                )
            } else {
                showSnackbar(getString(errorId), getString(R.string.retry),
                    View.OnClickListener { loadCategories() })
            }
        }
    }

    override fun onNetworkCategoriesError() {
        if (isAdded) {
            val errorId = R.string.network_error
            // Same split as onUnexpectedCategoriesError, with the network error view and message.
            if (requireView().findViewById<GridRecyclerView>(ViewIds.categories_recycler_view).childCount == 0) {
                showNetworkErrorView(
                    requireView().findViewById(ViewIds.viewstub_error_view),
                    View.OnClickListener { loadCategories() }
                )
            } else {
                showSnackbar(getString(errorId), getString(R.string.retry),
                    View.OnClickListener { loadCategories() })
            }
        }
    }

    /**
     * Fulfils the overridden presenter property with the injected instance.
     */
    override val presenter: CategoriesPresenter
        get() = injectedPresenter

    /**
     * Reloads when connectivity returns, which also clears any error view.
     */
    override fun onConnectionAvailable() {
        loadCategories()
    }

    fun onConnectionLost() {
    }
}
