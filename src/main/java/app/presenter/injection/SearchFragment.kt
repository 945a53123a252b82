/*
 * Hosts the search screen: it swaps a categories child fragment and a search-results child
 * fragment into search_fragment_container and drives the activity's toolbar SearchView.
 * onCreateView builds the Dagger component and injects the presenter, then onActivityCreated
 * styles the SearchView and either restores the saved child and query or asks the presenter to
 * show categories. showCategories and showEmptyView are the CategoriesView callbacks, while
 * performSearch sends a long enough query to the results fragment. The child fragment references
 * are shared by the show, save and restore paths and dropped in onDestroy.
 */
package app.presenter.injection

import android.app.SearchManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat

import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.home.service.ConnectionAvailableListener
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.common.presentation.view.CalnovoToolbar

import app.analytics.AnalyticsTracker
import app.base.fragment.BaseFragment
import app.bottomsheet.SearchFragmentListener
import app.categories.view.CategoriesFragment
import app.di.factory.SearchModule2 as SearchModule
import app.ui.ext.putFragmentSafe
import app.ui.ext.replace
import app.injection.component.DaggerSearchFragmentComponent
import app.presenter.injection.generic.newInstanceOfSearchResultsFragment
import app.presenter.injection.generic.SearchResultsFragment
import app.ui.common.setGone
import app.ui.common.setVisible
import search.presenter.SearchCategoriesPresenter

import javax.inject.Inject
import app.categories.view.newInstanceOfCategoriesFragment

class SearchFragment : BaseFragment(), CategoriesView, ConnectionAvailableListener {

    private var categoriesFragment: CategoriesFragment? = null
    private var searchResultsFragment: SearchResultsFragment? = null
    /**
     * Set true by showCategories and false by showEmptyView, saved under KEY_SHOW_CATEGORIES and
     * read back in onActivityCreated.
     */
    private var shouldShowCategories: Boolean = false
    /**
     * Set only when the attaching context is a HomeActivity; otherwise it stays null and
     * onSearchFragmentLoaded is skipped.
     */
    private var listener: SearchFragmentListener? = null

    @Inject
    lateinit var injectedPresenter: SearchCategoriesPresenter

