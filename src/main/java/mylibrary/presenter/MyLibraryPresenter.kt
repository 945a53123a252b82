/*
 * Presents the user's issue library as issues, downloaded and archived lists that are all derived
 * from one master list, and handles download, delete, archive, checkout and open requests against
 * it. fetchIssues collects a flow of issues, turns each emission into recycler items and passes
 * them on the main dispatcher to onLoadAllIssues. onLoadAllIssues stores allIssues and rebuilds
 * the three lists through showIssuesAndFragments, using the current sort and the search filter.
 * Download events find the matching item in allIssues by issue and publication id, change its
 * issue view in place and ask the view to redraw every list row holding it. Single archive,
 * download and removal changes insert or remove one row at the position the current sort gives,
 * while sort and search changes rebuild all lists.
 */
package mylibrary.presenter

import android.annotation.SuppressLint
import android.util.Log
import android.util.SparseArray
import com.audiencemedia.app501.R
import app.analytics2.AnalyticsRepository
import com.calnovo.baseapplication.common.data.database.mapper.mapping.mapArchiveDto
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import app.domain.interactor.ArchiveSyncer
import app.domain.interactor.AycrCommonInteractor
import app.domain.interactor.CheckoutInteractor
import app.domain.interactor.IssueSorter
import app.domain.interactor.IssuesFetcher
import app.domain.interactor.LibraryInteractor
import app.domain.interactor.RecommendationsInteractor
import app.domain.interactor.IssueDownloadManager as CalnovoSdkInteractor
import com.calnovo.baseapplication.common.domain.model.IssueKey
import app.library.sync.LibrarySyncManager
import app.ui.support.isForbiddenDownloadError
import app.ui.support.isNetworkError
import app.ui.support.subscribeErrorSafe
import app.issue.detail.Issue
import app.library.model.DownloadStatus2
import app.library.model.MyLibraryIssueView
import app.library.model.MyLibraryRecyclerItem
import app.library.model.ParcelableChoice2
import app.library.model.SortOption
import app.library.model.createMyLibraryItemRecyclerItemWith
import app.issues.filter.SubscriptionTracker
import app.issues.filter.mapToRecyclerItemsByTitle
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryFragmentView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryIssuesView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.LibraryAction
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryFragmentState
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.LibraryTab
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.SyncStatus
import app.navigation.AppNavigator
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import app.task.base.BaseTaskRunner
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.coroutine.CalnovoTask
import app.coroutine.launchTask as createTask
import app.bundle.BundleBuilder
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.utils.IssueIdentifier
import java.util.LinkedList
import java.util.Queue
import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.lang.kotlin.filterNotNull
import rx.lang.kotlin.subscribeBy
import app.sync.library.LibrarySyncManager.SyncServiceConnectedListener
import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import rx.functions.Func1

private val MY_LIBRARY_TAG = MyLibraryPresenter::class.java.simpleName

/**
 * observeOnScheduler and subscribeOnScheduler are used only by the Rx pipelines; coroutine work
 * goes through runTask with coroutineDispatchers.
 */
