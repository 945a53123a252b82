/*
 * Keeps an in-memory list of library rows and handles what the user does on a library screen:
 * opening, downloading, deleting, archiving and unchecking out issues, and showing multiselect
 * buttons. Most work is handed to runTask with the coroutine dispatchers, and its callbacks change
 * a MyLibraryIssueView's downloadStatus and then call updateIssueItem, which finds the row's
 * position and asks the view to redraw it. The issues list is the state these methods share, and
 * refreshIssues has to fill it before any lookup, removal or selection check can find a row. Only
 * updateSize uses an RxJava chain with the two schedulers, and onLoadingCancelled stops both the
 * pending tasks and the tracked subscriptions.
 */
package mylibrary.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.bundle.BundleBuilder
import app.content.model.IssueViewIdentifier
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.ArchiveSyncer as ArchiveInteractor
import app.domain.interactor.AycrCommonInteractor
import app.domain.interactor.CheckoutInteractor
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.RecommendationsInteractor
import app.issue.detail.Issue
import app.issues.filter.SubscriptionTracker
import app.library.model.DownloadStatus2 as DownloadStatus
import app.library.model.MyLibraryIssueView
import app.library.model.MyLibraryRecyclerItem
import app.library.model.ParcelableChoice2 as ParcelableChoice
import app.navigation.AppNavigator
import app.task.base.BaseTaskRunner
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.data.database.mapper.mapping.mapArchiveDto
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryActionsListener
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.LibraryNavigator
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.utils.IssueIdentifier
import rx.Observable
import rx.Scheduler
import rx.lang.kotlin.firstOrNull
import rx.lang.kotlin.subscribeBy
import app.library.model.createMyLibraryItemRecyclerItemWith
import app.ui.support.isForbiddenDownloadError
import app.ui.support.isNetworkError

/**
 * Serves as the LibraryActionsListener for a LibraryView. The two schedulers are used only by the
 * RxJava chain in updateSize, and all other background work goes through runTask with
 * coroutineDispatchers.
 */
