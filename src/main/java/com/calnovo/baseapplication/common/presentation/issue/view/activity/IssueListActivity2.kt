package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.audiencemedia.app501.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.baseapplication.common.presentation.common.view.custom.NpaGridLayoutManager
import com.calnovo.common.presentation.view.SpacingItemDecoration
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.audiencemedia.app501.R.id as ViewIds
import app.di.factory.CydenexModule
import app.injection.component.IssueListComponentImpl
import app.injection.component.IssueListsComponent
import app.issue.detail.Issue
import app.issue.presenter.IssueListPresenter
import app.issue.view.IssueListView
import app.scroll.EndlessScrollListener
import app.scroll.IssueListAdapter
import app.ui.common.hideLoading
import app.ui.common.initShimmer
import app.ui.common.setVisible
import app.ui.common.showLoading
import app.ui.common.makeSnackBar

/**
 * Base for paged issue lists; subclasses supply the presenter and analytics while this class
 * drives paging, refresh and restore.
 */
abstract class IssueListActivity2 : BaseActivity2(), IssueListView, IssueListAdapter.IssueClickListener {

    protected lateinit var toolbar: CalnovoToolbar
    private var adapter: IssueListAdapter? = null
    private lateinit var layoutManager: NpaGridLayoutManager
    /**
     * Set by either loading indicator and cleared in hideLoading; getNextIssueList checks it so
     * scroll events cannot start overlapping page requests.
     */
    private var isLoading: Boolean = false
    /**
     * Built in initializeInjector but not injected here, so subclasses inject from it before
     * getPresenter is used.
     */
    protected var component: IssueListsComponent? = null

    abstract override fun getPresenter(): IssueListPresenter

