/*
 * Loads a publication list's issues page by page and pushes them to the view, replacing the list
 * on a first-page load and appending to it otherwise. refresh resets the page counter and fetches.
 * getNextPageIssueList checks the optional cap, shows the matching loading indicator and runs the
 * repository fetch through runTask; the success callback stores the page before it advances
 * nextPageNum. registerService binds the refresh service and listens for connectivity, so a
 * regained connection triggers refresh, and unregisterService undoes both.
 * publicationListIdentifier is lateinit and must be set before any fetch.
 */
package app.issue.presenter

import android.app.Application
import android.content.Context.BIND_AUTO_CREATE
import android.content.Intent
import app.bundle.BundleBuilder
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.IssuesRepository
import app.issue.detail.Issue
import app.issue.view.IssueListView
import app.navigation.AppNavigator
import app.network.ConnectionListener
import app.task.base.BaseTaskRunner
import app.ui.support.isNetworkError
import com.calnovo.baseapplication.common.presentation.home.service.HomeRefreshService
import com.calnovo.baseapplication.common.presentation.home.service.RefreshServiceConnection

/**
 * Presenter for the issues of a publication list view
 */
open class IssueListPresenter(
    private val issueListContract: IssueListView,
    private val baseIssueListInteractor: IssuesRepository,
    private val navigator: AppNavigator,
    private val application: Application,
    private val connectivityServiceConnection: RefreshServiceConnection,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseTaskRunner(), ConnectionListener {

    /**
     * The view receives this same list instance through showData and addData, and setDataList
     * refills it in place rather than replacing it.
     */
    var issueList: MutableList<Issue> = ArrayList()
    /**
     * This is the page to request next, starting at 1. It advances only after a successful load,
     * so a failed page is requested again on the next call.
     */
    var nextPageNum = 1
    var pageLimit = 40
    lateinit var publicationListIdentifier: String
    var campaignCode: String? = null
    var sortBy: String? = null
    var maxIssuesCount: Int = -1

    override fun onConnectionAvailable() {
        refresh()
    }

    override fun onConnectionLost() {
        // NO-OP
    }

    fun refresh() {
        nextPageNum = 1
        getNextPageIssueList()
    }

    fun registerService() {
        application.bindService(
            Intent(
                application,
                HomeRefreshService::class.java
            ), connectivityServiceConnection, BIND_AUTO_CREATE
        )
        // This lets the connection call back into onConnectionAvailable, which restarts loading
        // from page 1.
        connectivityServiceConnection.addNetworkListener(this)
    }

    fun unregisterService() {
        // unbindService is called only while the connection reports itself bound. The flag is then
        // cleared so a second call does not unbind again. The listener is removed in either case.
        if (connectivityServiceConnection.bound) {
            application.unbindService(connectivityServiceConnection)
            connectivityServiceConnection.bound = false
        }
        connectivityServiceConnection.removeNetworkListener(this)
    }

    open fun getNextPageIssueList() {
        if (areMaximumIssuesReached) {
            return
        }
        // This uses the page number before the fetch: page 1 shows the refresh indicator and later
        // pages show the pagination indicator.
        showLoadingDependingOn(nextPageNum)


        // The success callback must run showData before nextPageNum++, because showData reads
        // nextPageNum to tell a first page from a later one.
        runTask(
            {
                baseIssueListInteractor.getIssues(
                    publicationListIdentifier,
                    nextPageNum,
                    pageLimit,
                    campaignCode,
                    sortBy
                )
            },
            onSuccess = { newIssues: List<Issue> ->
                showData(newIssues)
                nextPageNum++
            },
            onError = { throwable: Throwable ->
                handleException(throwable)
                hideProgress()
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    open fun navigateToIssueDetail(
        view: Any,
        issue: Issue,
        sourceScreen: String
    ) {
        // With a campaign code, the code goes into the bundle and the campaign-specific route is
        // used. Otherwise only the issue and the source screen are sent.
        if (campaignCode != null) {
            navigator.navigateToIssueDetailWithinCampaign(
                view,
                BundleBuilder(
                    "EXTRA_ISSUE_VIEW" to issue,
                    "EXTRA_CAMPAIGN_CODE" to campaignCode,
                    "EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE" to sourceScreen
                )
            )
        } else {
            val bundle = BundleBuilder()
            bundle.put("EXTRA_ISSUE_VIEW", issue)
            bundle.put("EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE", sourceScreen)
            navigator.navigateToIssueDetail(
                view,
                bundle,
                false
            )
        }
    }

    private fun handleException(throwable: Throwable) {
        if (throwable.isNetworkError()) {
            issueListContract.onNetworkError()
        } else {
            issueListContract.onUnexpectedError()
        }
    }

    private fun hideProgress() {
        issueListContract.hideLoading()
    }

    private fun showData(newIssues: List<Issue>) {
        // For example, with 40 issues held and page 2 returning 40, lastIndex is 40 and the list
        // grows to 80. The view is then told that the new items start at index 40.
        if (nextPageNum == 1) {
            issueList.clear()
            issueList.addAll(newIssues)
            issueListContract.showData(issueList)
        } else {
            val lastIndex: Int = issueList.size
            issueList.addAll(newIssues)
            issueListContract.addData(issueList, lastIndex)
        }
        hideProgress()
    }

    private fun showLoadingDependingOn(nextPageNum: Int) {
        if (nextPageNum <= 1) {
            issueListContract.showRefreshLoading()
        } else {
            issueListContract.showPaginationLoading()
        }
    }

    /**
     * With -1 there is no cap. Otherwise, e.g. before page 4 with limit 40, 120 are loaded, which
     * stops loading once the cap is 120 or less.
     */
    private val areMaximumIssuesReached get() =
        maxIssuesCount !=-1 &&  (nextPageNum - 1) * pageLimit >= maxIssuesCount

    fun setDataList(issueList: List<Issue>) {
        this.issueList.clear()
        this.issueList.addAll(issueList)
    }

}
