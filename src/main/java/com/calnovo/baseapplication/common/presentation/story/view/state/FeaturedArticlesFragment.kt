/*
 * Shows a paged, staggered grid of stories whose loading is driven by an injected presenter, which
 * answers by passing StoryViewState values to render. render turns each state into list updates,
 * shimmer or blocking progress, the empty view, a full error view or a snackbar with a retry
 * action. A full reload clears the adapter, resets the presenter's nextPageNum to 1 and asks for
 * content, and scrolling near the end asks for the next page unless a load is showing. onCreate
 * must inject before it restores the saved list and page number, and onActivityCreated builds the
 * views before it decides whether to load.
 */
package com.calnovo.baseapplication.common.presentation.story.view.state

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.home.service.ConnectionAvailableListener
import com.calnovo.baseapplication.common.presentation.story.view.StoryPresenter as FeaturedArticlesPresenter
import com.calnovo.baseapplication.common.presentation.story.view.StoryRenderer
import com.calnovo.baseapplication.common.presentation.story.view.adapter.StoryRecyclerAdapter
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.common.domain.exception.CalnovoErrorType.NetworkError
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.common.presentation.view.SpacingItemDecoration
import com.calnovo.sdk.R as SdkR
import app.ui.common.dismissProgress
import app.ui.common.hideLoading as hideShimmerLoading
import app.ui.common.initShimmer
import app.ui.common.showLoading as showShimmerLoading
import app.ui.common.showProgress
import app.scroll.EndlessScrollListener
import app.base.fragment.BaseFragment
import app.injection.component.FeaturedArticlesComponentImpl
import app.injection.component.FeaturedArticlesComponentImpl2 as DefaultFeaturedArticlesComponentImpl
import app.di.factory.FeaturedArticleModule2 as FeaturedArticleModule
import app.di.factory.FragmentModule
import app.di.factory.NewsModule
import app.story.model.StoryView
import com.audiencemedia.app501.R.id as ViewIds
import kotlinx.android.synthetic.main.fragment_featured_articles.*
import javax.inject.Inject