    /**
     * Hides the soft keyboard for whichever view has focus when it runs; clearSearchFocus posts it
     * with a 50 ms delay and onConfigurationChanged removes it.
     */
    private val runnable = Runnable {
        activity?.apply {
            if (currentFocus != null) {
                val view = currentFocus
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view?.windowToken, 0)
            }
        }
    }
    /**
     * Inflated on first use for each fragment view; a ViewStub can be inflated once, so every
     * access goes through this cached view.
     */
    private var emptyViewRoot: View? = null
    private var emptyViewCache: View? = null
    private val emptyView: View
        get() {
            val root = requireView()
            // Compares by identity: after the view is recreated, the new root holds a fresh stub,
            // while the cached view belongs to the old root.
            if (emptyViewRoot !== root || emptyViewCache == null) {
                emptyViewCache = root.findViewById<ViewStub>(R.id.viewstub_empty_view).inflate()
                emptyViewRoot = root
            }
            return emptyViewCache!!
        }

    /**
     * Requests focus on the container to move it away from the SearchView, then schedules runnable
     * on the focused view; if nothing has focus, no keyboard hide is scheduled.
     */
    private fun clearSearchFocus() {
        this.requireView().findViewById<FrameLayout>(R.id.search_fragment_container).requestFocus()
        activity?.apply {
            currentFocus?.let {
                it.postDelayed(runnable, 50)
            }
        }
    }

    private fun clearSearchText() {
        activity?.apply {
            findViewById<SearchView>(R.id.top_searchview)?.apply {
                // The false argument empties the query without submitting it.
                setQuery("", false)
            }
        }
    }

    /**
     * Binds the toolbar SearchView to the activity's searchable configuration, keeps it expanded
     * with unlimited width, tints its text, hint and icon, and wires the toolbar back button.
     */
    private fun configureSearchView() {
        activity?.apply host@{
            findViewById<CalnovoToolbar>(R.id.toolbar)?.apply {
                findViewById<SearchView>(R.id.top_searchview)?.apply {
                    val manager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
                    setSearchableInfo(manager.getSearchableInfo(componentName))
                    setMaxWidth(Integer.MAX_VALUE)
                    isIconified = false
                    setIconifiedByDefault(false)
                    isFocusable = false

                    // search_src_text and search_mag_icon are the AppCompat SearchView's internal
                    // child ids.
                    val searchText = findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
                    searchText.setTextColor(ContextCompat.getColor(this@host, R.color.label))
                    searchText.setHintTextColor(ContextCompat.getColor(this@host, R.color.tertiary_label))
                    findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon).setColorFilter(
                        ContextCompat.getColor(this@host, R.color.label), PorterDuff.Mode.SRC_ATOP
                    )

                    clearSearchFocus()
                    clearSearchText()
                }
            }

            findViewById<CalnovoToolbar>(R.id.toolbar)?.apply {
                // The back button sends the user back to categories through the presenter and
                // resets focus and query.
                findViewById<ImageButton>(R.id.toolbar_action_back)?.apply {
                    setOnClickListener {
                        presenter.shouldShowCategories(true)
                        clearSearchFocus()
                        clearSearchText()
                    }
                    setColorFilter(ContextCompat.getColor(this@host, R.color.label), PorterDuff.Mode.SRC_ATOP)
                }
            }
        }
    }

    /**
     * Hides the search results fragment if it is visible, creating it first
     * when it doesn't exist yet.
     *
     * @see SearchResultsFragment.hideFragment
     */
    private fun hideSearchResultFragment() {
        if (searchResultsFragment == null) {
            searchResultsFragment = newInstanceOfSearchResultsFragment("")
        }

        // A freshly created instance is not added, so isVisible is false and nothing is hidden.
        searchResultsFragment?.apply {
            if (isVisible) {
                hideFragment()
            }
        }
    }

    /**
     * Reattaches the children saved by onSaveInstanceState and shows the one that was visible;
     * categories are recreated if missing, and the results fragment is created later by
     * showSearchResultsFragment if needed.
     */
    private fun restoreShowingFragment(savedInstanceState: Bundle) {
        categoriesFragment = childFragmentManager.getFragment(savedInstanceState, KEY_CATEGORIES) as CategoriesFragment?
        searchResultsFragment =
            childFragmentManager.getFragment(savedInstanceState, KEY_RESULTS) as SearchResultsFragment?

        if (categoriesFragment == null) {
            categoriesFragment = newInstanceOfCategoriesFragment()
        }

        // The stored class name selects the child; when no key was saved because neither child was
        // visible, nothing is shown.
        when (savedInstanceState[KEY_SHOWING_FRAGMENT] as? String) {
            CategoriesFragment::class.java.name -> showCategoriesFragment(true)
            SearchResultsFragment::class.java.name -> {
                // onSaveInstanceState always writes this key as a String, empty when no SearchView
                // was found, so the cast holds for bundles it produced.
                val searchQuery = savedInstanceState[KEY_SEARCH_QUERY] as String
                showSearchResultsFragment(searchQuery)
            }
        }
    }

    /**
     * callEvenIfIsVisible only decides whether focus is cleared; the text is always cleared,
     * categories always replace the container content, and the options menu is turned off.
     */
    private fun showCategoriesFragment(callEvenIfIsVisible: Boolean) {
        if (callEvenIfIsVisible) {
            clearSearchFocus()
        }

        clearSearchText()
        if (categoriesFragment == null) {
            categoriesFragment = newInstanceOfCategoriesFragment()
        }

        childFragmentManager.replace(R.id.search_fragment_container, categoriesFragment)
        setHasOptionsMenu(false)
    }

    private fun showSearchResultsFragment(query: String) {
        // The results fragment is reused only while it is added; otherwise a new one is built with
        // the query.
        if (searchResultsFragment?.isAdded != true) {
            searchResultsFragment = newInstanceOfSearchResultsFragment(query)
        }

        searchResultsFragment?.apply {
            // A visible fragment searches at once; a hidden one only stores the query, so a
            // freshly created one gets updateSearchQuery before it is placed.
            if (isVisible) {
                performSearch(query)
            } else {
                updateSearchQuery(query)
            }
        }

        childFragmentManager.replace(R.id.search_fragment_container, searchResultsFragment)
        setHasOptionsMenu(true)
    }

    /**
     * Reading this before initializeInjector has run throws, because the lateinit field is still
     * unset.
     */
    override val presenter: SearchCategoriesPresenter get() = injectedPresenter

    fun hideEmptyView() {
        emptyView.setGone()
    }

    /**
     * Fills injectedPresenter from a component built on the application component and a
     * SearchModule bound to this fragment.
     */
    fun initializeInjector() {
        DaggerSearchFragmentComponent
            .builder()
            .applicationComponent(applicationComponent())
            .searchModule(SearchModule(this))
            .build()
            .inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        configureSearchView()

        savedInstanceState?.apply {
            // The non-null Boolean cast relies on onSaveInstanceState, which always writes this
            // key.
            shouldShowCategories = get(KEY_SHOW_CATEGORIES) as Boolean
            restoreShowingFragment(this)
        } ?: run {
            // On a first start with no saved state, the presenter decides what to show.
            presenter.shouldShowCategories(true)
        }

        listener?.let { it.onSearchFragmentLoaded() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HomeActivity) {
            listener = context
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        activity?.apply {
            if (currentFocus != null) {
                // Cancels a pending keyboard hide on the view that currently has focus.
                currentFocus?.removeCallbacks(runnable)
            }
        }
    }

    /**
     * Lets the categories fragment and the search results fragment
     * recover once the connection is back, if they are added.
     */
    override fun onConnectionAvailable() {
        if (categoriesFragment?.isAdded == true) {
            categoriesFragment?.onConnectionAvailable()
        }

        if (searchResultsFragment?.isAdded == true) {
            searchResultsFragment?.onConnectionAvailable()
        }
    }

    /**
     * Unlike onConnectionAvailable, this forwards to both children without checking whether they
     * are added.
     */
    fun onConnectionLost() {
        categoriesFragment?.onConnectionLost()
        searchResultsFragment?.onConnectionLost()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection runs before inflation, so the presenter is ready by the time onActivityCreated
        // uses it.
        initializeInjector()
        return inflater.inflate(R.layout.fragment_search_container, container, false)
    }

    /**
     * Clean up the references to the child fragments.
     */
    override fun onDestroy() {
        categoriesFragment = null
        searchResultsFragment = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reports the search screen to analytics on every resume.
        trackScreen()
    }

    /**
     * Saves the showing fragment type, the current query and the child fragments
     * so they can be restored in onActivityCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Categories take priority if both children report visible; when neither is visible the
        // result is null and no KEY_SHOWING_FRAGMENT is written.
        val showingFragment: String? = when {
            (categoriesFragment != null && categoriesFragment!!.isVisible) -> CategoriesFragment::class.java.name
            (searchResultsFragment != null && searchResultsFragment!!.isVisible) -> SearchResultsFragment::class.java.name
            else -> null
        }

        showingFragment?.let { outState.putString(KEY_SHOWING_FRAGMENT, it) }
        outState.putString(
            KEY_SEARCH_QUERY,
            activity?.findViewById<SearchView>(R.id.top_searchview)?.query?.toString() ?: ""
        )
        outState.putBoolean(KEY_SHOW_CATEGORIES, shouldShowCategories)

        // Stores the child references under KEY_RESULTS and KEY_CATEGORIES so
        // restoreShowingFragment can read them back through getFragment.
        childFragmentManager.putFragmentSafe(outState, KEY_RESULTS, searchResultsFragment)
        childFragmentManager.putFragmentSafe(outState, KEY_CATEGORIES, categoriesFragment)
    }

    /**
     * Resets the empty view, error view, snackbar and focus for every call, but only a query of at
     * least SEARCH_MINIMUM_SEARCH_CHARS characters is written to the SearchView and shown; with a
     * minimum of 2, "a" or null stops after the resets and "ab" searches.
     */
    fun performSearch(query: String?) {
        hideEmptyView()
        hideErrorView()
        clearSnackBar()
        clearSearchFocus()
        if (query != null && query.length >= SEARCH_MINIMUM_SEARCH_CHARS) {
            activity?.apply {
                findViewById<SearchView>(R.id.top_searchview)?.apply {
                    setQuery(query, false)
                }
            }
            showSearchResultsFragment(query)
        }
    }

    override fun showCategories(callEvenIfIsVisible: Boolean) {
        shouldShowCategories = true
        showCategoriesFragment(callEvenIfIsVisible)
    }

    /**
     * Fills the empty state with the search prompt and image and hides its button and message,
     * then hides any visible results before showing the view.
     */
    override fun showEmptyView() {
        shouldShowCategories = false
        with(emptyView) {
            val emptyStateButton = findViewById<Button>(R.id.empty_state_view_cta_b)
            val emptyStateTitle = findViewById<TextView>(R.id.empty_state_view_title_tv)
            val backgroundImage = findViewById<ImageView>(R.id.empty_state_view_image_iv)

            emptyStateButton?.setGone()
            emptyStateTitle?.text =
                getString(R.string.search_empty_state_begin_your_search_here)
            // This message lookup searches the whole fragment view rather than only the inflated
            // empty view.
            requireView().findViewById<TextView>(R.id.empty_state_view_message_tv).setGone()
            backgroundImage?.setImageResource(R.drawable.empty_state_search)
        }
        hideSearchResultFragment()
        emptyView.setVisible()
    }

    /**
     * The vararg params are ignored; the screen name and query key come from string resources.
     */
    override fun trackScreen(vararg params: String) {
        val searchScreen = getString(R.string.an_search)
        val searchKey = getString(R.string.an_search_query)
        AnalyticsTracker.trackScreen(searchScreen, searchKey)
    }
}
