/*
 * Activity that lists the table of contents for one issue, picked by ids from the launching
 * intent, in a staggered grid. onCreate injects the presenter, reads the ids, sets up the views
 * and asks the presenter for the entries. The presenter answers through the TocView callbacks.
 * Entries live in dataSet, which the adapter holds by reference, so updates change that list in
 * place and then notify. Both error callbacks clear the list and show a network error view whose
 * retry loads again. Item clicks go to the presenter with the publication and issue ids.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment
import com.calnovo.common.presentation.view.SpacingItemDecoration
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.audiencemedia.app501.R.id as ViewIds
import app.content.model.IssueToc
import app.content.model.IssueTocInformation
import app.di.factory.TocListModule
import app.injection.component.TocListComponentImpl
import app.issue.view.TocPresenter2
import app.issue.view.TocView
import app.scroll.TocStoryAdapter
import app.task.base.TaskCanceller
import app.ui.common.initShimmer
import app.ui.common.showLoading
import javax.inject.Inject
import app.ui.common.dismissProgress
import app.ui.common.showProgress

class TocListActivity : BaseActivity2(), TocView, TocStoryAdapter.OnTocIssueClickListener {

    private lateinit var toolbar: CalnovoToolbar
    /**
     * The adapter gets this exact instance, so the list is only ever changed in place.
     */
    private val dataSet: MutableList<IssueTocInformation> = ArrayList()
    /**
     * Created the first time setupRecyclerView reads it.
     */
    private val adapter: TocStoryAdapter by lazy { TocStoryAdapter(this, dataSet, this) }


    @Inject
    lateinit var presenter: TocPresenter2
    /**
     * Gives the base class the injected presenter through the TaskCanceller type.
     */
    override fun getPresenter(): TaskCanceller = presenter

    /**
     * -1 means the intent extra was missing; loadIssues treats that as an unexpected error.
     */
    private var issueId: Int = -1
    private var publicationId: Int = -1

    private fun getIntentParams() {
        issueId = intent.getIntExtra("EXTRA_ISSUE_ID", -1)
        publicationId = intent.getIntExtra("EXTRA_PUBLICATION_ID", -1)
    }

    private fun hideTocList() {
        dataSet.clear()
        adapter.notifyDataSetChanged()
    }

    private fun loadIssues() {
        hideErrorView()
        // With no issue id, the error view appears, and its retry ends up on this same branch
        // again.
        if (issueId != -1) {
            presenter.getIssueTocInformationList(issueId)
        } else {
            onUnexpectedError()
        }
    }

    /**
     * Both error callbacks end here; it does not stop the swipe spinner itself.
     */
    private fun onError() {
        hideTocList()
        showNetworkErrorView(findViewById<ViewStub>(ViewIds.viewstub_error_view), View.OnClickListener { loadIssues() })
    }

    private fun setupRecyclerView() {
        with(findViewById<RecyclerView>(ViewIds.recycler_view)) {
            // The column count comes from a resource, so it can differ between configurations.
            layoutManager = StaggeredGridLayoutManager(resources.getInteger(R.integer.articles_column_count),
                    StaggeredGridLayoutManager.VERTICAL)
            addItemDecoration(SpacingItemDecoration(this@TocListActivity,
                    com.calnovo.sdk.R.dimen.grid_item_margin))
            // The qualifier is needed because, inside with, adapter would mean the RecyclerView's
            // own property.
            adapter = this@TocListActivity.adapter
            initShimmer()
        }
    }

    private fun setupSwipeToRefresh() {
        // The safe calls make these lines do nothing if the layout has no swipe layout.
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)?.setColorSchemeResources(R.color.colorAccent)
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)?.setOnRefreshListener { loadIssues() }
    }

    private fun setupToolbar() {
        toolbar = findViewById<View>(R.id.toolbar) as CalnovoToolbar
        toolbar.attachToActivity(this)
        toolbar.setHomeButtonEnabled(true)
        toolbar.setTitleVisible(true)
        toolbar.title = getString(R.string.in_this_issue_title)
    }

    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)?.isRefreshing = false
    }

    override fun hideProgressLoading() {
        this.dismissProgress()
    }

    fun initializeInjector() {
        // Injection happens right away; presenter is lateinit, so this must run before anything
        // uses it.
        TocListComponentImpl.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .tocListModule(TocListModule(this))
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set first, and the intent ids are read before loadIssues and trackScreen,
        // which both use them.
        setContentView(R.layout.activity_toc_list)
        initializeInjector()
        getIntentParams()
        setupToolbar()
        setupRecyclerView()
        setupSwipeToRefresh()
        loadIssues()
        presenter.trackScreen(issueId, publicationId)
    }

    override fun onNetworkError() {
        onError()
    }

    override fun onTocIssueClicked(view: View, issueToc: IssueTocInformation, position: Int) {
        val profileSource = getString(R.string.an_screen_issue_stories_list)
        val screenReferrer = getString(R.string.an_list_recent_issues)
        presenter.openStory(publicationId, issueId, issueToc.id, screenReferrer, position, profileSource)
    }

    override fun onUnexpectedError() {
        onError()
    }

    override fun showForbiddenDownloadError(publicationId: Int, issueId: Int) {
        ForbiddenDownloadDialogFragment.newInstance(publicationId, issueId)
                .show(supportFragmentManager, ForbiddenDownloadDialogFragment.TAG)
    }

    override fun showLoading(isRefreshing: Boolean) {
        // Starts both the shimmer placeholders and the swipe spinner; hideLoading only stops the
        // spinner.
        findViewById<RecyclerView>(ViewIds.recycler_view)?.showLoading()
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)?.isRefreshing = true
    }

    override fun showProgressLoading() {
        this.showProgress()
    }

    override fun showTocList(issueTocInformationList: IssueToc) {
        // The shared list is replaced in place so the adapter sees the new entries.
        dataSet.clear()
        dataSet.addAll(issueTocInformationList.items)
        adapter.notifyDataSetChanged()
    }
}