class MyLibraryIssuesByTitlePresenter(
    private val view: LibraryView,
    private val navigator: AppNavigator,
    private val observeOnScheduler: Scheduler,
    private val subscribeOnScheduler: Scheduler,
    private val calnovoSdkInteractor: IssueDownloadManager,
    private val aycrCommonInteractor: AycrCommonInteractor,
    private val checkoutInteractor: CheckoutInteractor,
    private val archiveInteractor: ArchiveInteractor,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val recommendationsInteractor: RecommendationsInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseTaskRunner(), LibraryActionsListener {

    /**
     * Keyed by issue id. One entry is dropped when a non-checkout issue opens or when a single
     * issue's loading is cancelled, and all entries are dropped in onLoadingCancelled.
     */
    private val openIssueSubscriptions = SubscriptionTracker<Int>()

    /**
     * Positions in this list are the positions sent to view.updateIssueItem, so its order has to
     * follow the rows the view shows. A row may have no issueView, and the lookups here skip such
     * rows.
     */
    val issues: MutableList<MyLibraryRecyclerItem> = ArrayList()

    /**
     * Read from the view on every access, so a task callback sees the mode that is current when
     * the callback runs, not the mode from when the task started.
     */
    private val libraryActionMode: ParcelableChoice?
        get() {
            return view.libraryActionMode
        }

    /**
     * Called after steps that can change which rows are present, so the empty view follows the
     * list's current size.
     */
    private fun checkLibraryEmptyViews() {
        if (issues.isEmpty()) {
            view.showEmptyView()
        } else {
            view.hideEmptyView()
        }
    }

    /**
     * Turns a missing IssueInformation into an error, so the flatMap in updateSize ends in onError
     * instead of passing a null along.
     */
    private fun checkNullIssueInformation(issueInformation: IssueInformation?): Observable<IssueInformation> {
        return when {
            issueInformation == null -> Observable.error<IssueInformation>(Throwable())
            else -> Observable.just(issueInformation)
        }
    }


    /**
     * The size is looked up by issueId alone. The publication id is not passed.
     */
    private fun getFileSizeFromIssueInfo(issueInformation: IssueInformation): Long {
        return calnovoSdkInteractor.getIssueFileSize(issueInformation.issueId)
    }

    /**
     * The callback gets the removed position and the list after removal, and it runs only when a
     * row was actually removed. For example, with row ids [null, 5, 7] and a view whose id is 7,
     * the index is 2, that row is removed, and the callback receives 2.
     */
    private fun mapToRecyclerItemAndRemoveFromList(
        myLibraryIssueView: MyLibraryIssueView,
        onCheckIndex: (Int, List<MyLibraryRecyclerItem>) -> Unit
    ) {
        // Rows without an issue view give a null id, so the position found here is a position
        // in the full list.
        val itemsIds = this.issues.map { it.issueView?.issueId }
        val index = itemsIds.indexOfFirst { it == myLibraryIssueView.issueId }
        val libraryItem: MyLibraryRecyclerItem =
            createMyLibraryItemRecyclerItemWith(myLibraryIssueView)
        // Both tests must pass: an id match gives the position, and contains needs an item equal
        // to the one built from the view, so the equality of MyLibraryRecyclerItem also decides
        // whether removal happens.
        if (index >= 0 && this.issues.contains(libraryItem)) {
            this.issues.removeAt(index)
            onCheckIndex.invoke(index, this.issues)
        }
    }


    /**
     * Shared failure path for opening and downloading. The row is marked MetadataError and redrawn
     * before the message is chosen. The forbidden check comes first, so an error that is both
     * forbidden and a network error shows the preferences message.
     */
    @SuppressLint("SwitchIntDef")
    private fun onOpenIssueRequestError(issue: MyLibraryIssueView, e: Throwable) {
        view.launchHideErrorDelay(issue.publicationId, issue.issueId)
        issue.downloadStatus = DownloadStatus.MetadataError
        updateIssueItem(issue, false)
        when {
            e.isForbiddenDownloadError() ->
                view.showForbiddenDownloadByUserPreferencesError(issue.publicationId, issue.issueId)
            e.isNetworkError() -> view.showDownloadNetworkError(e, issue)
            else -> view.showDownloadUnexpectedError(e, issue)
        }
    }

    /**
     * Issues that are already Downloaded keep their status, so opening a local copy does not show
     * it as requested. Every other status becomes Requested.
     */
    private fun setDownloadProgressStatus(issue: MyLibraryIssueView) {
        if (issue.downloadStatus != DownloadStatus.Downloaded) {
            issue.downloadStatus = DownloadStatus.Requested
            updateIssueItem(issue, false)
        }
    }

    private fun showCheckoutExpiredMessage(issue: MyLibraryIssueView) {
        trackShowRenewPopup(issue)
        view.showCheckoutExpiredMessage(issue)
    }

    /**
     * The named message appears only when exactly one id was deleted and that id is in the
     * selection. Any other count, including zero, shows the count message, so an empty set reports
     * 0.
     */
    private fun showDeletedIssueMessage(
        deletedIssueIds: HashSet<Int>,
        allSelectedIssues: MutableList<MyLibraryIssueView>
    ) {
        if (deletedIssueIds.size == 1) {
            val issue = allSelectedIssues.firstOrNull { it.issueId.equals(deletedIssueIds.first()) }
            if (issue != null) {
                view.showSingleDeletionSucceed(issue.publicationName, issue.name)
            }
        } else {
            view.showMultipleDeletionSucceed(deletedIssueIds.size)
        }
    }

    /**
     * True when at least one selected row is Downloaded or InProgress, which decides whether the
     * delete button is shown. Rows without an issueView are skipped.
     */
    private fun toggleDeleteMenuIcon(
        issueRecyclerItems: List<MyLibraryRecyclerItem>,
        selectedIssueIds: List<Int>
    ): Boolean {

        val selectedIssues = issueRecyclerItems
            .map { it.issueView }
            .filterNotNull()
            .filter { selectedIssueIds.contains(it.issueId) }

        val downloadedIssues = selectedIssues.filter {
            it.downloadStatus == DownloadStatus.Downloaded ||
                    it.downloadStatus == DownloadStatus.InProgress
        }
        return downloadedIssues.isNotEmpty()
    }

    /**
     * Counts the selected rows that are NotDownloaded. The button shows only for 1 to 20 of them:
     * with 0 or 21 it is hidden, and with 20 it is shown.
     */
    private fun toggleDownloadMenuIcon(
        issueRecyclerItems: List<MyLibraryRecyclerItem>,
        selectedIssueIds: List<Int>
    ): Boolean {

        val selectedIssues = issueRecyclerItems
            .map { it.issueView }.filterNotNull()
            .filter { selectedIssueIds.contains(it.issueId) }

        val notDownloadedIssues = selectedIssues
            .filter { it.downloadStatus == DownloadStatus.NotDownloaded }
        return (notDownloadedIssues.size in 1..20)
    }

    /**
     * The access type label depends on isCheckout. The parameter keys are string resource ids, so
     * the analytics repository gets keys as resource ids rather than literal names.
     */
    private fun trackActionDeleteIssue(
        myLibraryIssueView: MyLibraryIssueView,
        deleteBookmarks: Boolean
    ) {

        val accessType = if (myLibraryIssueView.isCheckout) {
            calnovoAnalyticsRepository.getStringResource(R.string.an_value_access_type_checkout)
        } else calnovoAnalyticsRepository.getStringResource(R.string.an_value_access_type_entitlement)

        val params = SparseArray<String>().apply {
            put(R.string.an_param_issue_id, myLibraryIssueView.issueId.toString())
            put(R.string.an_param_publication_id, myLibraryIssueView.publicationId.toString())
            put(R.string.an_param_access_type, accessType)
            put(R.string.an_param_delete_bookmarks, deleteBookmarks.toString())
        }
        calnovoAnalyticsRepository.trackClick(R.string.an_action_delete_issue, params)
    }

    /**
     * Inside apply, this is the SparseArray, and it is passed to trackAction. The inner
     * issue.apply only lets isCheckout be read without a qualifier.
     */
    private fun trackOpenIssueClickEvent(issue: MyLibraryIssueView) {
        SparseArray<String>().apply {
            put(R.string.an_param_publication_id, issue.publicationId.toString())
            put(R.string.an_param_issue_id, issue.issueId.toString())
            issue.apply {
                put(
                    R.string.an_param_access_type,
                    if (isCheckout) calnovoAnalyticsRepository.getStringResource(R.string.an_value_access_type_checkout)
                    else calnovoAnalyticsRepository.getStringResource(R.string.an_value_access_type_entitlement)
                )
            }

            calnovoAnalyticsRepository.trackAction(R.string.an_click_library_issue, this)
        }
    }

    /**
     * Sent through runTask with no success or error callback, so its outcome never reaches the
     * view.
     */
    private fun trackReadEventYusp(publicationId: Int, issueId: Int) {
        runTask(
            task = { recommendationsInteractor.trackReadEvent(publicationId, issueId) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    private fun trackShowRenewPopup(issue: MyLibraryIssueView) {
        val params = SparseArray<String>().apply {
            put(R.string.an_param_issue_id, issue.issueId.toString())
            put(R.string.an_param_publication_id, issue.publicationId.toString())
        }
        calnovoAnalyticsRepository.trackClick(R.string.an_event_renew_sub_popup, params)
    }

    /**
     * Matches on both issueId and publicationId. A null progress is stored as 0, so a status
     * change that gives no progress resets it. When no row matches, nothing changes and null is
     * returned.
     */
    private fun updateIssueViewDownloadStatus(
        publicationId: Int,
        issueId: Int,
        status: DownloadStatus,
        progress: Float? = null
    ): MyLibraryIssueView? {
        val issueView = this.issues
            .firstOrNull { item ->
                item.issueId == issueId && item.publicationId == publicationId
            }?.issueView
        if (issueView != null) {
            issueView.downloadStatus = status
            issueView.progress = progress ?: 0f
            updateIssueItem(issueView, false)
        }
        return issueView
    }

    /**
     * Selected ids with no matching row are ignored. A row without an issueView has a null id, and
     * a null id is never in the List<Int>.
     */
    override fun bulkArchivingIssues(
        libraryActionMode: ParcelableChoice?,
        issueIdsToArchive: List<Int>,
        isArchive: Boolean
    ) {
        val selectedIssues = this.issues.filter { issueIdsToArchive.contains(it.issueView?.issueId) }
            .mapNotNull { it.issueView }
        changeArchivedStateIssueItems(selectedIssues, isArchive)
    }

    /**
     * Only Downloaded issues are offered for deletion. Whether any of them has a bookmark decides
     * which confirmation dialog opens, and a failed check shows the generic error.
     */
    override fun bulkDeletionIssues(
        libraryActionMode: ParcelableChoice?,
        issueIdsToDelete: List<Int>
    ) {
        val selectedIssues = this.issues.filter { issueIdsToDelete.contains(it.issueView?.issueId) }
            .mapNotNull { it.issueView }
        val issuesToDelete =
            selectedIssues.filter { it.downloadStatus == DownloadStatus.Downloaded }

        runTask(
            task = { hasAnyBookmark(issuesToDelete) },
            onSuccess = { bookmarkedIssues ->
                if (bookmarkedIssues) {
                    view.showBulkDeleteWithBookmarksDialog(issuesToDelete)
                } else
                    view.showBulkDeleteDialog(issuesToDelete)
            },
            onError = { view.onUnexpectedError() },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Each pending issue goes through downloadIssueItem, which handles expired checkouts one by
     * one. The count shown is every NotDownloaded selection: with 3 selected and 2 of them
     * NotDownloaded, two downloads start and the count is 2.
     */
    override fun bulkDownloadIssues(libraryActionMode: ParcelableChoice?, selectedIds: List<Int>) {
        val selectedIssues = this.issues.filter { selectedIds.contains(it.issueView?.issueId) }
            .mapNotNull { it.issueView }
        val pendingIssues =
            selectedIssues.filter { it.downloadStatus == DownloadStatus.NotDownloaded }
        pendingIssues.forEach {
            downloadIssueItem(it)
        }
        view.showBulkDownloadStart(pendingIssues.size)
    }

    /**
     * isArchived is set on the views inside the task, before the archive DTOs are mapped and
     * saved. On success, a row is removed when archiving under ArchivedChoice or unarchiving under
     * NoneChoice. In every other case, including BothChoice, the row is redrawn.
     */
    override fun changeArchivedStateIssueItems(
        myLibraryIssueViews: List<MyLibraryIssueView>,
        archived: Boolean
    ) {
        view.showLoading(false)
        runTask(
            task = {
                myLibraryIssueViews.map { it.isArchived = archived }
                val dtos = myLibraryIssueViews.map { mapArchiveDto(it) }
                archiveInteractor.updateArchiveState(dtos)
            },
            onSuccess = { _ ->
                view.hideLoading()
                val needToRemoveIssue = archived && libraryActionMode == ParcelableChoice.ArchivedChoice ||
                        !archived && libraryActionMode == ParcelableChoice.NoneChoice
                if (needToRemoveIssue) {
                    // Each removal goes through deleteIssueItem, which looks the row up again, so
                    // every removal reports its position in the list as already shortened by the
                    // earlier removals.
                    myLibraryIssueViews.forEach { deleteIssueItem(it) }
                } else myLibraryIssueViews.forEach { updateIssueItem(it, false) }
                view.onArchiveDone(myLibraryIssueViews, archived)
                checkLibraryEmptyViews()
            },
            onError = { _ ->
                view.hideLoading()
                view.showArchiveUnexpectedErrorMessage()
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * The bookmark query decides which confirmation dialog opens. A failed query shows the generic
     * error and no dialog.
     */
    override fun checkForIssueBookmarksWhenDeleteClicked(issue: MyLibraryIssueView) {
        runTask(
            task = { calnovoSdkInteractor.hasBookmarks(issue.publicationId, issue.issueId) },
            onSuccess = { hasBookmarks ->
                if (hasBookmarks) view.showDeleteIssueWithBookmarksDialog(issue)
                else
                    view.showDeleteIssueDialog(issue)
            },
            onError = { view.onUnexpectedError() },
            coroutineDispatchers = coroutineDispatchers
        )
    }


    /**
     * The deletion result passed to onSuccess is ignored, so the view reports the deletion
     * whatever the flag says. A failure only hides the loading indicator.
     */
    override fun deleteIssue(myLibraryIssue: MyLibraryIssueView, deleteBookmarks: Boolean) {

        runTask(
            task = { calnovoSdkInteractor.deleteIssue(myLibraryIssue.issueId, deleteBookmarks) },
            onSuccess = { deleted ->
                myLibraryIssue.name
                view.onDeletionDone(myLibraryIssue.issueId, myLibraryIssue.publicationName, myLibraryIssue.name)
            },
            coroutineDispatchers = coroutineDispatchers,
            onError = { view.hideLoading() }
        )
    }

    /**
     * The row is removed from issues, and the view is told that position was cleared. When no row
     * matches, the view is not notified.
     */
    fun deleteIssueItem(myLibraryIssueView: MyLibraryIssueView) {
        mapToRecyclerItemAndRemoveFromList(myLibraryIssueView) { index: Int, _ ->
            if (index >= 0) {
                view.updateIssueItem(index, LibraryNavigator.ChangeType.ClearChange)
            }
        }
    }

    /**
     * Goes straight to the helper, with includeBookmarks passed as its deleteBookmarks flag.
     */
    override fun deleteIssues(selectedItems: List<MyLibraryIssueView>, includeBookmarks: Boolean) {
        deleteIssuesCheckingBookmarks(selectedItems, includeBookmarks)
    }

    /**
     * Only Downloaded selections are deleted. When none are Downloaded, the message step runs with
     * an empty id set, which reports a count of 0. successfullyDeletedIds is filled inside the
     * success callback, so the message reflects the rows returned from the task.
     */
    private fun deleteIssuesCheckingBookmarks(selectedItems: List<MyLibraryIssueView>, deleteBookmarks: Boolean) {
        val successfullyDeletedIds = hashSetOf<Int>()
        val onlyDownloadedIssues = mutableListOf<MyLibraryIssueView>()
        selectedItems.forEach {

            if (it.downloadStatus.equals(DownloadStatus.Downloaded))
                onlyDownloadedIssues.add(it)
        }

        if (onlyDownloadedIssues.isNotEmpty()) {

            val issueIds: List<IssueIdentifier> =
                onlyDownloadedIssues.map { myIssueView -> IssueIdentifier(myIssueView.issueId, myIssueView.publicationId) }
            val issueIdentifiers = issueIds.map { issue -> IssueViewIdentifier(issue.publicationId, issue.issueId) }

            // The same identifiers serve as both the request list and the selection list. No
            // onError is given, so a failed deletion brings no view update from here.
            runTask(
                task = { deleteIssuesWith(issueIdentifiers, deleteBookmarks, issueIdentifiers) },
                onSuccess = { updatedIssues ->
                    updatedIssues.forEach { myIssueView ->
                        successfullyDeletedIds.add(myIssueView.issueId)
                        when {
                            // In BothChoice mode the row is removed from the list. In every other
                            // mode the row stays, and the view is told per issue that deletion is
                            // done.
                            libraryActionMode == ParcelableChoice.BothChoice ->
                                deleteIssueItem(myIssueView)
                            else -> view.onDeletionDone(
                                myIssueView.issueId,
                                myIssueView.publicationName,
                                myIssueView.name
                            )
                        }
                        trackActionDeleteIssue(myIssueView, deleteBookmarks)
                    }
                    checkLibraryEmptyViews()
                    showDeletedIssueMessage(successfullyDeletedIds, onlyDownloadedIssues)
                }, coroutineDispatchers = coroutineDispatchers
            )

        } else showDeletedIssueMessage(successfullyDeletedIds, onlyDownloadedIssues)
    }

    /**
     * Deletes through the SDK, then marks every row whose issueId is among the selected ids as
     * NotDownloaded and returns those views. Matching uses issueId only, so with selected ids 4
     * and 9, both rows are reset no matter their publication.
     */
    internal suspend fun deleteIssuesWith(
        requestIssues: List<IssueViewIdentifier>,
        addBookmarks: Boolean,
        allSelectedIssues: List<IssueViewIdentifier>
    ): List<MyLibraryIssueView> {
        val issueIds = requestIssues.map { it.issueId }
        calnovoSdkInteractor.deleteIssues(issueIds, addBookmarks)
        val allSelectedIds = allSelectedIssues.map { it.issueId }
        return this.issues
            .filter { allSelectedIds.contains(it.issueId) }.mapNotNull { issue ->
                issue.issueView?.apply { downloadStatus = DownloadStatus.NotDownloaded }
            }
    }

    /**
     * An expired checkout stops here before any state changes. On failure, an expired checkout
     * only shows the offline-checkout message and leaves the row as it is, a mobile-data
     * restriction resets the row to NotDownloaded, and every other error goes to
     * onOpenIssueRequestError.
     */
    override fun downloadIssue(myLibraryIssue: MyLibraryIssueView) {
        if (myLibraryIssue.isAnExpiredCheckout) {
            view.showCheckoutExpiredMessage(myLibraryIssue)
            return
        }
        view.onDownloadRequested(myLibraryIssue.issueId)
        runTask(
            task = { aycrCommonInteractor.downloadIssue(myLibraryIssue.issueId, myLibraryIssue.isCheckout) },
            onSuccess = { view.onDownloadStart(myLibraryIssue.issueId) },
            onError = { throwable ->
                when (throwable) {
                    is CalnovoErrorType.CheckoutExpiredException -> {
                        view.showUserOfflineForReadingACheckoutError()
                    }
                    is CalnovoErrorType.MobileDataDownloadNotAllowed -> {
                        myLibraryIssue.downloadStatus = DownloadStatus.NotDownloaded
                        updateIssueItem(myLibraryIssue, false)
                        view.showForbiddenDownloadByUserPreferencesError(
                            myLibraryIssue.publicationId,
                            myLibraryIssue.issueId
                        )
                    }
                    else -> onOpenIssueRequestError(myLibraryIssue, throwable)
                }
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Moves the row from Requested to InProgress on success. It becomes MetadataError on checkout
     * expiry or an unexpected error, and goes back to NotDownloaded on a mobile-data restriction.
     * Unexpected errors only start the hide-error delay and show no message.
     */
    override fun downloadIssueItem(myLibraryIssueView: MyLibraryIssueView) {
        if (myLibraryIssueView.isAnExpiredCheckout) {
            showCheckoutExpiredMessage(myLibraryIssueView)
        } else {
            myLibraryIssueView.downloadStatus = DownloadStatus.Requested
            updateIssueItem(myLibraryIssueView, false)
            checkLibraryEmptyViews()
            runTask(
                task = { aycrCommonInteractor.downloadIssue(myLibraryIssueView.issueId, myLibraryIssueView.isCheckout) },
                onSuccess = {
                    myLibraryIssueView.downloadStatus = DownloadStatus.InProgress
                    updateIssueItem(myLibraryIssueView, false)
                },
                onError = { throwable ->
                    when (throwable) {
                        is CalnovoErrorType.CheckoutExpiredException -> {
                            myLibraryIssueView.downloadStatus = DownloadStatus.MetadataError
                            updateIssueItem(myLibraryIssueView, false)
                            view.showUserOfflineForReadingACheckoutError()
                        }
                        is CalnovoErrorType.MobileDataDownloadNotAllowed -> {
                            myLibraryIssueView.downloadStatus = DownloadStatus.NotDownloaded
                            updateIssueItem(myLibraryIssueView, false)
                            view.showForbiddenDownloadByUserPreferencesError(
                                myLibraryIssueView.publicationId,
                                myLibraryIssueView.issueId
                            )
                        }
                        else -> {
                            view.launchHideErrorDelay(myLibraryIssueView.publicationId, myLibraryIssueView.issueId)
                            myLibraryIssueView.downloadStatus = DownloadStatus.MetadataError
                            updateIssueItem(myLibraryIssueView, false)
                        }
                    }
                },
                coroutineDispatchers = coroutineDispatchers
            )
        }
    }

    /**
     * Closes the screen with RESULT_OK and an extra whose discover flag is set to true.
     */
    override fun goBackToShop() {
        navigator.closeScreen(Activity.RESULT_OK, hashMapOf(Pair("EXTRA_IS_DISCOVER_NEW_MAGAZINES", true)))
    }

    /**
     * Checks the issues one after another and returns at the first one with a bookmark. An empty
     * list returns false without any query.
     */
    internal suspend fun hasAnyBookmark(selected: List<MyLibraryIssueView>): Boolean {
        selected.forEach {
            if (calnovoSdkInteractor.hasBookmarks(it.publicationId, it.issueId)) {
                return true
            }
        }
        return false
    }


    /**
     * An expired checkout shows the renew message and records the renew popup event instead of
     * opening the issue.
     */
    override fun onClickIssue(myLibraryIssueView: MyLibraryIssueView) {
        if (myLibraryIssueView.isAnExpiredCheckout) {
            showCheckoutExpiredMessage(myLibraryIssueView)
        } else {
            openIssueItem(myLibraryIssueView)
        }
    }

    /**
     * The delete and download buttons come from the selected rows' download statuses. The archive
     * and unarchive buttons depend on the action mode and on how many selected rows are already
     * archived.
     */
    override fun onIssuesSelected(
        selectedIds: List<Int>,
        totalIssues: Int
    ) {
        val libraryActionMode = this.libraryActionMode
        val allArchivedIssues = this.issues.filter {
            it.issueView?.isArchived == true
        }.map { it.issueId }.intersect(selectedIds)
        // This compares the archived selected issues with totalIssues. For example, 3 archived
        // selected issues and totalIssues of 3 hide the archive button.
        val allIssuesSelected = allArchivedIssues.size == totalIssues
        val hasSelectedArchivedItems = allArchivedIssues.isNotEmpty()

        val showDeleteWithBookmarkBtn = toggleDeleteMenuIcon(
            issues,
            selectedIds
        )
        // Archive applies to the Archived and Both modes, and unarchive applies to the None and
        // Both modes. Both buttons need totalIssues above zero.
        val showArchiveBtn =
            (libraryActionMode == ParcelableChoice.ArchivedChoice || libraryActionMode == ParcelableChoice.BothChoice)
                    && (totalIssues > 0 && !allIssuesSelected)
        val showUnarchiveBtn = (libraryActionMode == ParcelableChoice.NoneChoice || libraryActionMode == ParcelableChoice.BothChoice) &&
                    (totalIssues > 0 && hasSelectedArchivedItems)
        val showDownloadBtn = toggleDownloadMenuIcon(issues, selectedIds)
        with(view) {
            updateMultiselectButtons(
                showDeleteWithBookmarkBtn,
                showArchiveBtn,
                showUnarchiveBtn,
                showDownloadBtn
            )
        }
    }

    /**
     * Cancels the runTask work and drops every tracked open-issue subscription, so later callbacks
     * from those do not reach the view.
     */
    override fun onLoadingCancelled() {
        cancelTasks()
        openIssueSubscriptions.unsubscribeAll()
    }

    /**
     * Drops the subscription for this issue and redraws the row. It then deletes the local copy
     * with bookmarks kept, because false is passed, and finally sets the status to NotDownloaded.
     */
    override fun onLoadingIssueCancelled(issueView: MyLibraryIssueView) {
        openIssueSubscriptions.unsubscribe(issueView.issueId)
        updateIssueItem(issueView, false)
        deleteIssue(issueView, false)
        issueView.downloadStatus = DownloadStatus.NotDownloaded
    }

    /**
     * The click is recorded and the status is set before the branch. Checkouts open through
     * aycrCommonInteractor and all other issues through openReader. Both paths, when they succeed,
     * re-check the empty view and send the read event.
     */
    fun openIssueItem(myLibraryIssueView: MyLibraryIssueView) {
        trackOpenIssueClickEvent(myLibraryIssueView)
        setDownloadProgressStatus(myLibraryIssueView)
        val issueId = myLibraryIssueView.issueId
        val publicationId = myLibraryIssueView.publicationId

        if (myLibraryIssueView.isCheckout) {
            runTask(
                task = { aycrCommonInteractor.openAycrIssue(publicationId, issueId) },
                onSuccess = {
                    checkLibraryEmptyViews()
                    trackReadEventYusp(myLibraryIssueView.publicationId, myLibraryIssueView.issueId)
                },
                onError = { throwable ->
                    if (throwable is CalnovoErrorType.CheckoutExpiredException) {
                        view.showUserOfflineForReadingACheckoutError()
                    } else
                        onOpenIssueRequestError(myLibraryIssueView, throwable)
                },
                coroutineDispatchers = coroutineDispatchers
            )
        } else {
            setDownloadProgressStatus(myLibraryIssueView)
            updateIssueItem(myLibraryIssueView, false)
            // Success also drops this issue's tracked subscription. Any failure goes to the shared
            // error path, which marks the row MetadataError.
            runTask(
                task = { calnovoSdkInteractor.openReader(publicationId, issueId) },
                onSuccess = {
                    checkLibraryEmptyViews()
                    trackReadEventYusp(myLibraryIssueView.publicationId, myLibraryIssueView.issueId)
                    openIssueSubscriptions.unsubscribe(myLibraryIssueView.issueId)
                },
                onError = { throwable ->
                    onOpenIssueRequestError(myLibraryIssueView, throwable)
                },
                coroutineDispatchers = coroutineDispatchers
            )
        }

    }

    /**
     * Replaces the contents in place, so the list reference stays the same. The view is not
     * notified from here.
     */
    override fun refreshIssues(newData: List<MyLibraryRecyclerItem>) {
        this.issues.clear()
        this.issues.addAll(newData)
    }

    /**
     * The Issue passed on carries only the issue and publication ids, with nulls in its other
     * three fields, together with the source screen value.
     */
    override fun renewSubscription(myLibraryIssueView: MyLibraryIssueView, sourceScreen: String) {
        navigator.navigateToIssueDetail(null, BundleBuilder(
            "EXTRA_ISSUE_VIEW" to Issue(myLibraryIssueView.issueId, myLibraryIssueView.publicationId, null, null, null),
            "EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE" to sourceScreen)
        )
    }

    /**
     * Through updateIssueViewDownloadStatus, progress is reset to 0 as well, and a missing row is
     * ignored.
     */
    override fun setNotDownloaded(
        publicationId: Int,
        issueId: Int
    ) {
        updateIssueViewDownloadStatus(publicationId, issueId, DownloadStatus.NotDownloaded)
    }

    /**
     * The task releases the checkout, deletes the local copy together with its bookmarks, and then
     * looks up the row. onSuccess reports completion and re-checks the empty view, but does not
     * remove the row itself.
     */
    override fun uncheckout(myLibraryIssueView: MyLibraryIssueView) {
        view.showLoading()
        runTask(
            task = {
                checkoutInteractor.uncheckout(myLibraryIssueView.publicationId, myLibraryIssueView.issueId)
                calnovoSdkInteractor.deleteIssue(
                    myLibraryIssueView.issueId, true
                )
                this.issues.firstOrNull { item ->
                    item.issueId == myLibraryIssueView.issueId && item.publicationId == myLibraryIssueView.publicationId
                }?.issueView?.let {
                    Observable.just(it)
                } ?: Observable.error<MyLibraryIssueView>(Throwable())
            },
            onSuccess = {
                view.hideLoading()
                view.onUncheckoutDone(
                    myLibraryIssueView.issueId,
                    myLibraryIssueView.publicationName,
                    myLibraryIssueView.name
                )
                checkLibraryEmptyViews()
            },
            onError = { throwable ->
                view.hideLoading()
                view.showUncheckoutUnexpectedErrorMessage()
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Matches on the view's id, not its issueId, and sends only the position. When no row matches,
     * the view gets no call.
     */
    fun updateIssueItem(issueView: MyLibraryIssueView, scrollTo: Boolean) {
        issues.indexOfFirst { it.issueView?.id == issueView.id }.let { index ->
            if (index >= 0) {
                view.updateIssueItem(index)
            }
        }
    }

    /**
     * The chain narrows the SDK's issue information to the entry built from these two ids.
     * checkNullIssueInformation turns a null element into an error, and a null reaching onError
     * shows the unexpected-error message. A found entry is filtered and then mapped to a file
     * size, which is delivered on observeOnScheduler. The subscription is registered through
     * addSubscription.
     */
    override fun updateSize(issueId: Int, publicationId: Int) {
        addSubscription(calnovoSdkInteractor.getIssuesInformationRx()
            .flatMapIterable(IssueListFlattener)
            .filter(IssueIdMatcher(issueId, publicationId))
            .firstOrNull()
            .toList()
            .flatMapIterable(IssueListIterable)
            .flatMap { checkNullIssueInformation(it) }
            .filter(FullyDownloadedFilter)
            .map { issueInformation -> getFileSizeFromIssueInfo(issueInformation) }
            .observeOn(observeOnScheduler)
            .subscribeOn(subscribeOnScheduler)
            .subscribeBy(
                onNext = { fileSize -> fileSize?.let { view.updateIssueSize(issueId, it) } },
                onError = { _ -> view.onUnexpectedError() })
        )
    }
}
