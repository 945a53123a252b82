package mylibrary.presenter

import app.interactor.FetchIssuesInteractor
import app.library.model.MyLibraryIssueView
import app.library.model.MyLibraryRecyclerItemFactory
import app.sync.library.SyncServiceConnectedListener
import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.SyncState
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.SyncStatus
import com.calnovo.sdk.domain.model.external.IssueInformation
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import rx.functions.Func1

private val TAG = MyLibraryPresenter::class.java.simpleName

/**
 * Holds the presenter's sync listeners and issue loading; every view call comes from the main
 * dispatcher or a sync callback.
 */
class MyLibraryPresenter(private val view: MyLibraryFragmentView,
            private val fetchIssuesInteractor: FetchIssuesInteractor,
            private val syncLibraryServiceRepository: LibrarySyncServiceRepository,
            private val coroutineDispatchers: CoroutineDispatcherProvider,
            private val observableExecutionContext: ObservableExecutionContext) {

    fun fetchIssues() {
        observableExecutionContext.join(FetchIssuesCoroutine(this@MyLibraryPresenter))
    }

    fun onLoadAllIssues(myLibraryIssuesViews: List<MyLibraryRecyclerItem>) {
        // The empty view is dismissed first so a later refresh never shows both the list and the
        // empty state.
        view.dismissEmptyLibrary()
        syncLibraryServiceRepository.checkIssuesDownloadStatus(myLibraryIssuesViews)
        // While downloads are in progress the list is shown as is, even when empty, and a new sync
        // start triggers a fresh fetch.
        if (syncLibraryServiceRepository.isIssuesInProgress) {
            view.hideProgressDialog()
            view.refreshList(myLibraryIssuesViews)
            syncLibraryServiceRepository.setOnSyncProgressListener(view)
            // This replaces any started-listener set by SyncServiceConnectionListener, so the
            // SYNCING render stops until the service reconnects.
            syncLibraryServiceRepository.setOnSyncStartedListener(
                    object : LibrarySyncService.SyncStartedListener {
                        override fun onSyncStarted() {
                            fetchIssues()
                        }
                    })
        } else {
            view.hideProgressDialog()
            // An empty list shows the empty-library view only when no download is in progress.
            if (myLibraryIssuesViews.isEmpty()) {
                view.showEmptyLibrary()
            } else {
                view.refreshList(myLibraryIssuesViews)
            }
        }
    }

    // Swallows the error without reacting to it.
    private object IgnoreErrorHandler : (Throwable) -> Unit {

        override fun invoke(it: Throwable) {
        }
    }

    private object IssueListFlattener : Func1<List<IssueInformation>, Iterable<IssueInformation>> {

        override fun call(list: List<IssueInformation>): Iterable<IssueInformation> = list
    }

    private object FullyDownloadedFilter : Func1<IssueInformation, Boolean> {

        override fun call(information: IssueInformation): Boolean = information.isFullDownloaded
    }

    private class IssueMatchFilter(
            private val issueId: Int,
            private val publicationId: Int
    ) : Func1<IssueInformation, Boolean> {

        override fun call(information: IssueInformation): Boolean =
                information.issueId == issueId && information.publicationId == publicationId
    }

    private object IssueListToIterable : Func1<List<IssueInformation>, Iterable<IssueInformation>> {

        override fun call(list: List<IssueInformation>): Iterable<IssueInformation> = list
    }

    private object DownloadedIssueFilter : Func1<IssueInformation, Boolean> {

        override fun call(information: IssueInformation): Boolean = information.isFullDownloaded
    }

    // Returns a read-only copy of the given issues.
    private object IssueListCopier : Func1<List<IssueInformation>, List<IssueInformation>> {

        override fun call(list: List<IssueInformation>): List<IssueInformation> {
            val copy = ArrayList<IssueInformation>()
            for (issue in list) {
                copy.add(issue)
            }
            // toList gives a read-only list detached from the ArrayList; an empty input yields an
            // empty list.
            return copy.toList()
        }
    }

    /**
     * Collects every emission of the interactor's flow, so onLoadAllIssues runs once per emitted
     * list, not once per fetch.
     */
    private class FetchIssuesCoroutine(private val presenter: MyLibraryPresenter) : suspend () -> Unit {

        override suspend fun invoke() {
            val issuesFlow = presenter.fetchIssuesInteractor.fetchIssues()
            issuesFlow.collect(IssuesCollector())
        }

        private inner class IssuesCollector : FlowCollector<List<MyLibraryIssueView>> {

            override
            suspend fun emit(value: List<MyLibraryIssueView>) {
                // Mapping runs on the collecting context; only the view update below is switched
                // to main.
                val recyclerItems = value.map { MyLibraryRecyclerItemFactory.createMyLibraryItemRecyclerItemWith(it) }

                // View methods are called from here, so they need the main dispatcher.
                withContext(presenter.coroutineDispatchers.main()) {
                    presenter.onLoadAllIssues(recyclerItems)
                }
            }
        }
    }

    internal class SyncServiceConnectionListener(
            private val presenter: MyLibraryPresenter
    ) : SyncServiceConnectedListener {

        /**
         * All three listeners are set together on each connection, overwriting earlier ones.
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
                presenter.view.render(SyncState.Sync(SyncStatus.ERROR))
            }
        }

        internal class SyncSuccessListener(
                private val presenter: MyLibraryPresenter)
            : LibrarySyncService.SyncSuccessListener {

            override fun onSyncSuccess() {
                presenter.view.render(SyncState.Sync(SyncStatus.SYNCED))
                // After a successful sync the issues are fetched again so the list reflects the
                // synced data.
                presenter.fetchIssues()
            }
        }

        internal class SyncStartedListener(
                private val presenter: MyLibraryPresenter)
            : LibrarySyncService.SyncStartedListener {

            override fun onSyncStarted() {
                presenter.view.render(SyncState.Sync(SyncStatus.SYNCING))
            }
        }
    }
}
