/*
 * Drives a library screen's bookmarks list. Bookmarks are loaded from the repository's local
 * store, or synced first, and kept in fetchedBookmarks; they are then filtered by the current
 * search text and sorted by the saved sort option before going to the view. Edit mode, sort
 * changes and deletion work on the list the view already holds, not on the fetched one. Opening a
 * bookmark takes one of three paths, by expired checkout, active checkout or neither. The
 * background open runs through runTask behind a blocking loader, and every click is logged to the
 * analytics repository.
 */
package mylibrary.presenter

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.bundle.BundleBuilder
import app.domain.interactor.AycrCommonInteractor
import app.domain.interactor.BookmarkRepository
import app.domain.interactor.IssueDownloadManager as CalnovoSdkInteractor
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.issue.detail.Issue
import app.library.model.Bookmark
import app.library.model.DownloadStatus2
import app.library.model.MyLibraryFilters
import app.library.model.SortOption
import app.library.model.ValueChoice
import app.navigation.AppNavigator
import app.task.base.BaseTaskRunner
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.BookmarksPresenter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.BookmarksView
import com.calnovo.common.domain.exception.CalnovoErrorType

class MyLibraryBookmarksPresenter(
    private val interactor: BookmarkRepository,
    private val aycrCommonInteractor: AycrCommonInteractor,
    private val view: BookmarksView,
    private val navigator: AppNavigator,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseTaskRunner(), BookmarksPresenter {
    /**
     * Last loaded, unfiltered list; search and onBookmarksFetched read it, while fetchBookmarks
     * and the bookmarks setter replace it.
     */
    internal var fetchedBookmarks = emptyList<Bookmark>()
    /**
     * Kept across loads, so a query typed before data arrives is applied once fetchBookmarks
     * finishes.
     */
    private var searchQuery = ""

    /**
     * Read from the repository's saved filter on every access, so a value stored by
     * saveSortingOption takes effect on the next showBookmarks call.
     */
    private val sorting: SortOption
        get() = interactor.getMyLibraryBookmarkFilter().sorting
    /*
    *****************************************************
    * Bookmarks fetching
    *****************************************************
    */

    private fun onBookmarksFetched() {
        // The filtered list is computed twice here. An empty result with a blank query shows the
        // empty view, while an empty result with a query shows the no-results view; for example
        // three bookmarks and a query matching none give showNoBookmarksResult.
        when {
            getFilteredBookmarks().isNotEmpty() -> showBookmarks(getFilteredBookmarks())
            searchQuery.isBlank() -> view.showEmptyView()
            else -> view.showNoBookmarksResult()
        }
    }

    /**
     * Assigning a list skips the repository and redisplays it at once through the same filtering
     * path as a fetch.
     */
    override var bookmarks: List<Bookmark>
        get() = fetchedBookmarks
        set(value) {
            fetchedBookmarks = value
            onBookmarksFetched()
        }

    /**
     * Reads only the local copy; loading is hidden before the list is shown, and a failure goes
     * straight to the error view.
     */
    override fun fetchBookmarks() {
        runTask(
            task = {
                fetchedBookmarks = interactor.getBookmarksLocally()
            }, onSuccess = {
                view.hideLoading()
                onBookmarksFetched()
            },
            onError = view::showErrorView,
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * A successful sync reloads the local copy through fetchBookmarks.
     */
    override fun syncBookmarks() {
        runTask(
            task = {
                interactor.syncBookmarks()
            },
            onSuccess = { fetchBookmarks() },
            onError = {
                if (it is CalnovoErrorType.NetworkError) {
                    // On a network error the stored bookmarks are still shown, so the list works
                    // offline.
                    fetchBookmarks()
                } else {
                    view.showErrorView(it)
                }
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /*
    *****************************************************
    * Bookmark searching
    *****************************************************
    */

    private val filterByText: (Bookmark, String) -> Boolean = BookmarkMatcher
    /**
     * Recomputed from fetchedBookmarks on each call; nothing is cached between searches.
     */
    private fun getFilteredBookmarks(): List<Bookmark> = fetchedBookmarks.filter { filterByText(it, searchQuery) }

    override fun searchBookmarksByText(text: String) {
        searchQuery = text
        // With nothing fetched yet only the query is saved. Unlike onBookmarksFetched, an empty
        // filtered result here goes to showBookmarks and shows no-results, never the empty view.
        if (fetchedBookmarks.isNotEmpty()) {
            showBookmarks(getFilteredBookmarks())
        }
    }

    /*
     *****************************************************
     * Bookmark actions
     *****************************************************
     */

    override fun onBookmarkByTitleClicked(publicationId: Int, publicationName: String, groupedBookmarks: List<Bookmark>) =
        navigator.navigateBookmarksByTitle(
            BundleBuilder(
                "BOOKMARK_TITLE_EXTRA" to publicationName,
                "PUBLICATION_ID_EXTRA" to publicationId,
                "GROUPED_BOOKMARKS_EXTRA" to groupedBookmarks
            )
        )

    override fun onBookmarkClicked(bookmarkView: Bookmark) {
        // Checked before isCheckout, so a bookmark carrying both flags gets the expired message
        // and is not opened.
        if (bookmarkView.isFromAnExpiredCheckout) {
            view.showCheckoutExpiredMessage(bookmarkView)
        } else if (bookmarkView.isCheckout) {
            startCheckoutFlow(bookmarkView)
        } else {
            view.showBlockingLoading()
            addOpenBookmarkSubscription(bookmarkView)
        }
        // Runs on every branch, including the expired one, so each click is tracked whether or not
        // anything opens.
        trackOpenBookmark(bookmarkView)
    }

    /**
     * The Issue is built from the bookmark's issue and publication ids only; its other three
     * fields are null.
     */
    override fun renewSubscription(bookmarkView: Bookmark, sourceScreen: String) = navigator.navigateToIssueDetail(
        null, BundleBuilder(
            "EXTRA_ISSUE_VIEW" to Issue(bookmarkView.issueId, bookmarkView.publicationId, null, null, null),
            "EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE" to sourceScreen
        )
    )

    override fun deleteBookmarks(selectedBookmarks: List<Bookmark>) {
        view.showLoading()
        runTask(
            task = {
                interactor.deleteAllBookmarks(selectedBookmarks)
            },
            onSuccess = {
                view.onDeletionDone()
                view.hideLoading()
                if (selectedBookmarks.size > 1) {
                    // Logged only when more than one bookmark is deleted. Deleting three sends
                    // this event and a count of 3 to the message, while deleting one shows only
                    // the message.
                    trackBulkAction(
                        bulkType = R.string.an_action_type_delete,
                        libraryTab = R.string.an_event_bookmarks
                    )
                }
                showDeletedBookmarksMessage(selectedBookmarks.size)
            },
            onError = {
                view.showErrorView(it)
                view.hideLoading()
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun onLaunchEditAction() {
        // Redisplays the view's current list rather than fetchedBookmarks, so the search filter is
        // not reapplied here.
        showBookmarks(view.bookmarks)
        view.onEnterEditMode()
    }

    override fun onSortingOptionSelected(sorting: SortOption) {
        // Saved first because showBookmarks reads the sorting property back from the repository.
        saveSortingOption(sorting)
        showBookmarks(view.bookmarks)
    }

    /**
     * Lets the user abort an open or checkout task running behind the blocking loader.
     */
    override fun onBlockingLoadingCancelled() = cancelTasks()
    fun onExitEditMode() {
        showBookmarks(view.bookmarks)
        view.onExitEditMode()
    }

    private fun saveSortingOption(sortOption: SortOption) {
        // Only the sort comes from the argument; the download status and value choice are fixed.
        val filters = MyLibraryFilters(sortOption, DownloadStatus2.Downloaded, ValueChoice.ValueTwo)
        interactor.saveMyLibraryBookmarkFilter(filters)
    }

    private fun addOpenBookmarkSubscription(bookmark: Bookmark) {
        runTask(
            task = { openBookmark(bookmark) }, onSuccess = { view.hideBlockingLoading() },
            onError = { throwable ->
                if (throwable is CalnovoErrorType.MobileDataDownloadNotAllowed) {
                    // This error gets its own message carrying the publication and issue ids
                    // instead of the generic error view.
                    view.showForbiddenDownloadByUserPreferencesError(
                        publicationId = bookmark.publicationId,
                        issueId = bookmark.issueId
                    )
                } else {
                    view.hideBlockingLoading()
                    view.showErrorView(throwable)
                }
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    private suspend fun openBookmark(bookmark: Bookmark) {
        // A PDF bookmark needs pdfIndex and an article needs storyId; if that value is null
        // nothing opens and the task still succeeds, which hides the loader.
        if (bookmark.isPdf) {
            val pdfIndex = bookmark.pdfIndex
            if (pdfIndex != null) {
                calnovoSdkInteractor.openPdfByPage(bookmark.publicationId, bookmark.issueId, pdfIndex)
            }
        } else {
            bookmark.storyId?.let {
                calnovoSdkInteractor.openStoryById(bookmark.publicationId, bookmark.issueId, it)
            }
        }
    }

    private fun startCheckoutFlow(bookmark: Bookmark) {
        view.showBlockingLoading()

        runTask(
            task = {
                val userOnline = aycrCommonInteractor.verifyUserOnlineIn(30)
                if (userOnline) {
                    openBookmark(bookmark)
                } else {
                    throw CalnovoErrorType.CheckoutExpiredException()
                }
            }, onSuccess = { view.hideBlockingLoading() },
            onError = {
                view.hideBlockingLoading()
                if (it is CalnovoErrorType.CheckoutExpiredException) {
                    view.showUserOfflineForReadingACheckoutError()
                } else {
                    view.showErrorView(it)
                }
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    private fun showBookmarks(bookmarksViews: List<Bookmark>) {
        if (bookmarksViews.isEmpty()) {
            view.showNoBookmarksResult()
        } else {

            // In publication mode the list is narrowed to one publication and always sorted by
            // publish date, ignoring the saved option.
            if (view.isPublicationBookmarkMode) {
                showPublicationBookmarks(bookmarksViews)
            } else {
                view.showBookmarks(sortedBy(bookmarksViews, sorting), sorting.toViewType())
            }
        }
        // Called on every path, including the empty one, so available actions follow what is on
        // screen.
        view.refreshAvailableActions()
    }

    private fun showDeletedBookmarksMessage(count: Int) {
        view.showDeletionSucceed(count)
    }

    private fun showPublicationBookmarks(bookmarksViews: List<Bookmark>) {
        view.bookmarkPublicationIdToShow.let { publicationId ->
            bookmarksViews.filter { it.publicationId == publicationId }.let {
                view.showBookmarks(sortedBy(it, SortOption.PublishDateSort), SortOption.PublishDateSort.toViewType())
            }
        }
    }

    private fun sortedBy(list: List<Bookmark>, sorting: SortOption): List<Bookmark> {
        // Any option other than publish date or added date falls back to sorting by publication
        // name.
        return when (sorting) {
            SortOption.PublishDateSort -> list.sortedWith(ThenByComparator(PublishDateComparator()))
            SortOption.AddedDateSort -> list.sortedWith(CreatedAtComparator())
            else -> list.sortedWith(PublicationNameComparator())
        }
    }

    private fun trackOpenBookmark(
        bookmarkView: Bookmark,
    ) = calnovoAnalyticsRepository.trackClick(
        stringId = R.string.an_action_bookmarks_open,
        params = getBookmarkTrackingParams(bookmarkView)
    )

    /**
     * Keys are string resource ids. Access type is the checkout or entitlement label resolved
     * through the repository.
     */
    private fun getBookmarkTrackingParams(bookmarkView: Bookmark) = SparseArray<String>().apply {
        put(R.string.an_param_publication_id, bookmarkView.publicationId.toString())
        put(R.string.an_param_issue_id, bookmarkView.issueId.toString())
        put(
            R.string.an_param_access_type,
            if (bookmarkView.isCheckout) {
                calnovoAnalyticsRepository.getStringResource(R.string.an_value_access_type_checkout)
            } else {
                calnovoAnalyticsRepository.getStringResource(R.string.an_value_access_type_entitlement)
            }
        )

        // PDF bookmarks log the page and article bookmarks log the story id; a null pdfIndex or
        // storyId is stored as a null value.
        if (bookmarkView.isPdf) {
            put(R.string.zsdk_an_param_page_number, bookmarkView.pdfIndex?.toString())
            put(R.string.an_param_bookmark_type, "PDF")
        } else {
            put(R.string.an_param_article_id, bookmarkView.storyId?.toString())
            put(R.string.an_param_bookmark_type, "Article")
        }
    }

    private fun trackBulkAction(
        bulkType: Int,
        libraryTab: Int
    ) = calnovoAnalyticsRepository.trackClick(
        stringId = R.string.an_click_bulk_action,
        params = getBulkTrackingParams(bulkType, libraryTab)
    )

    /**
     * Both arguments are resource ids resolved into strings here, so callers pass R.string values,
     * as deleteBookmarks does.
     */
    private fun getBulkTrackingParams(bulkType: Int, libraryTab: Int): SparseArray<String> =
        SparseArray<String>().apply {
            put(
                R.string.an_param_bulk_type,
                calnovoAnalyticsRepository.getStringResource(bulkType)
            )
            put(
                R.string.an_param_library_tab,
                calnovoAnalyticsRepository.getStringResource(libraryTab)
            )
        }
}