class FeaturedArticlesFragment : BaseFragment(), StoryRenderer,
    StoryRecyclerAdapter.OnClickIssueItemListener,
    DialogInterface.OnCancelListener, ConnectionAvailableListener {

    companion object {

        /**
         * Stores the flag under the argument key that initializeInjector reads to choose the
         * component; a fragment built without this key falls back to the non-latest-news
         * component.
         */
        fun newInstance(isForLatestNews: Boolean): FeaturedArticlesFragment {
            val frag = FeaturedArticlesFragment()
            val args = Bundle()
            args.putBoolean("EXTRA_IS_LATEST_NEWS", isForLatestNews)
            frag.arguments = args
            return frag
        }
    }

    /**
     * Inflated on first use and cached per view hierarchy, because a ViewStub can be inflated only
     * once. Needs the fragment view to exist, so touch it only after onCreateView.
     */
    private var emptyViewRoot: View? = null
    /**
     * Inflated view from the empty-view stub, kept together with emptyViewRoot so the pair can
     * tell whether it belongs to the current view hierarchy.
     */
    private var emptyViewCache: View? = null
    private val emptyView: View
        get() {
            val root = view!!
            // A recreated fragment view has a new root, so the stub in the new hierarchy is
            // inflated; otherwise the cached view is reused and the stub is not touched again.
            if (emptyViewRoot !== root || emptyViewCache == null) {
                val viewStub = root.findViewById<ViewStub>(ViewIds.viewstub_empty_view)
                emptyViewCache = viewStub.inflate()
                emptyViewRoot = root
            }
            return emptyViewCache!!
        }

    private lateinit var gridLayoutManager: StaggeredGridLayoutManager
    @Inject
    lateinit var featuredArticlesPresenter: FeaturedArticlesPresenter
    /**
     * Handed to the adapter, appended to by showData, restored in onCreate and saved in
     * onSaveInstanceState; both arrayListOf and the restored list are ArrayList, which the cast on
     * save depends on.
     */
    private var storyViewList: MutableList<StoryView> = arrayListOf()
    private lateinit var adapter: StoryRecyclerAdapter
    /**
     * Set by showLoading, cleared by hideLoading; onLoadMore checks it so a next-page request is
     * not sent while a load is on screen.
     */
    private var isLoading: Boolean = false

    /**
     * Valid only after initializeInjector has run in onCreate; reading the lateinit presenter
     * earlier throws.
     */
    override val presenter get() = featuredArticlesPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View?
        = inflater.inflate(R.layout.fragment_featured_articles, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to come before the restore below, which writes to the injected presenter's
        // nextPageNum.
        initializeInjector()
        if (savedInstanceState != null) {
            // Throws if the saved state lacks this key; onSaveInstanceState writes it on every
            // save.
            storyViewList = savedInstanceState.getParcelableArrayList<StoryView>("EXTRA_STORY_LIST")!!
            featuredArticlesPresenter.nextPageNum = savedInstanceState.getInt("EXTRA_STORY_LIST_PAGE")
        }
    }

    fun initializeInjector() {
        // Null arguments or a missing key both give false.
        val latestNews = arguments?.getBoolean("EXTRA_IS_LATEST_NEWS", false) ?: false
        if (latestNews) {
            // Both branches inject this fragment with the same application component and
            // FragmentModule and differ only in the content module; activity!! needs the fragment
            // to be attached.
            FeaturedArticlesComponentImpl.builder()
                .applicationComponent((activity!!.application as CalnovoApplication).applicationComponent)
                .fragmentModule(FragmentModule(this))
                .latestNewsModule(NewsModule(this))
                .build()
                .inject(this)
        } else {
            DefaultFeaturedArticlesComponentImpl.builder()
                .applicationComponent((activity!!.application as CalnovoApplication).applicationComponent)
                .fragmentModule(FragmentModule(this))
                .featuredArticlesModule(FeaturedArticleModule(this))
                .build()
                .inject(this)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getViews()
        setViewsListeners()
        // The field lives on the fragment instance, so a flag left set while the earlier view was
        // loading is cleared here; otherwise onLoadMore would be blocked on the new view.
        isLoading = false
        // A restored, non-empty list is shown as it is, and paging goes on from the restored
        // nextPageNum; in every other case a fresh load starts from page 1.
        if (savedInstanceState == null || storyViewList.isEmpty()) {
            loadFeaturedArticles()
        }
    }

    private fun getViews() {
        swipe_refresh_layout.setColorSchemeResources(R.color.colorAccent)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        adapter = StoryRecyclerAdapter(context, storyViewList, this)
        // Column count comes from resources, so it can differ per device configuration.
        val numColumns = resources.getInteger(R.integer.articles_column_count)
        gridLayoutManager = StaggeredGridLayoutManager(numColumns,
            StaggeredGridLayoutManager.VERTICAL)
        recycler_view.layoutManager = gridLayoutManager
        recycler_view.addItemDecoration(SpacingItemDecoration(context!!, SdkR.dimen.grid_item_margin))
        // With no item animator, inserts and changes appear at once; the first batch still
        // animates through scheduleLayoutAnimation in showData.
        recycler_view.itemAnimator = null
        recycler_view.adapter = adapter
        recycler_view.initShimmer()
    }

    private fun setViewsListeners() {
        swipe_refresh_layout.setOnRefreshListener { loadFeaturedArticles() }
        recycler_view.addOnScrollListener(object : EndlessScrollListener(gridLayoutManager) {

            // The page and count arguments are ignored; the presenter picks the page from its own
            // nextPageNum.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                if (!isLoading) {
                    featuredArticlesPresenter.getExploreContent()
                }
            }
        })
    }

    /**
     * Opens the story through the presenter first, then reports the click with its list position
     * and the explore screen and action names.
     */
    override fun onClickIssueItem(storyView: StoryView, position: Int) {
        featuredArticlesPresenter.clickOnStoryItem(storyView)
        val screenName = getString(R.string.an_screen_explore)
        val eventAction = getString(R.string.an_list_explore_articles)
        featuredArticlesPresenter.trackClickOnArticle(storyView, position, eventAction, screenName)
    }

    /**
     * Shared entry point for swipe refresh, connection return, a successful activity result and
     * every retry action that reloads the list.
     */
    private fun loadFeaturedArticles() {
        adapter.clearDataSet()
        featuredArticlesPresenter.nextPageNum = 1
        featuredArticlesPresenter.getExploreContent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Reload the list once the screen started with request code 1012 reports success
        if (resultCode == Activity.RESULT_OK
            && requestCode == 1012) {
            loadFeaturedArticles()
        }
    }

    /**
     * Reloads from page 1 even if content is already shown.
     */
    override fun onConnectionAvailable() {
        loadFeaturedArticles()
    }

    fun onConnectionLost() {
        // do nothing
    }

    override fun onPause() {
        // Dismissed before pausing so a blocking dialog started here does not stay up over
        // whatever covers this screen.
        hideBlockingProgress()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    /**
     * Forwards the cancel to the presenter only while the fragment is attached.
     */
    override fun onCancel(dialogInterface: DialogInterface) {
        if (isAdded) {
            featuredArticlesPresenter.onLoadingCancelled()
        }
    }

    private fun hideBlockingProgress() {
        (activity as? AppCompatActivity)?.dismissProgress()
    }

    override fun render(status: StoryViewState) {
        when (status) {
            is StoryViewState.Featured ->
                showData(status.featuredArticles)
            is StoryViewState.Empty -> {
                showEmptyData()
            }
            is StoryViewState.Loading -> {
                // Blocking loads use the activity-level progress dialog; non-blocking loads use
                // the shimmer and the adapter's loading flag.
                if (status.isBlocking) {
                    showBlockingProgress()
                } else if (!status.isBlocking) {
                    showLoading()
                }
            }
            is StoryViewState.Loaded -> {
                if (status.isBlocking) {
                    hideBlockingProgress()
                } else if (!status.isBlocking) {
                    hideLoading()
                }
            }
            is StoryViewState.Error -> {
                // Failed maps to the network message and Loaded to the unexpected one; with no
                // content, a full error view replaces the grid, otherwise a snackbar keeps the
                // list. For example, a Failed next page while items are shown gives a network
                // snackbar whose retry reloads from page 1. Any other error type changes nothing.
                if (status.errorType == ViewState.Failed) {
                    if (!status.isContentLoaded) {
                        showNetworkErrorView()
                    } else {
                        showErrorInSnackbar(NetworkError())
                    }
                } else if (status.errorType == ViewState.Loaded) {
                    if (!status.isContentLoaded) {
                        showUnexpectedErrorView()
                    } else {
                        showErrorInSnackbar(null)
                    }
                }
            }
            is StoryViewState.GetStoryError -> {
                // For a single story, as for the list, Failed maps to the network message and
                // Loaded to the unexpected one. Both offer a retry of that story.
                when (status.errorType) {
                    ViewState.Failed -> onGetStoryNetworkError(status.storyView)
                    ViewState.Loaded -> onGetStoryUnexpectedError(status.storyView)
                }
            }
        }
    }

    private fun showBlockingProgress() {
        (activity as? AppCompatActivity)?.showProgress(false)
    }

    private fun showData(articles: List<StoryView>) {
        if (isAdded) {
            hideErrorView()
            hideEmptyView()
            showRecyclerView()

            // List size before the batch is added. An empty list triggers a full refresh with the
            // layout animation.
            val initialPositionInserted = storyViewList.size
            storyViewList.addAll(articles)
            // For example, 20 items plus a batch of 10 notifies an insert at positions 20 to 29;
            // an empty list before the batch gets a full refresh instead.
            if (initialPositionInserted == 0) {
                adapter.notifyDataSetChanged()
                with(recycler_view) {
                    scheduleLayoutAnimation()
                }
            } else {
                adapter.notifyItemRangeInserted(initialPositionInserted, articles.size)
            }
        }
    }

    private fun showEmptyData() {
        if (isAdded) {
            hideErrorView()
            showEmptyView()
            hideRecyclerView()
            hideLoading()
        }
    }

    /**
     * A null or non-network error gets the unexpected message; either way, retry reloads the whole
     * list, not just the failed page.
     */
    private fun showErrorInSnackbar(error: CalnovoException? = null) {
        if (error is NetworkError) {
            showSnackbar(getString(R.string.network_error),
                getString(R.string.retry), { v -> loadFeaturedArticles() })
        } else {
            showSnackbar(getString(R.string.unexpected_error),
                getString(R.string.retry), { v -> loadFeaturedArticles() })
        }
        hideEmptyView()
        hideLoading()
    }

    private fun onGetStoryNetworkError(storyView: StoryView) {
        if (isAdded) {
            val message = getString(R.string.network_error)
            val actionMessage = getString(R.string.retry)
            onGetStoryError(storyView, message, actionMessage)
        }
    }

    private fun onGetStoryUnexpectedError(storyView: StoryView) {
        if (isAdded) {
            val message = getString(R.string.unexpected_error)
            val actionMessage = getString(R.string.retry)
            onGetStoryError(storyView, message, actionMessage)
        }
    }

    /**
     * Retry calls clickOnStoryItem again with the same story, so the single-story fetch is
     * repeated rather than the list reload.
     */
    private fun onGetStoryError(storyEntity: StoryView, message: String, actionMessage: String) {
        if (context != null) {
            hideBlockingProgress()
            showSnackbar(message, actionMessage, { v -> featuredArticlesPresenter.clickOnStoryItem(storyEntity) })
        }
    }

    private fun showLoading() {
        if (isAdded) {
            isLoading = true
            adapter.setLoading(true)
            recycler_view.showShimmerLoading()
            hideErrorView()
            hideEmptyView()
        }
    }

    /**
     * Also stops the swipe-refresh spinner, which would otherwise keep turning after a load
     * started by a pull.
     */
    private fun hideLoading() {
        if (isAdded) {
            isLoading = false
            if (swipe_refresh_layout.isRefreshing) {
                swipe_refresh_layout.isRefreshing = false
            }
            adapter.setLoading(false)
            recycler_view.hideShimmerLoading()
        }
    }

    private fun showNetworkErrorView() {
        if (isAdded) {
            // The error stub and a retry that reloads the list go to the base class helper; the
            // empty view and loading indicators are then cleared so only the error shows.
            showNetworkErrorView(view!!.findViewById(ViewIds.viewstub_error_view),
                { loadFeaturedArticles() })
            hideEmptyView()
            hideLoading()
        }
    }

    private fun showUnexpectedErrorView() {
        if (isAdded) {
            showUnexpectedErrorView(view!!.findViewById(ViewIds.viewstub_error_view),
                { loadFeaturedArticles() })
            hideEmptyView()
            hideLoading()
        }
    }

    private fun showEmptyView() {
        // Reading emptyView inflates the stub on first use, so even hideEmptyView, called from
        // showData and the error paths, inflates it once per view hierarchy.
        emptyView.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        emptyView.visibility = View.GONE
    }

    private fun showRecyclerView() {
        recycler_view.visibility = View.VISIBLE
    }

    private fun hideRecyclerView() {
        recycler_view.visibility = View.GONE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList("EXTRA_STORY_LIST", storyViewList as ArrayList<StoryView>)
        // Saved with the list so a restored fragment continues paging from where it stopped
        // instead of page 1.
        outState.putInt("EXTRA_STORY_LIST_PAGE", featuredArticlesPresenter.nextPageNum)
    }

    override fun trackScreen(vararg parameters: String) {
        featuredArticlesPresenter.trackScreen()
    }

    /**
     * isAdded is checked first, so the adapter is not read while the fragment is detached.
     */
    override fun isContentLoaded() = isAdded && adapter.itemCount > 0
}