    private fun getViews() {
        setContentView(R.layout.activity_issue_list)
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).setColorSchemeResources(R.color.colorAccent)
    }

    private fun initializeList() {
        adapter = IssueListAdapter(this, this, getPresenter().publicationListIdentifier)
        layoutManager = NpaGridLayoutManager(this, resources.getInteger(R.integer.issues_columns))
        findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager = layoutManager
        findViewById<RecyclerView>(ViewIds.recycler_view).addItemDecoration(SpacingItemDecoration(this, com.calnovo.sdk.R.dimen.grid_item_margin))
        findViewById<RecyclerView>(ViewIds.recycler_view).adapter = adapter
        findViewById<RecyclerView>(ViewIds.recycler_view).initShimmer()
        setViewsListeners()
    }

    private fun initializeToolbar() {
        toolbar = findViewById<View>(ViewIds.toolbar_issue_list).findViewById<View>(R.id.toolbar) as CalnovoToolbar
        toolbar.attachToActivity(this)
        toolbar.setHomeButtonEnabled(true)
        toolbar.setTitleVisible(true)
        toolbar.title = intent.getStringExtra("EXTRA_LIST_TITLE")
    }

    private fun isListEmpty() = getPresenter().issueList.isEmpty()

    private fun refreshIssueList() {
        getPresenter().refresh()
    }

    private fun setViewsListeners() {
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).setOnRefreshListener { refreshIssueList() }
        findViewById<RecyclerView>(ViewIds.recycler_view).addOnScrollListener(object :
                EndlessScrollListener(layoutManager) {
            // Page number and count are ignored; the presenter tracks the next page itself.
            override fun onLoadMore(currentPage: Int, totalItemsCount: Int) {
                getNextIssueList()
            }
        })
    }

    // The placeholder list is only shown while the first page is being loaded
    private fun showGhostModeIfNecessary() {
        // The presenter's next page is 1 only before the first page arrives, so later pages and
        // refreshes keep the list instead of replacing it with placeholders.
        if (getPresenter().nextPageNum == 1) {
            findViewById<RecyclerView>(ViewIds.recycler_view).showLoading()
        }
    }

    private fun showSnackBar(message: String) {
        val snackbar = makeSnackBar(
                this, message, Snackbar.LENGTH_INDEFINITE,
                resources.getInteger(R.integer.snackbar_max_lines),
                getString(R.string.retry),
                View.OnClickListener { getNextIssueList() })
        // Indefinite length, so the message stays until retry; retry loads the next page, not a
        // full refresh.
        snackbar?.show()
    }

    override fun addData(issueViewList: List<Issue>, lastPosition: Int) {
        adapter?.setDataSet(issueViewList)
        // The count is one more than the list size, which also covers the trailing loading row
        // shown during pagination.
        adapter?.notifyItemRangeChanged(lastPosition, issueViewList.size + 1)
    }

    protected open fun getNextIssueList() {
        if (!isLoading) getPresenter().getNextPageIssueList()
    }

    override fun hideLoading() {
        isLoading = false
        if (findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).isRefreshing) {
            findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).isRefreshing = false
        }
        adapter?.setLoading(false)
        findViewById<RecyclerView>(ViewIds.recycler_view).hideLoading()
    }

    open fun initializeInjector() {
        component = IssueListComponentImpl.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .issueModule(CydenexModule(this))
                .build()
    }

    protected open fun initializePresenter() {
        val publicationListIdentifier: String =
                intent.getStringExtra("EXTRA_ISSUE_LIST_IDENTIFIER")
        getPresenter().publicationListIdentifier = publicationListIdentifier
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes a successful result of request 1011 on to the caller
        if (resultCode == RESULT_OK && requestCode == 1011) {
            setResult(Activity.RESULT_OK)
        }
    }

    abstract fun trackClick(issueView: Issue, issueListIdentifier: String, lastPosition: Int, isRecentTab: String?)

    override fun onClickIssueItem(view: View, issueView: Issue, issueListIdentifier: String, lastPosition: Int, isRecentTab: String?) {
        val profileSource = getString(
                R.string.an_value_open_issue_profile_source_screen_compact_list)
        getPresenter().navigateToIssueDetail(view, issueView, profileSource)
        trackClick(issueView, issueListIdentifier, lastPosition, isRecentTab)
    }

    /**
     * Injector, views and presenter identifier must be ready before initializeList, because the
     * adapter reads the presenter's list identifier.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
        getViews()
        initializeToolbar()
        initializePresenter()
        initializeList()
        getPresenter().registerService()
        when {
            // After recreation the saved list and page are reused rather than fetching page 1
            // again.
            savedInstanceState != null -> restoreSavedState(savedInstanceState)
            else -> getNextIssueList()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerService in onCreate.
        getPresenter().unregisterService()
    }

    override fun onNetworkError() {
        when {
            // Full-screen error only when nothing is shown yet; otherwise a snackbar keeps the
            // loaded issues visible.
            isListEmpty() -> showNetworkErrorView(findViewById<ViewStub>(ViewIds.viewstub_error_view), View.OnClickListener { getNextIssueList() })
            else -> showSnackBar(getString(R.string.network_activity_no_connectivity))
        }
    }

    abstract fun trackScreen(vararg screenName: String)

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("EXTRA_ISSUE_LIST_PAGE", getPresenter().nextPageNum)
        val issueList = getPresenter().issueList
        // Cast assumes the presenter keeps its issues in an ArrayList; any other List type throws
        // here.
        outState.putParcelableArrayList("EXTRA_ISSUE_LIST", issueList as ArrayList<Issue>)
        // Stored separately so restore can bring the empty view back without inspecting the list.
        outState.putBoolean("EXTRA_ISSUE_EMPTY_VIEW", issueList.isEmpty())
    }

    override fun onUnexpectedError() {
        when {
            isListEmpty() -> showUnexpectedErrorView(findViewById<ViewStub>(ViewIds.viewstub_error_view), View.OnClickListener { getNextIssueList() })
            else -> showSnackBar(getString(R.string.unexpected_error))
        }
    }

    protected open fun restoreSavedState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            val issueList =
                    savedInstanceState.getParcelableArrayList<Issue>("EXTRA_ISSUE_LIST") as List<Issue>
            getPresenter().setDataList(issueList)
            adapter?.setDataSet(issueList)
            // Restores the saved next page, so scrolling resumes where it left off instead of
            // loading page 1 again.
            getPresenter().nextPageNum = savedInstanceState.getInt("EXTRA_ISSUE_LIST_PAGE")
            if (savedInstanceState.getBoolean("EXTRA_ISSUE_EMPTY_VIEW")) {
                showEmptyErrorView()
            }
        }
    }

    override fun showData(issueList: List<Issue>) {
        hideErrorView()
        adapter?.setDataSet(issueList)
    }

    protected open fun showEmptyErrorView() {
        setVisible(findViewById<ViewStub>(ViewIds.viewstub_error_view))
    }

    override fun showLoading(isRefreshing: Boolean) {
        showRefreshLoading()
    }

    override fun showPaginationLoading() {
        // Blocks further page requests until hideLoading; the adapter shows its footer loading
        // row.
        isLoading = true
        adapter?.setLoading(true)
    }

    override fun showRefreshLoading() {
        isLoading = true
        hideErrorView()
        showGhostModeIfNecessary()
    }

}