class MyLibraryPresenter(
    internal val view: LibraryFragmentView,
    private val issuesInteractor: LibraryInteractor,
    internal val fetchIssuesInteractor: IssuesFetcher,
    private val issueViewSortingInteractor: IssueSorter,
    private val checkoutInteractor: CheckoutInteractor,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val aycrCommonInteractor: AycrCommonInteractor,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val navigator: AppNavigator,
    private val archiveInteractor: ArchiveSyncer,
    internal val syncLibraryServiceRepository: LibrarySyncManager,
    private val recommendationsInteractor: RecommendationsInteractor,
    internal val coroutineDispatchers: CoroutineDispatchers,
    private val observeOnScheduler: Scheduler,
    private val subscribeOnScheduler: Scheduler
) : BaseTaskRunner(), MyLibraryIssuesView {

    /**
     * Keeps the running fetch so that the next fetchIssues can cancel it before starting another,
     * instead of leaving two flows feeding onLoadAllIssues.
     */
    private var fetchTask: CalnovoTask? = null
    /**
     * Master list that every tab list is rebuilt from and that download events search by issue and
     * publication id. It is replaced as a whole on each load and is never narrowed by the search
     * query.
     */
    var allIssues: List<MyLibraryRecyclerItem> = listOf()
    /**
     * These three tab lists are refilled in place by refreshIssues and edited one row at a time by
     * the add and remove helpers. Row indices passed to the view are positions in these lists, so
     * they must match what the view shows.
     */
    private val issues: MutableList<MyLibraryRecyclerItem> = mutableListOf()
    private val downloadedIssues: MutableList<MyLibraryRecyclerItem> = mutableListOf()
    private val archivedIssues: MutableList<MyLibraryRecyclerItem> = mutableListOf()
    /**
     * Collects every issue removed by a successful uncheckout for getRemovedIssuesForResult;
     * nothing here clears it.
     */
    private val uncheckoutIssues: MutableList<MyLibraryIssueView> = mutableListOf()
    /**
     * Keyed by issue id; openIssueItem drops the entry for the issue being opened and
     * onLoadingCancelled drops them all.
     */
    private val openIssueSubscriptions = SubscriptionTracker<Int>()

    /**
     * FIFO of issues whose download was requested by openIssueItem or bulkDownloadIssues.
     * updateIssueAsCancelled drains it, and the mobile-data error path scans it for items still in
     * Requested.
     */
    var itemsToDownloadList: Queue<MyLibraryIssueView> = LinkedList()

    /**
     * Every assignment, even of an unchanged query, rebuilds all three lists with the current sort
     * so the filter applies at once.
     */
    override var searchQuery: String = ""
        set(value) {
            field = value
            showIssuesAndFragments(sortingSelected)
        }
    /**
     * Case-insensitive substring match on either the publication name or the issue name. An empty
     * query keeps every item, while a non-empty query drops items whose issueView is null.
     * Example: the query "news" keeps an issue of "Weekly News" and drops one named "Sports
     * Today".
     */
    private val filterSearch: (MyLibraryRecyclerItem) -> Boolean = { item ->
        if (searchQuery.isNotEmpty()) {
            (item.issueView?.publicationName?.contains(
                searchQuery, true
            ) ?: false) || (item.issueView?.name?.contains(
                searchQuery, true
            ) ?: false)
        } else true
    }

    /**
     * Starts from the sort option stored by the library interactor, so the last saved choice
     * applies when the screen opens.
     */
    private var currentSorting: SortOption = issuesInteractor.sortTypeFilter

    /**
     * The setter only stores the value; the lists are redrawn only when publishResults or
     * onSortFilterSelected runs.
     */
    override var sortingSelected: SortOption
        get() = currentSorting
        set(value) {
            currentSorting = value
        }

    /**
     * The negation of the interactor's login flag.
     */
    val userIsNotLoggedIn: Boolean
        get() = !issuesInteractor.isUserLogged

    /**
     * Rebuilds all lists with the stored sort; the sortingSelected setter depends on this to make
     * a new choice visible.
     */
    fun publishResults() = showIssuesAndFragments(sortingSelected)

    /**
     * Deletes the hidden issues from the library, if there are any,
     * and tells the UI which issues were hidden.
     */
    private fun checkHiddenIssues() {
        // The delete call runs inside flatMap, so it executes on subscribeOnScheduler, while the
        // view notification runs on observeOnScheduler.
        issuesInteractor.hiddenIssues
            .flatMap(this::deleteHiddenIssues)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeErrorSafe({
                // The size-1 case must be tested before isNotEmpty, because a one-item list also
                // satisfies the second branch. An empty list produces no message.
                when {
                    it.size == 1 -> view.notifyIssueHidden(it[0].name)
                    it.isNotEmpty() -> view.notifyIssuesHidden(it.size)
                    else -> Unit
                }
            })
    }

    /**
     * Deletes the revoked issues from the library, if there are any,
     * and tells the UI which issues were revoked.
     */
    private fun checkRevokedIssues() {
        // Follows the same path as checkHiddenIssues: delete on the subscribe scheduler, then show
        // the name for one item, the count for several, and nothing for none.
        issuesInteractor.revokedIssues
            .flatMap(this::deleteRevokedIssues)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeErrorSafe({
                when {
                    it.size == 1 -> view.notifyIssueRevoked(it[0].name)
                    it.isNotEmpty() -> view.notifyIssuesRevoked(it.size)
                    else -> Unit
                }
            })
    }

    /**
     * IssuesCollector calls this on the main dispatcher for each list the fetch flow emits. Lists
     * and empty states are redrawn first; after that the size pipeline, the revoked and hidden
     * cleanup and the bookmark refresh start, so every emission repeats all of these.
     */
    internal fun onLoadAllIssues(myLibraryIssueViews: List<MyLibraryRecyclerItem>) {
        allIssues = myLibraryIssueViews
        showIssuesAndFragments(sortingSelected)
        checkLibraryEmptyViews()
        // The size pipeline receives a snapshot copy of the download manager's issue list and is
        // registered through the base runner's addSubscription.
        val subscription =
            updateSizes(calnovoSdkInteractor.getIssuesInformationRx().map(IssueListCopier))
        addSubscription(subscription)
        // Both cleanups run asynchronously and report removals through view notifications. They do
        // not edit allIssues here.
        checkRevokedIssues()
        checkHiddenIssues()
        refreshBookmarks()
    }

    /**
     * The row is marked DownloadError before the message is chosen. A forbidden-download error is
     * tested before a network error, and anything else shows the generic error.
     */
    @SuppressLint("SwitchIntDef")
    private fun onOpenIssueRequestError(
        myLibraryIssue: MyLibraryIssueView,
        e: Throwable
    ) {
        setDownloadErrorStatus(myLibraryIssue)
        when {
            e.isForbiddenDownloadError() -> view.showForbiddenDownloadByUserPreferencesError(
                myLibraryIssue
            )
            e.isNetworkError() -> view.showDownloadNetworkError(e, myLibraryIssue)
            else -> view.showDownloadUnexpectedError(e, myLibraryIssue)
        }
    }

    /**
     * Clears and refills the same list object instead of replacing it, so anything holding this
     * reference sees the new content.
     */
    private fun refreshIssues(
        listToRefresh: MutableList<MyLibraryRecyclerItem>,
        newList: List<MyLibraryRecyclerItem>
    ) {
        listToRefresh.clear()
        listToRefresh.addAll(newList)
    }

    private fun refreshBookmarks() {
        view.refreshBookmarks()
    }

    /**
     * Looks up the matching allIssues item by issue and publication id and writes the file size
     * into its issue view. It returns that view, or null when the information is null, no item
     * matches or the item has no issue view.
     */
    private fun setSizeTo(information: IssueInformation?): MyLibraryIssueView? {
        var newIssueView: MyLibraryIssueView? = null
        if (information != null) {
            val issueRecyclerItem =
                allIssues.firstOrNull { information.issueId == it.issueId && information.publicationId == it.publicationId }
            // file size in bytes converted to megabytes
            val sizeInMb =
                calnovoSdkInteractor.getIssueFileSize(information.issueId) / 1048576f
            // toLong truncates. For example, 3670016 bytes divided by 1048576 gives 3.5, which is
            // stored as 3.
            issueRecyclerItem?.issueView?.size = sizeInMb.toLong()
            newIssueView = issueRecyclerItem?.issueView
        }
        return newIssueView
    }

    /**
     * Maps the pager position to a tab and the tab to a choice. getDataSet reads the choice back:
     * ISSUES gives ArchivedChoice and the issues list, DOWNLOADED gives BothChoice and the
     * downloaded list, ARCHIVED gives NoneChoice and the archived list. It is null when there is
     * no position or no matching tab.
     */
    override val libraryActionMode: ParcelableChoice2? get() =
        view.getViewPagerPosition()?.let { position ->
            val tab = LibraryTab.values().find { it.position == position }
            tab?.let {
                when (tab) {
                    LibraryTab.ISSUES -> ParcelableChoice2.ArchivedChoice
                    LibraryTab.BOOKMARKS -> ParcelableChoice2.UnarchivedChoice
                    LibraryTab.DOWNLOADED -> ParcelableChoice2.BothChoice
                    LibraryTab.ARCHIVED -> ParcelableChoice2.NoneChoice
                    else -> null
                }
            }
        }

    /**
     * Uses the same position-to-tab mapping as libraryActionMode and forwards the edit flag to the
     * tab's own edit-mode call. Nothing happens when no tab matches.
     */
    override fun launchEditAction(enableEditMode: Boolean) {
        view.getViewPagerPosition()?.let { position ->
            val tab = LibraryTab.values().find { it.position == position }
            tab?.let {
                when (tab) {
                    LibraryTab.ISSUES -> view.onMagazinesEnterEditMode(ParcelableChoice2.ArchivedChoice, enableEditMode)
                    LibraryTab.BOOKMARKS -> view.onBookmarksEnterEditMode(ParcelableChoice2.UnarchivedChoice, enableEditMode)
                    LibraryTab.DOWNLOADED -> view.onDownloadedIssuesEnterEditMode(ParcelableChoice2.BothChoice, enableEditMode)
                    LibraryTab.ARCHIVED -> view.onArchivedIssuesEnterEditMode(ParcelableChoice2.NoneChoice, enableEditMode)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Progress is not passed, so updateIssueViewDownloadStatus resets it to 0.
     */
    override fun setNotDownloaded(publicationId: Int, issueId: Int) {
        updateIssueViewDownloadStatus(publicationId, issueId, DownloadStatus2.NotDownloaded)
    }

    /**
     * Each progress event redraws the row, and the first one also adds the issue to the downloaded
     * tab if it is missing.
     */
    override fun onDownloadProgressEvent(publicationId: Int, issueId: Int, progress: Float) {
        updateIssueViewDownloadStatus(publicationId, issueId, DownloadStatus2.InProgress, progress)
    }

    /**
     * The completion message is shown only when the issue is found in allIssues, but the analytics
     * action is tracked in every case.
     */
    override fun onDownloadIssueCompletedEvent(
        publicationId: Int,
        issueId: Int,
        trackingParams: SparseArray<String>
    ) {
        val myLibraryIssue =
            updateIssueViewDownloadStatus(publicationId, issueId, DownloadStatus2.JustDownloaded)
        updateSize(issueId, publicationId)
        myLibraryIssue?.let {
            view.showIssueDownloadComplete(myLibraryIssue.publicationName, myLibraryIssue.name)
        }
        // Tracked even if the issue is no longer in the library list.
        calnovoAnalyticsRepository.trackAction(R.string.an_action_download_finished, trackingParams)
    }

    /**
     * A stopped download is shown as in progress at 0 and tracked as queued, so the row stays in
     * the downloaded tab.
     */
    override fun onDownloadIssueStoppedEvent(
        publicationId: Int,
        issueId: Int,
        trackingParams: SparseArray<String>
    ) {
        updateIssueViewDownloadStatus(publicationId, issueId, DownloadStatus2.InProgress, 0f)
        calnovoAnalyticsRepository.trackAction(R.string.an_action_download_queued, trackingParams)
    }

    /**
     * A paused download gets the same row state as a stopped one, without analytics.
     */
    override fun onDownloadIssuePausedEvent(publicationId: Int, issueId: Int) {
        updateIssueViewDownloadStatus(publicationId, issueId, DownloadStatus2.InProgress, 0f)
    }

    /**
     * Changes the matching allIssues item's view in place and then redraws each list row that
     * holds it. A null progress is stored as 0. The returned view lets callers skip user messages
     * when the issue is unknown.
     */
    private fun updateIssueViewDownloadStatus(
        publicationId: Int,
        issueId: Int,
        newStatus: DownloadStatus2,
        progress: Float? = null
    ): MyLibraryIssueView? {

        val recyclerItem =
            allIssues.firstOrNull { it.issueId == issueId && it.publicationId == publicationId }
        // run makes downloadStatus and progress refer to the issue view, so the tab lists see the
        // change through the shared object.
        recyclerItem?.issueView?.run {
            downloadStatus = newStatus
            this.progress = progress ?: 0f
            updateIssueItem(this)

            // Moving into InProgress ensures the issue is in the downloaded tab. The any check
            // matches by issue id, so repeated progress events add it only once.
            if (downloadStatus == DownloadStatus2.InProgress) {
                val isMyLibraryIssueAlreadyListed =
                    downloadedIssues.any { it.issueId == issueId }
                if (!isMyLibraryIssueAlreadyListed) {
                    addToDownloadedIssues(this)
                }
            }
        }

        // Null when no allIssues item matches the ids or the item has no issue view.
        return recyclerItem?.issueView
    }

    /**
     * The detail screen receives an Issue built only from the two ids plus the source screen name,
     * and the click is tracked before navigation.
     */
    override fun renewSubscription(
        myLibraryIssueView: MyLibraryIssueView,
        sourceScreen: String
    ) {
        trackClickRenewSubscription(myLibraryIssueView)
        navigator.navigateToIssueDetail(
            null, BundleBuilder(
                "EXTRA_ISSUE_VIEW" to Issue(
                    myLibraryIssueView.issueId,
                    myLibraryIssueView.publicationId,
                    null,
                    null,
                    null
                ),
                "EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE" to sourceScreen
            )
        )
    }

    /**
     * Starts at a small non-zero progress instead of 0, and also puts the issue into the
     * downloaded tab through the InProgress rule.
     */
    override fun onDownloadIssueStarted(
        publicationId: Int,
        issueId: Int,
        trackingParams: SparseArray<String>
    ) {
        updateIssueViewDownloadStatus(publicationId, issueId, DownloadStatus2.InProgress, 0.001f)
        calnovoAnalyticsRepository.trackAction(R.string.an_action_download_start, trackingParams)
    }

    /**
     * The row is reset at once, then the download is cancelled. The private deleteIssue resets it
     * again whatever the cancel outcome.
     */
    override fun onLoadingIssueCancelled(myLibraryIssueView: MyLibraryIssueView) {
        updateIssueViewDownloadStatus(
            myLibraryIssueView.publicationId,
            myLibraryIssueView.issueId,
            DownloadStatus2.NotDownloaded
        )
        // Resolves to the private one-argument deleteIssue, which cancels the download; it does
        // not delete issue files.
        deleteIssue(myLibraryIssueView)
    }

    override fun onClickGroupedIssues(
        groupedIssues: List<MyLibraryIssueView>,
        libraryActionMode: ParcelableChoice2,
        vararg imageViews: Any?
    ) {
        navigator.navigateToTitleIssues(
            BundleBuilder(
                "GROUPED_ISSUES_EXTRA" to groupedIssues,
                "ActionMode" to libraryActionMode
            )
        )
    }

    /**
     * Cancels every task started through the base runner and every open-issue subscription.
     */
    override fun onLoadingCancelled() {
        cancelTasks()
        openIssueSubscriptions.unsubscribeAll()
    }

    /**
     * Expired checkouts show the renew prompt and never reach the reader.
     */
    override fun onClickIssue(myLibraryIssueView: MyLibraryIssueView) {
        if (myLibraryIssueView.isAnExpiredCheckout) {
            showCheckoutExpiredMessage(myLibraryIssueView)
        } else {
            view.openReader(myLibraryIssueView)
        }
    }

    /**
     * A single delete takes the same path as a bulk delete, including the status filter and the
     * deletion message.
     */
    override fun deleteIssue(myLibraryIssue: MyLibraryIssueView, deleteBookmarks: Boolean) {
        deleteIssues(listOf(myLibraryIssue), deleteBookmarks)
    }

    /**
     * Pull-to-refresh is disabled while the search is open; only entering the search is tracked.
     */
    override fun toggleSearchAction(enter: Boolean) {
        view.toggleSwipeToRefresh(!enter)
        if (enter) {
            calnovoAnalyticsRepository.trackAction(R.string.an_action_library_search_issues)
        }
    }

    /**
     * Matches by issueView.id in each of the three lists, because one issue can sit in several
     * lists, for example issues and downloaded. Each list with a match gets a redraw at its own
     * index, and a missing issue (index -1) is skipped.
     */
    override fun updateIssueItem(myLibraryIssueView: MyLibraryIssueView, checkEmpty: Boolean) {
        val libraryIndex = issues.indexOfFirst { it.issueView?.id == myLibraryIssueView.id }
        if (libraryIndex >= 0) {
            view.updateIssueItem(libraryIndex)
        }
        val downloadedIndex =
            downloadedIssues.indexOfFirst { it.issueView?.id == myLibraryIssueView.id }
        if (downloadedIndex >= 0) {
            view.updateDownloadedItem(downloadedIndex)
        }
        val archivedIndex =
            archivedIssues.indexOfFirst { it.issueView?.id == myLibraryIssueView.id }
        if (archivedIndex >= 0) {
            view.updateArchivedItem(archivedIndex)
        }
        if (checkEmpty) {
            checkLibraryEmptyViews()
        }
    }

    /**
     * A loading state covers the whole sequence: uncheckout on the server, local file deletion,
     * then lookup in allIssues.
     */
    override fun uncheckout(myLibraryIssueView: MyLibraryIssueView) {
        view.render(LibraryFragmentState.Loading)
        runTask({
            checkoutInteractor.uncheckout(
                myLibraryIssueView.publicationId,
                myLibraryIssueView.issueId
            )
            calnovoSdkInteractor.deleteIssue(myLibraryIssueView.issueId, true)
            // first throws when the issue is no longer in allIssues, and a null issue view throws
            // next. Both cases end in onError, which hides the loader and logs the error.
            val removedIssue = allIssues.first {
                myLibraryIssueView.issueId == it.issueId &&
                        myLibraryIssueView.publicationId == it.publicationId
            }
            // On success the issue is recorded for the result and removed from all three tab lists
            // in place.
            removedIssue.issueView ?: throw Throwable()
        }, onSuccess = { it: MyLibraryIssueView ->
            view.render(LibraryFragmentState.Hidden)
            uncheckoutIssues.add(it)
            deleteFromIssues(it)
            deleteFromDownloadedIssues(it)
            deleteFromArchivedIssues(it)
            checkLibraryEmptyViews()
        }, onError = { it: Throwable ->
            view.render(LibraryFragmentState.Hidden)
            Log.e(MY_LIBRARY_TAG, "Unexpected error making unCheckout", it)
        }, coroutineDispatchers = coroutineDispatchers)
    }

    /**
     * The row switches to Requested before the task runs, so the user gets feedback at once. Only
     * a successful request moves it to InProgress and into the downloaded tab.
     */
    override fun downloadIssueItem(myLibraryIssueView: MyLibraryIssueView) {
        if (myLibraryIssueView.isAnExpiredCheckout) {
            showCheckoutExpiredMessage(myLibraryIssueView)
        } else {
            myLibraryIssueView.downloadStatus = DownloadStatus2.Requested
            updateIssueItem(myLibraryIssueView)
            checkLibraryEmptyViews()
            runTask({
                aycrCommonInteractor.downloadIssue(
                    myLibraryIssueView.issueId,
                    myLibraryIssueView.isCheckout
                )
            }, onSuccess = { _: Unit ->
                myLibraryIssueView.downloadStatus = DownloadStatus2.InProgress
                addToDownloadedIssues(myLibraryIssueView)
                updateIssueItem(myLibraryIssueView)
            }, onError = { it: Throwable ->
                when (it) {
                    is CalnovoErrorType.CheckoutExpiredException -> {
                        // An expired checkout discovered during download marks a metadata error
                        // and shows the offline checkout message.
                        myLibraryIssueView.downloadStatus = DownloadStatus2.MetadataError
                        updateIssueItem(myLibraryIssueView)
                        view.showUserOfflineForReadingACheckoutError()
                    }
                    is CalnovoErrorType.MobileDataDownloadNotAllowed -> {
                        // A mobile-data block marks only this issue.
                        myLibraryIssueView.downloadStatus = DownloadStatus2.MobileDataError
                        updateIssueItem(myLibraryIssueView)
                        // The dialog is shown only when no queued issue is still Requested. For
                        // three queued issues that fail in turn, only the failure that finds no
                        // remaining Requested item shows it.
                        if (itemsToDownloadList.none { it.downloadStatus == DownloadStatus2.Requested }) {
                            view.showForbiddenDownloadByUserPreferencesError(myLibraryIssueView)
                        }
                    }
                    else -> {
                        // Any other failure asks the view to hide the error later for this issue
                        // and marks a metadata error.
                        view.launchHideErrorDelay(
                            myLibraryIssueView.publicationId,
                            myLibraryIssueView.issueId
                        )
                        myLibraryIssueView.downloadStatus = DownloadStatus2.MetadataError
                        updateIssueItem(myLibraryIssueView)
                    }
                }
            }, coroutineDispatchers = coroutineDispatchers)
        }
    }

    /**
     * Any state except Downloaded becomes Requested. openIssueItem reads the result to decide
     * whether the open must wait for a download.
     */
    private fun setDownloadProgressStatus(myLibraryIssueView: MyLibraryIssueView) {
        if (myLibraryIssueView.downloadStatus != DownloadStatus2.Downloaded) {
            myLibraryIssueView.downloadStatus = DownloadStatus2.Requested
            updateIssueItem(myLibraryIssueView)
        }
    }

    private fun setDownloadErrorStatus(myLibraryIssueView: MyLibraryIssueView) {
        myLibraryIssueView.downloadStatus = DownloadStatus2.DownloadError
        updateIssueItem(myLibraryIssueView)
    }

    /**
     * If the bookmark lookup fails, the plain delete dialog is shown.
     */
    override fun checkForIssueBookmarksWhenDeleteClicked(issue: MyLibraryIssueView) {
        runTask({
            calnovoSdkInteractor.hasBookmarks(
                issue.publicationId,
                issue.issueId
            )
        }, onSuccess = {
            if (it) {
                view.showDeleteIssueWithBookmarksDialog(issue)
            } else {
                view.showDeleteIssueDialog(issue)
            }
        }, onError = {
            view.showDeleteIssueDialog(issue)
        }, coroutineDispatchers = coroutineDispatchers)
    }

    /**
     * A logged-out user gets the Failure action and no sync or fetch.
     */
    override fun loadMyLibrary() {
        when {
            issuesInteractor.isUserLogged -> checkLibrarySync()
            else -> view.render(LibraryFragmentState.Action(LibraryAction.Failure))
        }
    }

    /**
     * A synced library fetches at once. Otherwise the sync service is bound, and fetching waits
     * for SyncSuccessListener.
     */
    private fun checkLibrarySync() {
        if (issuesInteractor.isLibrarySynced) {
            view.render(LibraryFragmentState.Syncing(SyncStatus.SYNCED))
            fetchIssues()
        } else {
            createServiceIntent()
        }
    }

    /**
     * The loading state is rendered before the previous fetch is cancelled and a new one starts.
     * There is no success handler, because results arrive through IssuesCollector.
     */
    override fun fetchIssues() {

        view.render(LibraryFragmentState.Loading)
        // Cancelling the old task stops its flow collection, so a stale emission cannot overwrite
        // newer results.
        fetchTask?.let { cancelTask(it) }
        val task = createTask(
            FetchIssuesCoroutine(this),
            onError = { it: Throwable ->
                onIssuesRequestError(it)
            },
            dispatchers = coroutineDispatchers
        )
        runTask(task)
        fetchTask = task
    }

    /**
     * The toolbar menu is hidden and the local issues are refreshed. Lists are then rebuilt from
     * allIssues with title grouping, whatever sort is stored.
     */
    override fun fetchIssuesByPublicationTitle(publicationId: Int) {
        view.setToolbarMenuVisibility(false)
        runTask({
            fetchIssuesInteractor.fetchLocalIssues()
        }, onSuccess = {
            onLoadPublicationIssues()
        }, onError = { it: Throwable ->
            onIssuesRequestError(it)
        }, coroutineDispatchers = coroutineDispatchers)
    }

    /**
     * Uses TitleSort directly and leaves sortingSelected unchanged.
     */
    private fun onLoadPublicationIssues() {
        showIssuesAndFragments(SortOption.TitleSort)
        checkLibraryEmptyViews()
    }

    /**
     * A network error is rendered as the Success action. Every other error, including a
     * non-library exception, is rendered as Idle.
     */
    @SuppressLint("SwitchIntDef")
    private fun onIssuesRequestError(e: Throwable) {
        if (e is CalnovoException) {
            when (e) {
                is CalnovoErrorType.NetworkError -> view.render(LibraryFragmentState.Action(LibraryAction.Success))
                else -> view.render(LibraryFragmentState.Action(LibraryAction.Idle))
            }
        } else {
            view.render(LibraryFragmentState.Action(LibraryAction.Idle))
        }
    }

    /**
     * These three getters return the live mutable tab lists typed as read-only, so the view sees
     * later in-place edits.
     */
    override fun getDataSet(): List<MyLibraryRecyclerItem> = issues

    override fun getDownloadedDataSet(): List<MyLibraryRecyclerItem> = downloadedIssues

    override fun getArchivedDataSet(): List<MyLibraryRecyclerItem> = archivedIssues

    override fun onFilterActionSelected() {
        view.showFiltersDialog(sortingSelected)
    }

    /**
     * Persists the choice first, then rebuilds the lists and tracks analytics, so the saved sort
     * and the visible order match.
     */
    override fun onSortFilterSelected() {
        issuesInteractor.saveSortTypeFilter(sortingSelected)
        publishResults()
        trackingSorting(sortingSelected)
    }

    /**
     * Only persists the option; it changes neither sortingSelected nor the lists.
     */
    fun saveSortTypeFilter(sorting: SortOption) {
        issuesInteractor.saveSortTypeFilter(sorting)
    }

    /**
     * Computes the multiselect button states for the visible tab. For example, with ArchivedChoice
     * and 3 selected issues of which 1 is archived, archive is enabled because 1 differs from 3,
     * and unarchive is disabled because it needs NoneChoice or BothChoice.
     */
    override fun onIssuesSelected(
        selectedIds: List<Int>,
        selectedIssuesCount: Int
    ) {
        val actionMode: ParcelableChoice2? = libraryActionMode
        val issueRecyclerItems: List<MyLibraryRecyclerItem>? =
            actionMode?.let { getDataSet(it) }

        // The selected ids that are currently in the archived list. When every selected issue is
        // archived, the archive button is disabled and the unarchive button is enabled.
        val selectedArchivedIds: Set<Int> = archivedIssues
            .map { archivedIssue: MyLibraryRecyclerItem -> archivedIssue.issueId }
            .intersect(selectedIds)

        // Compares against the count the caller passes, not against selectedIds.size.
        val allIssuesSelected: Boolean = (selectedArchivedIds.size == selectedIssuesCount)


        // No buttons are updated when the pager position matches no tab.
        issueRecyclerItems?.let {
            view.updateMultiselectButtons(
                actionMode,
                toggleDeleteMenuIcon(it, selectedIds),
                ((actionMode == ParcelableChoice2.ArchivedChoice || actionMode == ParcelableChoice2.BothChoice) && selectedIssuesCount > 0
                        && !allIssuesSelected),
                ((actionMode == ParcelableChoice2.NoneChoice || actionMode == ParcelableChoice2.BothChoice) && selectedIssuesCount > 0
                        && selectedArchivedIds.isNotEmpty()),
                toggleDownloadMenuIcon(it, selectedIds)
            )
        }
    }

    /**
     * Bookmark selection only toggles one button: it is on when at least one bookmark is selected.
     */
    override fun onBookmarksSelected(selectedBookmarksCount: Int) {
        view.updateMultiselectButtons(
            ParcelableChoice2.UnarchivedChoice,
            selectedBookmarksCount > 0
        )
    }

    override fun goBackToShop() {
        navigator.navigateToHomeAndSelectShopTab()
    }

    /**
     * Only issues in a status that has local data are deleted. The ids of issues actually deleted
     * are gathered in deletedIssueIds for the final message.
     */
    private fun deleteIssuesCheckingBookmarks(
        selectedItems: List<MyLibraryIssueView>,
        deleteBookmarks: Boolean
    ) {
        val deletedIssueIds = HashSet<Int>()
        val myLibraryIssuesViews =
            filterOnlyDownloadedIssues(selectedItems)
        // With nothing deletable, the message is built from an empty set, which falls into the
        // count branch and reports 0 deletions.
        if (myLibraryIssuesViews.isEmpty()) {
            showDeletedIssueMessage(deletedIssueIds, myLibraryIssuesViews)
        } else {
            // The conversion through IssueIdentifier keeps both ids, and IssueKey takes the
            // publication id first.
            val selectedIssueIds =
                myLibraryIssuesViews.map { myLibraryIssueView ->
                    IssueIdentifier(myLibraryIssueView.issueId, myLibraryIssueView.publicationId)
                }.map { issueIdentifier ->
                    IssueKey(
                        issueIdentifier.publicationId, issueIdentifier.issueId
                    )
                }
            // Errors are ignored by IgnoreErrorHandler, so a failed delete shows no message and
            // leaves the rows unchanged.
            runTask({
                deleteIssuesWith(
                    selectedIssueIds, deleteBookmarks, selectedIssueIds
                )
            }, onSuccess = {
                it.forEach { deletedIssue ->
                    deletedIssueIds.add(deletedIssue.issueId)
                    // Each deleted issue leaves the downloaded tab, is redrawn elsewhere with its
                    // new NotDownloaded status, and is tracked with the bookmark choice.
                    deleteFromDownloadedIssues(deletedIssue)
                    updateIssueItem(deletedIssue)
                    trackActionDeleteIssue(deletedIssue, deleteBookmarks)
                }
                checkLibraryEmptyViews()
                checkShowEmptyDownloaded()
                view.onDeletionDone()
                showDeletedIssueMessage(deletedIssueIds, myLibraryIssuesViews)
            }, onError = IgnoreErrorHandler, coroutineDispatchers = coroutineDispatchers)
        }
    }

    /**
     *
     * @param issueIds - List of issue keys: publicationId, issueId
     * @return list of deletedItems
     */
    private suspend fun deleteIssuesWith(
        issueIds: List<IssueKey>,
        deleteBookmarks: Boolean,
        selectedIssueIds: List<IssueKey>
    ) = run {
        // Files are deleted by issue id alone. Rows in the visible tab's list whose issue id was
        // selected are then set to NotDownloaded and returned. If no tab matches, the result is
        // empty and the success handler does nothing per issue.
        calnovoSdkInteractor.deleteIssues(
            issueIds.map { it.issueId }, deleteBookmarks
        )
        val selectedIds = selectedIssueIds.map { it.issueId }
        val deletedIssues =
            libraryActionMode?.let {
                getDataSet(it).filter {
                    selectedIds.contains(it.issueId)
                }
            }
        val issuesToUpdate = ArrayList<MyLibraryIssueView>()
        deletedIssues?.forEach {
            it.issueView?.let { issueView ->
                issueView.downloadStatus = DownloadStatus2.NotDownloaded
                issuesToUpdate.add(issueView)
            }
        }
        issuesToUpdate
    }

    /**
     * Only the selected issues that are fully Downloaded take part. The bookmark check then picks
     * which confirmation dialog to show, and a failed check shows the deletion error.
     */
    override fun bulkDeletionIssues(
        libraryActionMode: ParcelableChoice2,
        issueIdsToDelete: List<Int>
    ) {
        //Convert selected items ids into MyLibraryIssueView
        val selectedIssues =
            getDataSet(libraryActionMode).filter { issueIdsToDelete.contains(it.issueView?.issueId) }
                .mapNotNull { it.issueView }.filter { it.downloadStatus == DownloadStatus2.Downloaded }
        //Verify if selected items have bookmarks before deleting them
        runTask({
            hasAnyBookmark(selectedIssues)
        }, onSuccess = { hasBookmarks ->
            if (hasBookmarks) {
                view.showBulkDeleteWithBookmarksDialog(selectedIssues)
            } else {
                view.showBulkDeleteDialog(selectedIssues)
            }
        }, onError = {
            view.showDeletionError(it)
        }, coroutineDispatchers = coroutineDispatchers)
    }

    /**
     * Queries each issue in turn and stops at the first one with bookmarks. An empty list returns
     * false.
     */
    private suspend fun hasAnyBookmark(selectedIssues: List<MyLibraryIssueView>): Boolean {
        selectedIssues.forEach { myLibraryIssueView ->
            if (calnovoSdkInteractor.hasBookmarks(
                    myLibraryIssueView.publicationId,
                    myLibraryIssueView.issueId
                )
            ) {
                return true
            }
        }
        return false
    }

    override fun deleteIssues(
        selectedItems: List<MyLibraryIssueView>,
        deleteBookmarks: Boolean
    ) = run {
        deleteIssuesCheckingBookmarks(selectedItems, deleteBookmarks)
    }

    /**
     * All flags are set before any list moves, so the sorters used to place each item see every
     * new archive state.
     */
    override fun changeArchivedStateIssueItems(
        myLibraryIssueViews: List<MyLibraryIssueView>,
        isArchived: Boolean
    ) {
        // Archiving moves an item from issues to archived; unarchiving moves it back.
        myLibraryIssueViews.forEach { myLibraryIssue ->
            myLibraryIssue.isArchived = isArchived
        }
        myLibraryIssueViews.forEach { myLibraryIssue ->
            if (isArchived) {
                deleteFromIssues(myLibraryIssue)
                addToArchivedIssues(myLibraryIssue)
            } else {
                addToIssues(myLibraryIssue)
                deleteFromArchivedIssues(myLibraryIssue)
            }
            // An item stays in, or joins, the downloaded tab only while Downloaded or InProgress;
            // otherwise it is removed there.
            if (isDownloadGroup(myLibraryIssue.downloadStatus)) {
                addToDownloadedIssues(myLibraryIssue)
            } else {
                deleteFromDownloadedIssues(myLibraryIssue)
            }
            updateIssueItem(myLibraryIssue)
        }
        // The new state is persisted in a task without success or error handlers, after the lists
        // have already changed.
        runTask({
            myLibraryIssueViews.map { mapArchiveDto(it) }.run {
                archiveInteractor.updateArchiveState(this)
            }
        }, coroutineDispatchers = coroutineDispatchers)
        checkLibraryEmptyViews()
    }

    /**
     * Selected ids are resolved against the visible tab's list.
     */
    override fun bulkArchivingIssues(
        libraryActionMode: ParcelableChoice2,
        issueIdsToArchive: List<Int>,
        isArchived: Boolean
    ) {
        val selectedIssues =
            getDataSet(libraryActionMode).filter { issueIdsToArchive.contains(it.issueView?.issueId) }
                .mapNotNull { it.issueView }
        changeArchivedStateIssueItems(selectedIssues, isArchived)
        // The success message counts the ids requested, not the issues found.
        view.showBulkArchiveSuccess(isArchived, issueIdsToArchive.size)
    }

    /**
     * Only NotDownloaded issues are started. The view is told how many, which can be 0.
     */
    override fun bulkDownloadIssues(
        libraryActionMode: ParcelableChoice2,
        selectedIds: List<Int>
    ) {
        val selectedIssues =
            getDataSet(libraryActionMode).filter { selectedIds.contains(it.issueView?.issueId) }
                .mapNotNull { it.issueView }.filter { it.downloadStatus == DownloadStatus2.NotDownloaded }
        // The download is requested before the issue is queued, but queuing happens before any
        // error callback can run, so the mobile-data check sees the queued item.
        selectedIssues.forEach {
            downloadIssueItem(it)
            itemsToDownloadList.add(it)
        }
        view.showBulkDownloadStart(selectedIssues.size)
    }

    /**
     * Only a forbidden-download failure is shown; other errors end silently. A successful open
     * sends the read event.
     */
    override fun openIssueArticleById(publicationId: Int, issueId: Int, articleId: Int) {
        runTask({
            calnovoSdkInteractor.openStoryById(
                publicationId,
                issueId, articleId
            )
        }, onSuccess = {
            trackReadEventYusp(publicationId, issueId)
        }, onError = {
            if (it.isForbiddenDownloadError()) {
                view.showForbiddenDownloadByUserPreferencesError(
                    publicationId,
                    issueId,
                    articleId
                )
            }
        }, coroutineDispatchers = coroutineDispatchers)
    }

    /**
     * Same handling as openIssueArticleById, with a page index instead of an article id.
     */
    override fun openPdfIssuePage(publicationId: Int, issueId: Int, pageIndex: Int) {
        runTask({
            calnovoSdkInteractor.openPdfByPage(
                publicationId,
                issueId,
                pageIndex
            )
        }, onSuccess = {
            trackReadEventYusp(publicationId, issueId)
        }, onError = {
            if (it.isForbiddenDownloadError()) {
                view.showForbiddenDownloadByUserPreferencesError(
                    publicationId,
                    issueId,
                    pageIndex
                )
            }
        }, coroutineDispatchers = coroutineDispatchers)
    }

    /**
     * ArchivedChoice maps to the issues list, BothChoice to downloaded, NoneChoice to archived,
     * and any other value to issues.
     */
    private fun getDataSet(libraryActionMode: ParcelableChoice2) =
        when (libraryActionMode) {
            ParcelableChoice2.ArchivedChoice -> getDataSet()
            ParcelableChoice2.BothChoice -> getDownloadedDataSet()
            ParcelableChoice2.NoneChoice -> getArchivedDataSet()
            else -> getDataSet()
        }

    /**
     * Each check also tells the view whether a search is active, so an empty list under a query
     * can be told apart from an empty library.
     */
    override fun checkLibraryEmptyViews() {
        checkShowEmptyLibrary()
        checkShowEmptyDownloaded()
        checkShowEmptyStateArchived()
    }

    private fun checkShowEmptyStateArchived() {
        if (archivedIssues.isEmpty()) {
            view.showEmptyArchived(searchQuery.isNotEmpty())
        } else {
            view.hideEmptyArchived()
        }
    }

    private fun checkShowEmptyDownloaded() {
        if (downloadedIssues.isEmpty()) {
            view.showEmptyDownloads(searchQuery.isNotEmpty())
        } else {
            view.hideEmptyDownloads()
        }
    }

    private fun checkShowEmptyLibrary() {
        if (issues.isEmpty()) {
            view.showEmptyLibrary(searchQuery.isNotEmpty())
        } else {
            view.hideEmptyLibrary()
        }
    }

    /**
     * Every call rebuilds all three lists from a snapshot of allIssues' issue views, sorted and
     * then narrowed by the search filter. Items without an issue view are dropped before sorting.
     */
    private fun showIssuesAndFragments(selectedOption: SortOption) {
        val allMyLibraryIssueViews = allIssues.mapNotNull { it.issueView }
        when (selectedOption) {
            SortOption.AddedDateSort -> {
                showIssuesSortedByPurchaseDate(allMyLibraryIssueViews)
                showDownloadedIssuesSortedByPurchaseDate(allMyLibraryIssueViews)
                showArchivedIssuesSortedByPurchaseDate(allMyLibraryIssueViews)
                checkLibraryEmptyViews()
            }
            SortOption.PublishDateSort -> {
                showIssuesSortedByPublishDate(allMyLibraryIssueViews)
                showDownloadedIssuesSortedByPublishDate(allMyLibraryIssueViews)
                showArchivedIssuesSortedByPublishDate(allMyLibraryIssueViews)
                checkLibraryEmptyViews()
            }
            SortOption.TitleSort -> {
                showIssuesSortedByTitle(allMyLibraryIssueViews)
                showDownloadedIssuesSortedByTitle(allMyLibraryIssueViews)
                showArchivedIssuesSortedByTitle(allMyLibraryIssueViews)
                checkLibraryEmptyViews()
            }
        }
        // Bookmarks are re-filtered after every rebuild, whichever sort applies.
        view.filterBookmarks()
    }

    /**
     * The title variants group rows with mapToRecyclerItemsByTitle before the search filter runs,
     * so a grouped row without an issue view is dropped while a query is active. They pass true to
     * the show calls, which the date variants do not.
     */
    private fun showArchivedIssuesSortedByTitle(allMyLibraryIssueViews: List<MyLibraryIssueView>) {
        val archivedIssuesTitlesSorted =
            issueViewSortingInteractor.sortByTitleFilterIssuesArchived(allMyLibraryIssueViews)
        val archivedRecyclerItemsSortedByTitle =
            mapToRecyclerItemsByTitle(archivedIssuesTitlesSorted).filter(filterSearch)
        refreshIssues(
            archivedIssues,
            archivedRecyclerItemsSortedByTitle
        )
        view.showArchivedIssues(archivedIssues, true)
    }

    private fun showDownloadedIssuesSortedByTitle(allMyLibraryIssueViews: List<MyLibraryIssueView>) {
        val downloadedIssuesTitleSorted =
            issueViewSortingInteractor.sortByTitleFilterIssuesDownloaded(allMyLibraryIssueViews)
        val downloadedRecyclerItemsSortedByTitle =
            mapToRecyclerItemsByTitle(downloadedIssuesTitleSorted).filter(filterSearch)
        refreshIssues(
            downloadedIssues,
            downloadedRecyclerItemsSortedByTitle
        )
        view.showDownloadedIssues(downloadedIssues, true)
    }

    private fun showIssuesSortedByTitle(allMyLibraryIssueViews: List<MyLibraryIssueView>) {
        val issuesTitlesSorted =
            issueViewSortingInteractor.sortByTitle(allMyLibraryIssueViews)
        val recyclerItemsSortedByTitle =
            mapToRecyclerItemsByTitle(issuesTitlesSorted).filter(filterSearch)
        refreshIssues(
            issues,
            recyclerItemsSortedByTitle
        )
        view.showIssues(issues, true)
    }

    /**
     * Each sort option has its own analytics action; no other value reaches this method.
     */
    private fun trackingSorting(selectedOption: SortOption) {
        when (selectedOption) {
            SortOption.PublishDateSort -> {
                calnovoAnalyticsRepository.trackAction(R.string.an_action_library_group_by_date)
            }
            SortOption.AddedDateSort -> {
                calnovoAnalyticsRepository.trackAction(R.string.an_action_library_sort_by_purchase_date)
            }
            SortOption.TitleSort -> {
                calnovoAnalyticsRepository.trackAction(R.string.an_action_library_group_by_title)
            }
        }
    }

    /**
     * The renew popup is tracked before it is shown.
     */
    private fun showCheckoutExpiredMessage(myLibraryIssue: MyLibraryIssueView) {
        trackShowRenewPopup(myLibraryIssue)
        view.showCheckoutExpiredMessage(myLibraryIssue)
    }

    /**
     * Each date-sorted variant maps sorted views to recycler items, filters by search, refills the
     * stored list, then shows the view the new list.
     */
    private fun showDownloadedIssuesSortedByPurchaseDate(allMyLibraryIssueViews: List<MyLibraryIssueView>) {
        val downloadedIssuesSorted =
            issueViewSortingInteractor.sortByPurchaseDateFilterIssuesDownloaded(
                allMyLibraryIssueViews
            )
        val list = downloadedIssuesSorted.map { issueView ->
            createMyLibraryItemRecyclerItemWith(issueView)
        }.filter(filterSearch)
        refreshIssues(downloadedIssues, list)
        view.showDownloadedIssues(list)
    }

    private fun showIssuesSortedByPurchaseDate(allMyLibraryIssueViews: List<MyLibraryIssueView>) {
        val issuesSorted =
            issueViewSortingInteractor.sortByPurchaseDate(allMyLibraryIssueViews)
        val list = issuesSorted.map { issueView ->
            createMyLibraryItemRecyclerItemWith(issueView)
        }.filter(filterSearch)
        refreshIssues(issues, list)
        view.showIssues(list)
    }

    private fun showArchivedIssuesSortedByPurchaseDate(allMyLibraryIssueViews: List<MyLibraryIssueView>) {
        val archivedSorted =
            issueViewSortingInteractor.sortByPurchaseDateFilterIssuesArchived(allMyLibraryIssueViews)
        val list = archivedSorted.map { issueView ->
            createMyLibraryItemRecyclerItemWith(issueView)
        }.filter(filterSearch)
        refreshIssues(archivedIssues, list)
        view.showArchivedIssues(list)
    }

    private fun showDownloadedIssuesSortedByPublishDate(allMyLibraryIssueViews: List<MyLibraryIssueView>) {
        val downloadedPublishDateViews =
            issueViewSortingInteractor.sortByPublishDateFilterIssuesDownloaded(
                allMyLibraryIssueViews
            )
        val list = downloadedPublishDateViews.map { issueView ->
            createMyLibraryItemRecyclerItemWith(issueView)
        }.filter(filterSearch)
        refreshIssues(downloadedIssues, list)
        view.showDownloadedIssues(list)
    }

    private fun showIssuesSortedByPublishDate(allMyLibraryIssueViews: List<MyLibraryIssueView>) {
        val sortedIssues = issueViewSortingInteractor.sortByPublishDate(allMyLibraryIssueViews)
        val list = sortedIssues.map { issueView ->
            createMyLibraryItemRecyclerItemWith(issueView)
        }.filter(filterSearch)
        refreshIssues(issues, list)
        view.showIssues(list)
    }

    private fun showArchivedIssuesSortedByPublishDate(allMyLibraryIssueViews: List<MyLibraryIssueView>) {
        val archivedIssuesSorted =
            issueViewSortingInteractor.sortByPublishDateFilterIssuesArchived(allMyLibraryIssueViews)
        val list = archivedIssuesSorted.map { issueView ->
            createMyLibraryItemRecyclerItemWith(issueView)
        }.filter(filterSearch)
        refreshIssues(archivedIssues, list)
        view.showArchivedIssues(archivedIssues)
    }

    /**
     * The delete call runs only when the list is non-empty, and the list is emitted unchanged so
     * the subscriber can name or count the removed issues.
     */
    private fun deleteHiddenIssues(hiddenIssues: List<LibraryIssueTable>): Observable<List<LibraryIssueTable>> =
        with(hiddenIssues) {
            if (isNotEmpty())
                issuesInteractor.deleteHidden()
            Observable.just(this)
        }

    private fun deleteRevokedIssues(revokedIssues: List<LibraryIssueTable>): Observable<List<LibraryIssueTable>> =
        with(revokedIssues) {
            if (isNotEmpty())
                issuesInteractor.deleteRevoked()
            Observable.just(this)
        }

    /**
     * A null entry becomes an error that ends the whole size stream, and updateSizes then renders
     * the Idle action.
     */
    private fun checkNullIssueInformation(issueInfo: IssueInformation?): Observable<IssueInformation> =
        if (issueInfo == null) Observable.error(Throwable()) else Observable.just(issueInfo)

    /**
     * Emits each issue's information separately, keeps fully downloaded ones, writes each size
     * into the matching library item and redraws its rows. Entries with no library match are
     * dropped by filterNotNull.
     */
    private fun updateSizes(informationsRx: Observable<List<IssueInformation>>): Subscription =
        informationsRx
            .flatMapIterable(IssueListToIterable)
            .flatMap { checkNullIssueInformation(it) }
            .filter(DownloadedIssueFilter)
            .map { setSizeTo(it) }
            .filterNotNull()
            .observeOn(observeOnScheduler)
            .subscribeOn(subscribeOnScheduler)
            .subscribeBy(onNext = { newIssueView ->
                updateIssueItem(newIssueView)
            }, onError = {
                view.render(LibraryFragmentState.Action(LibraryAction.Idle))
            })

    /**
     * Each queued issue is removed and its download cancelled. The queue ends empty even though
     * cancellation runs asynchronously.
     */
    override fun updateIssueAsCancelled() {
        while (itemsToDownloadList.size > 0) {
            itemsToDownloadList.poll()?.let {
                deleteIssue(it)
            }
        }
    }

    /**
     * The row returns to NotDownloaded after the cancel request, whether or not the cancel
     * succeeds.
     */
    private fun deleteIssue(myLibraryIssue: MyLibraryIssueView) {
        runTask({
            calnovoSdkInteractor.cancelDownload(myLibraryIssue.issueId)
        }, onSuccess = {
            updateIssueViewDownloadStatus(
                myLibraryIssue.publicationId,
                myLibraryIssue.issueId,
                DownloadStatus2.NotDownloaded
            )
        }, onError = {
            updateIssueViewDownloadStatus(
                myLibraryIssue.publicationId,
                myLibraryIssue.issueId,
                DownloadStatus2.NotDownloaded
            )
        }, coroutineDispatchers = coroutineDispatchers)
    }

    /**
     * Changes the status to Downloaded through the shared update, which redraws the row.
     */
    override fun hideDownloadedIndicator(publicationId: Int, issueId: Int) {
        updateIssueViewDownloadStatus(publicationId, issueId, DownloadStatus2.Downloaded)
    }

    /**
     * Clears any earlier open subscription for this issue, tracks the click and marks the issue
     * Requested unless it is already Downloaded.
     */
    override fun openIssueItem(myLibraryIssueView: MyLibraryIssueView) {
        openIssueSubscriptions.unsubscribe(myLibraryIssueView.issueId)
        trackOpenIssueClickEvent(myLibraryIssueView)
        setDownloadProgressStatus(myLibraryIssueView)
        // Only issues that still need a download are queued, so updateIssueAsCancelled can cancel
        // them.
        if (myLibraryIssueView.downloadStatus == DownloadStatus2.Requested) {
            itemsToDownloadList.add(myLibraryIssueView)
        }
        val issueId = myLibraryIssueView.issueId
        val publicationId = myLibraryIssueView.publicationId
        // Checkout issues open through openAycrIssue, where an expired checkout shows the offline
        // message. Other issues open through the reader, and any failure ends as a metadata error.
        if (myLibraryIssueView.isCheckout) {
            runTask({
                aycrCommonInteractor.openAycrIssue(publicationId, issueId)
            }, onSuccess = {
                addToDownloadedIssues(myLibraryIssueView)
                checkLibraryEmptyViews()
                trackReadEventYusp(
                    myLibraryIssueView.publicationId,
                    myLibraryIssueView.issueId
                )
                updateIssueItem(myLibraryIssueView)
            }, onError = {
                when (it) {
                    is CalnovoErrorType.CheckoutExpiredException -> {
                        view.showUserOfflineForReadingACheckoutError()
                    }
                    else -> {
                        onOpenIssueRequestError(myLibraryIssueView, it)
                    }
                }
            }, coroutineDispatchers = coroutineDispatchers)
        } else {
            setDownloadProgressStatus(myLibraryIssueView)
            runTask({
                calnovoSdkInteractor.openReader(
                    publicationId,
                    issueId
                )
            }, onSuccess = {
                addToDownloadedIssues(myLibraryIssueView)
                checkLibraryEmptyViews()
                trackReadEventYusp(
                    myLibraryIssueView.publicationId,
                    myLibraryIssueView.issueId
                )
                openIssueSubscriptions.unsubscribe(myLibraryIssueView.issueId)
                updateIssueItem(myLibraryIssueView)
            }, onError = {
                onOpenIssueRequestError(myLibraryIssueView, it)
                myLibraryIssueView.downloadStatus = DownloadStatus2.MetadataError
                updateIssueItem(myLibraryIssueView)
            }, coroutineDispatchers = coroutineDispatchers)
        }
    }

    /**
     * A deep link to an issue missing from allIssues does nothing.
     */
    override fun openIssueItemFromDeeplink(publicationId: Int, issueId: Int) {
        allIssues.firstOrNull { issueId == it.issueId && publicationId == it.publicationId }
            ?.let {
                // Throws if the matching item has no issue view.
                openIssueItem(it.issueView!!)
            }
    }

    /**
     * Returns the live list of uncheckout removals.
     */
    fun getRemovedIssuesForResult(): List<MyLibraryIssueView> = uncheckoutIssues

    fun goBackToMyLibrary() {
        navigator.closeScreen()
    }

    /**
     * The tracking helpers build SparseArray parameters keyed by analytics string resource ids and
     * send one action or event.
     */
    private fun trackClickRenewSubscription(myLibraryIssueView: MyLibraryIssueView) {
        val trackingParams = SparseArray<String>().apply {
            put(
                R.string.an_param_issue_id,
                myLibraryIssueView.issueId.toString()
            )
            put(
                R.string.an_param_publication_id,
                myLibraryIssueView.publicationId.toString()
            )
        }
        calnovoAnalyticsRepository.trackAction(
            R.string.an_click_renew_sub_button,
            trackingParams
        )
    }

    private fun trackOpenIssueClickEvent(myLibraryIssueView: MyLibraryIssueView) {
        val trackingParams = SparseArray<String>().apply {
            put(
                R.string.an_param_publication_id,
                myLibraryIssueView.publicationId.toString()
            )
            put(
                R.string.an_param_issue_id,
                myLibraryIssueView.issueId.toString()
            )
            // The access type value is the checkout resource string when the issue is a checkout,
            // and the entitlement string otherwise.
            put(
                R.string.an_param_access_type,
                if (myLibraryIssueView.isCheckout)
                    calnovoAnalyticsRepository.getStringResource(R.string.an_value_access_type_checkout)
                else
                    calnovoAnalyticsRepository.getStringResource(R.string.an_value_access_type_entitlement)
            )
        }
        calnovoAnalyticsRepository.trackEvent(
            R.string.an_click_library_issue,
            trackingParams
        )
    }

    private fun trackShowRenewPopup(myLibraryIssue: MyLibraryIssueView) {
        val trackingParams = SparseArray<String>().apply {
            put(
                R.string.an_param_issue_id,
                myLibraryIssue.issueId.toString()
            )
            put(
                R.string.an_param_publication_id,
                myLibraryIssue.publicationId.toString()
            )
        }
        calnovoAnalyticsRepository.trackAction(
            R.string.an_event_renew_sub_popup,
            trackingParams
        )
    }

    /**
     * The bookmark choice is sent as the text "true" or "false".
     */
    private fun trackActionDeleteIssue(myLibraryIssue: MyLibraryIssueView, deleteBookmarks: Boolean) {
        val accessType = if (myLibraryIssue.isCheckout)
            calnovoAnalyticsRepository.getStringResource(R.string.an_value_access_type_checkout)
        else
            calnovoAnalyticsRepository.getStringResource(R.string.an_value_access_type_entitlement)
        val trackingParams = SparseArray<String>().apply {
            put(
                R.string.an_param_issue_id,
                myLibraryIssue.issueId.toString()
            )
            put(
                R.string.an_param_publication_id,
                myLibraryIssue.publicationId.toString()
            )
            put(
                R.string.an_param_access_type,
                accessType
            )
            put(
                R.string.an_param_delete_bookmarks,
                deleteBookmarks.toString()
            )
        }
        calnovoAnalyticsRepository.trackAction(
            R.string.an_action_delete_issue,
            trackingParams
        )
    }

    /**
     * Exactly one deleted id shows that issue's publication and name, if it is still in the given
     * list. Any other count, including 0, shows the count message.
     */
    private fun showDeletedIssueMessage(
        deletedIssueIds: HashSet<Int>,
        deletedIssues: List<MyLibraryIssueView>
    ) {
        when {
            deletedIssueIds.size == 1 -> {
                deletedIssues.firstOrNull { it.issueId == deletedIssueIds.first() }?.let {
                    view.showSingleDeletionSucceed(it.publicationName, it.name)
                }
            }
            else -> {
                view.showMultipleDeletionSucceed(deletedIssueIds.size)
            }
        }
    }

    /**
     * The failed row is reset to progress 0, and its size is refreshed in case part of the issue
     * is on disk.
     */
    override fun onDownloadIssueErrorEvent(publicationId: Int, issueId: Int) {
        updateIssueViewDownloadStatus(
            publicationId,
            issueId,
            DownloadStatus2.DownloadError,
            0f
        )
        updateSize(issueId, publicationId)
    }

    /**
     * Re-reads the download manager's issue list and keeps only the fully downloaded entry for
     * this issue. setSizeTo writes the size into the library item in place; errors are swallowed
     * by subscribeErrorSafe.
     */
    fun updateSize(issueId: Int, publicationId: Int) {
        calnovoSdkInteractor
            .getIssuesInformationRx()
            .flatMapIterable(IssueListFlattener)
            .filter(FullyDownloadedFilter)
            .filter(IssueMatchFilter(issueId, publicationId))
            .map { setSizeTo(it) }
            .toList()
            .observeOn(observeOnScheduler)
            .subscribeOn(subscribeOnScheduler)
            .subscribeErrorSafe()
    }

    /**
     * These three removers differ only in the list and the view callback that receives the removed
     * position.
     */
    private fun deleteFromIssues(it: MyLibraryIssueView) {
        mapToRecyclerItemAndRemoveFromList(it, issues) { position, endList ->
            view.deleteIssueToIssuesFragment(position, endList)
        }
    }

    private fun deleteFromDownloadedIssues(it: MyLibraryIssueView) {
        mapToRecyclerItemAndRemoveFromList(it, downloadedIssues) { position, endList ->
            view.deleteIssueToDownloadFragment(position, endList)
        }
    }

    private fun deleteFromArchivedIssues(it: MyLibraryIssueView) {
        mapToRecyclerItemAndRemoveFromList(it, archivedIssues) { position, endList ->
            view.deleteIssueToArchivedFragment(position, endList)
        }
    }

    /**
     * Downloaded and InProgress are the only statuses that keep an issue in the downloaded tab
     * when its archive state changes.
     */
    private fun isDownloadGroup(downloadStatus2: DownloadStatus2) =
        listOf(DownloadStatus2.Downloaded, DownloadStatus2.InProgress).contains(downloadStatus2)

    /**
     * Requested, InProgress, Downloaded and DownloadError count as deletable. Any other status,
     * such as NotDownloaded or JustDownloaded, is skipped.
     */
    private fun filterOnlyDownloadedIssues(selectedItems: List<MyLibraryIssueView>) =
        selectedItems.filter {
            it.downloadStatus == DownloadStatus2.Requested ||
                    it.downloadStatus == DownloadStatus2.InProgress ||
                    it.downloadStatus == DownloadStatus2.Downloaded ||
                    it.downloadStatus == DownloadStatus2.DownloadError
        }

    /**
     * The add helpers pass the date sorters that match their list, and
     * mapToRecyclerItemAndAddToList picks one of them by the current sort.
     */
    private fun addToArchivedIssues(
        it: MyLibraryIssueView
    ) {
        mapToRecyclerItemAndAddToList(
            it,
            archivedIssues,
            issueViewSortingInteractor::sortByPublishDateFilterIssuesArchived,
            issueViewSortingInteractor::sortByPurchaseDateFilterIssuesArchived
        ) { position, endList ->
            view.addIssueToArchivedFragment(position, endList)
        }
    }

    private fun addToDownloadedIssues(myLibraryIssue: MyLibraryIssueView) {
        mapToRecyclerItemAndAddToList(
            myLibraryIssue,
            downloadedIssues,
            issueViewSortingInteractor::sortByPublishDateFilterIssuesDownloaded,
            issueViewSortingInteractor::sortByPurchaseDateFilterIssuesDownloaded
        ) { position, endList ->
            view.addIssueToDownloadFragment(position, endList)
        }
    }

    private fun addToIssues(myLibraryIssue: MyLibraryIssueView) {
        mapToRecyclerItemAndAddToList(
            myLibraryIssue,
            issues,
            issueViewSortingInteractor::sortByPublishDate,
            issueViewSortingInteractor::sortByPurchaseDate
        ) { position, endList ->
            view.addIssueToIssuesFragment(position, endList)
        }
    }

    /**
     * Finds where the new issue lands by sorting the current views plus the new one with the
     * active sort, then inserts a row there and reports the position.
     */
    private fun mapToRecyclerItemAndAddToList(
        myLibraryIssue: MyLibraryIssueView,
        rightList: MutableList<MyLibraryRecyclerItem>,
        sortByPublishDateF: (List<MyLibraryIssueView>) -> List<MyLibraryIssueView>,
        sortByPurchaseDateF: (List<MyLibraryIssueView>) -> List<MyLibraryIssueView>,
        onChangeFinishedHandler: (position: Int, endList: List<MyLibraryRecyclerItem>) -> Unit
    ) {
        val pastIssueViews = rightList.mapNotNull { issue -> issue.issueView }.toMutableList()
        val futureIssueViews = ArrayList(pastIssueViews).apply {
            add(myLibraryIssue)
        }
        // TitleSort has no sorter here, so the result is empty, the index is -1 and no row is
        // inserted.
        val sortedIssueViews = when (sortingSelected) {
            SortOption.PublishDateSort -> sortByPublishDateF(futureIssueViews)
            SortOption.AddedDateSort -> sortByPurchaseDateF(futureIssueViews)
            else -> arrayListOf()
        }
        // Example: the sorter returns [A, X, B] for new issue X, so the index is 1 and X is
        // inserted at position 1 in the live list.
        val index = sortedIssueViews.indexOfFirst { it.id == myLibraryIssue.id }
        val recyclerItem =
            createMyLibraryItemRecyclerItemWith(myLibraryIssue)
        // An equal row already in the list is not added again, which keeps repeated add calls from
        // duplicating it.
        if (index >= 0 && !rightList.contains(recyclerItem)) {
            rightList.add(index, recyclerItem)
            onChangeFinishedHandler(index, rightList)
        }
    }

    /**
     * Removes the row whose issue id matches and reports its former position; nothing happens when
     * the issue is absent.
     */
    private fun mapToRecyclerItemAndRemoveFromList(
        myLibraryIssue: MyLibraryIssueView,
        rightList: MutableList<MyLibraryRecyclerItem>,
        onChangeFinishedHandler: (position: Int, endList: List<MyLibraryRecyclerItem>) -> Unit
    ) {
        val futureIssueViews = rightList.mapNotNull { issue -> issue.issueView }
        // The position is found by issue id, but removal also requires an equal recycler item to
        // be present in the list.
        val index = futureIssueViews.indexOfFirst { it.issueId == myLibraryIssue.issueId }
        val recyclerItem =
            createMyLibraryItemRecyclerItemWith(myLibraryIssue)
        if (index >= 0 && rightList.contains(recyclerItem)) {
            rightList.removeAt(index)
            onChangeFinishedHandler(index, rightList)
        }
    }

    /**
     * The syncing state is rendered first.
     */
    private fun createServiceIntent() {
        view.render(LibraryFragmentState.Syncing(SyncStatus.SYNCING))
        syncLibraryServiceRepository.apply {
            // The connection listener is registered before binding, so it is in place when the
            // service connects.
            setOnSyncServiceConnectedListener(SyncServiceConnectionListener(this@MyLibraryPresenter))
            bindLibrarySyncService()
        }
    }

    /**
     * The delete button is enabled when at least one selected row is Downloaded or InProgress.
     */
    private fun toggleDeleteMenuIcon(selectedList: List<MyLibraryRecyclerItem>, selectedIdsList: List<Int>) =
        selectedList
            .mapNotNull { it.issueView }
            .filter { selectedIdsList.contains(it.issueId) }
            .filter { it.downloadStatus == DownloadStatus2.Downloaded ||
                    it.downloadStatus == DownloadStatus2.InProgress
            }.isNotEmpty()

    /**
     * The download button is enabled for 1 to MAX_ISSUE_SELECTION selected rows in NotDownloaded.
     * For example, 21 such rows, or none, disable it.
     */
    private fun toggleDownloadMenuIcon(selectedList: List<MyLibraryRecyclerItem>, selectedIdsList: List<Int>) =
        selectedList
            .mapNotNull { item -> item.issueView }
            .filter { selectedIdsList.contains(it.issueId) }
            .filter { it.downloadStatus == DownloadStatus2.NotDownloaded }
            .size in 1..MAX_ISSUE_SELECTION

    /**
     * Sends the read event to the recommendations interactor in a task with no success or error
     * handler.
     */
    private fun trackReadEventYusp(publicationId: Int, issueId: Int) {

        runTask({ recommendationsInteractor.trackReadEvent(publicationId, issueId) }, coroutineDispatchers = coroutineDispatchers)
    }

    private companion object {
        /**
         * Upper bound on not-yet-downloaded issues for which the bulk download button stays
         * enabled.
         */
        private const val MAX_ISSUE_SELECTION = 20
    }

    // Swallows the error without reacting to it.
    private object IgnoreErrorHandler : (Throwable) -> Unit {

        override fun invoke(it: Throwable) {
        }
    }

    /**
     * Returns the list itself as an Iterable, so that flatMapIterable emits each entry separately.
     */
    private object IssueListFlattener : Func1<List<IssueInformation>, Iterable<IssueInformation>> {

        override fun call(list: List<IssueInformation>): Iterable<IssueInformation> = list
    }

    /**
     * Keeps only issues the download manager reports as fully downloaded.
     */
    private object FullyDownloadedFilter : Func1<IssueInformation, Boolean> {

        override fun call(information: IssueInformation): Boolean = information.isFullDownloaded
    }

    /**
     * Matches one issue by both ids, since issue ids are compared together with publication ids
     * everywhere in this presenter.
     */
    private class IssueMatchFilter(
            private val issueId: Int,
            private val publicationId: Int
    ) : Func1<IssueInformation, Boolean> {

        override fun call(information: IssueInformation): Boolean =
                information.issueId == issueId && information.publicationId == publicationId
    }

    /**
     * Returns the list itself as an Iterable, used by the updateSizes pipeline.
     */
    private object IssueListToIterable : Func1<List<IssueInformation>, Iterable<IssueInformation>> {

        override fun call(list: List<IssueInformation>): Iterable<IssueInformation> = list
    }

    /**
     * Passes only fully downloaded issues on to size calculation in updateSizes.
     */
    private object DownloadedIssueFilter : Func1<IssueInformation, Boolean> {

        override fun call(information: IssueInformation): Boolean = information.isFullDownloaded
    }

    // Returns a read-only copy of the given issues.
    private object IssueListCopier : Func1<List<IssueInformation>, List<IssueInformation>> {

        /**
         * Copies the entries into a new list, so later changes to the source list do not reach the
         * size pipeline.
         */
        override fun call(list: List<IssueInformation>): List<IssueInformation> {
            val copy = ArrayList<IssueInformation>()
            for (issue in list) {
                copy.add(issue)
            }
            return copy.toList()
        }
    }

    /**
     * Suspending block run by the fetch task. It collects the issues flow until the flow completes
     * or the task is cancelled, and each emission reloads the whole library.
     */
    private class FetchIssuesCoroutine(private val presenter: MyLibraryPresenter) : suspend () -> Unit {

        @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
        override suspend fun invoke() {
            // Reads the interactor through the presenter's internal field.
            val issuesFlow = presenter.fetchIssuesInteractor.fetchIssues()
            issuesFlow.collect(IssuesCollector())
        }

        private inner class IssuesCollector : FlowCollector<List<MyLibraryIssueView>> {

            override
            /**
             * Recycler items are built on the collecting dispatcher, and only the presenter call
             * moves to the main dispatcher, because onLoadAllIssues updates the view.
             */
            suspend fun emit(value: List<MyLibraryIssueView>) {
                val recyclerItems = value.map { createMyLibraryItemRecyclerItemWith(it) }

                // Waits until the main-thread update finishes before accepting the next emission.
                withContext(presenter.coroutineDispatchers.main) {
                    presenter.onLoadAllIssues(recyclerItems)
                }
            }
        }
    }

    /**
     * Attaches the error, success and started listeners once the bound sync service reports that
     * it is connected.
     */
    internal class SyncServiceConnectionListener(
            private val presenter: MyLibraryPresenter
    ) : SyncServiceConnectedListener {

        /**
         * The listeners are set only after connection.
         */
        override fun onSyncServiceConnected() {
            presenter.syncLibraryServiceRepository.setOnSyncErrorListener(SyncErrorListener(presenter))
            presenter.syncLibraryServiceRepository.setOnSyncSuccessListener(SyncSuccessListener(presenter))
            presenter.syncLibraryServiceRepository.setOnSyncStartedListener(SyncStartedListener(presenter))
        }

        internal class SyncErrorListener(
                private val presenter: MyLibraryPresenter)
            : LibrarySyncService.SyncErrorListener {

            override fun onSyncError() {
                presenter.view.render(LibraryFragmentState.Syncing(SyncStatus.ERROR))
            }
        }

        internal class SyncSuccessListener(
                private val presenter: MyLibraryPresenter)
            : LibrarySyncService.SyncSuccessListener {

            /**
             * Only a successful sync starts a fetch. An error leaves the syncing error state
             * without loading issues.
             */
            override fun onSyncSuccess() {
                presenter.view.render(LibraryFragmentState.Syncing(SyncStatus.SYNCED))
                presenter.fetchIssues()
            }
        }

        internal class SyncStartedListener(
                private val presenter: MyLibraryPresenter)
            : LibrarySyncService.SyncStartedListener {

            /**
             * Renders the syncing state again when the service starts a sync.
             */
            override fun onSyncStarted() {
                presenter.view.render(LibraryFragmentState.Syncing(SyncStatus.SYNCING))
            }
        }
    }
}
