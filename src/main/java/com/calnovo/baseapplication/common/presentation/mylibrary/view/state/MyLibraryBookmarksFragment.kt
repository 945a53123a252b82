/*
 * Shows the user's bookmarks in a grid. It lists either all bookmarks or only those of one
 * publication, when a PUBLICATION_ID argument is given. Dagger injects a BookmarksPresenter in
 * onCreate. The presenter drives the screen through BookmarksView callbacks such as showBookmarks,
 * showEmptyView and onDeletionDone, while adapter callbacks, search, sort and bulk delete pass
 * user actions back to the presenter. The bookmark list, edit-mode flag, search query and whether
 * the deletion dialog was open are saved in the bundle and restored in onActivityCreated; a dialog
 * open at that point is shown again when the next list arrives. Between onStart and onStop an
 * EventBus subscription refetches bookmarks on PageStub events and closes the forbidden-download
 * dialog on download progress.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.state

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.analytics.AnalyticsTracker
import app.injection.component.DaggerMyLibraryBookmarksComponent
import app.di.factory.FragmentModule
import app.di.factory.MyLibraryModule
import app.library.model.Bookmark
import app.library.model.ParcelableChoice2
import app.library.model.SortOption
import app.ui.common.dismissProgress
import app.ui.common.initShimmer
import app.ui.common.setGone
import app.ui.common.setVisible
import app.ui.common.showProgress
import app.ui.common.showLoading as showShimmerLoading

import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.common.view.actionmode.BaseEditModeFragment
import com.calnovo.baseapplication.common.presentation.common.view.custom.NpaGridLayoutManager
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.BookmarkSelectionListener
import com.calnovo.baseapplication.common.presentation.mylibrary.view.EditActionModeView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.EmptyLibraryState
import com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter.BookmarkAdapter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter.BookmarkAdapter.BookmarkByDateListener
import com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter.BookmarkAdapter.BookmarkByTitleListener
import com.calnovo.baseapplication.common.presentation.mylibrary.view.event.PageStub
import com.calnovo.common.presentation.view.SpacingItemDecoration
import com.calnovo.sdk.R as SdkR
import com.calnovo.sdk.presentation.download.event.DownloadProgressEvent

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view, as the adapter's listener for both date and title rows, and as its
 * own edit-mode title listener, so presenter, adapter and action mode all call back into this one
 * object.
 */
class MyLibraryBookmarksFragment :
    BaseEditModeFragment(),
    BookmarksView,
    BookmarkByDateListener,
    BookmarkByTitleListener,
    DialogInterface.OnCancelListener,
    EmptyLibraryState {
    /**
     * Null means every bookmark is shown; it is set only from the arguments in onCreate, and
     * isPublicationBookmarkMode and bookmarkPublicationIdToShow are derived from it.
     */
    private var bookmarksFromPublicationId: Int? = null

    @Inject
    lateinit var injectedPresenter: BookmarksPresenter

    private var myLibraryBookmarksListener: BookmarkSelectionListener? = null
    private var myLibraryTitleListener: EditActionModeView? = null

    /**
     * Read from SHOW_DIALOG in saved state and used once in showBookmarks to reopen the deletion
     * dialog.
     */
    private var restoreDialog = false
    /**
     * Set in onPause when the deletion dialog was showing; onSaveInstanceState turns it into
     * SHOW_DIALOG and clears it.
     */
    private var saveDialogState = false

    /**
     * The list captured when the deletion dialog opens; the confirm button deletes exactly this
     * list, even if the adapter's selection changes while the dialog is up.
     */
    private var selectedBookmarks: List<Bookmark> = ArrayList()
    /**
     * When non-empty, refreshAvailableActions runs this search again; it is restored both in
     * onActivityCreated and in onViewStateRestored.
     */
    private var searchQuery: String = ""

    private var isEditModeEnabled = false
    private var restoreEditMode = false
    private var forbiddenDownloadDialog: ForbiddenDownloadDialogFragment? = null

    private var searchView: SearchView? = null

    /**
     * Built once, on first use, and then reused; showDeletionDialog replaces its message and
     * confirm button each time. If there is no activity at first use, the cached value is null for
     * the fragment's whole life, and every ?. call on it does nothing.
     */
    private val deletionDialog by lazy {
        activity?.let {
            AlertDialog
                .Builder(it)
                .apply {
                    setTitle(R.string.my_lib_bookmark_deletion_title)
                    setNegativeButton(R.string.cancel, null)
                }.create()
        }
    }

    /**
     * Only the builder is kept; showCheckoutExpiredMessage sets a positive button bound to the
     * current bookmark and creates a fresh dialog from it on each call.
     */
    private val renewExpiredCheckoutDialogBuilder by lazy {
        activity?.let { activity ->
            AlertDialog
                .Builder(activity)
                .apply {
                    setMessage(R.string.expired_checkout_message)
                    setNegativeButton(R.string.cancel, null)
                }
        }
    }

    override val isPublicationBookmarkMode: Boolean
        get() = bookmarksFromPublicationId != null

    override val bookmarkPublicationIdToShow: Int?
        get() = bookmarksFromPublicationId

    override val bookmarks: List<Bookmark>
        get() = bookmarksAdapter.bookmarks

    override fun isEmptyLibrary(): Boolean = bookmarksAdapter.itemCount == 0

    protected override val presenter: BookmarksPresenter
        get() = injectedPresenter

    override val actionModeTracking: String
        get() = getString(R.string.an_event_bookmarks)

    /**
     * Assigned in initRecyclerView during onActivityCreated; methods that may run earlier, such as
     * clear, setEditMode and onSelectAllOptionChanged, check isInitialized first.
     */
    lateinit var bookmarksAdapter: BookmarkAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ID is read only when the key is present, so a missing argument leaves the field null
        // instead of getInt's default of 0.
        if (arguments != null && arguments?.containsKey("PUBLICATION_ID") == true) {
            bookmarksFromPublicationId =
                arguments?.getInt("PUBLICATION_ID")
        }
        // Injection has to happen here, before onActivityCreated or any callback reads presenter.
        setupComponent()
        setMyLibraryTitleListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        trackScreen()
        initSwipeToRefresh(true)
        // The adapter has to exist before the restore below, because restoreSavedInstanceState and
        // the later edit-mode calls use bookmarksAdapter.
        initRecyclerView()

        // A saved bundle wins over the arguments, so after recreation the saved list is used
        // instead of the one first passed in.
        if (savedInstanceState != null) {
            restoreDialog = savedInstanceState.getBoolean("SHOW_DIALOG")
            // onSaveInstanceState always writes is_edit_mode and QUERY_SEARCH, so these non-null
            // casts hold for bundles it produced.
            restoreEditMode = savedInstanceState["is_edit_mode"] as Boolean
            searchQuery = savedInstanceState["QUERY_SEARCH"] as String
            bookmarksAdapter.restoreSavedInstanceState(savedInstanceState)
            if (savedInstanceState.containsKey("GROUPED_BOOKMARKS_EXTRA")) {
                val groupedInstanceBookmarks =
                    savedInstanceState.getParcelableArrayList<Bookmark>(
                        "GROUPED_BOOKMARKS_EXTRA"
                    )
                // The list goes to the presenter only; the adapter is filled later, when
                // showBookmarks is called.
                setBookmarks(groupedInstanceBookmarks!!.toList())
            }
        } else {
            val fragmentArgs = arguments
            if (fragmentArgs != null && fragmentArgs.containsKey("GROUPED_BOOKMARKS_EXTRA")) {
                val groupedBookmarks =
                    fragmentArgs.getParcelableArrayList<Bookmark>(
                        "GROUPED_BOOKMARKS_EXTRA"
                    )
                setBookmarks(groupedBookmarks!!.toList())
            }
        }

        // Edit mode is entered again once, then the flag is cleared so later activity creation
        // does not repeat it.
        if (restoreEditMode) {
            onEnterEditMode()
            restoreEditMode = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_my_library_bookmarks, container, false)
        // Made visible on each new view, since showEmptyView hides the list with setGone.
        view.findViewById<RecyclerView>(R.id.recycler_view).setVisible()
        return view
    }

    override fun showUserOfflineForReadingACheckoutError() {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setMessage(R.string.error_checkouts_no_internet)
            builder.setPositiveButton(android.R.string.ok, null).show()
        }
    }

    override fun showCheckoutExpiredMessage(bookmarkView: Bookmark) {
        renewExpiredCheckoutDialogBuilder?.apply {
            setPositiveButton(R.string.renew) { _, _ ->
                val sourceScreen =
                    getString(R.string.an_value_open_issue_profile_source_screen_renew_sub)
                // The source-screen string goes to the presenter with the bookmark whose checkout
                // expired.
                presenter.renewSubscription(bookmarkView, sourceScreen)
            }
            create().show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (saveDialogState) {
            outState.putBoolean("SHOW_DIALOG", true)
            // The dialog is closed here and reopened from SHOW_DIALOG after recreation, rather
            // than kept across the restart.
            deletionDialog?.dismiss()
            saveDialogState = false
        }
        outState.putBoolean("is_edit_mode", isEditModeEnabled)
        bookmarksAdapter.saveInstanceState(outState)
        // The query is taken from the SearchView at save time, falling back to an empty string
        // when there is no SearchView or query.
        searchQuery = searchView?.query?.toString() ?: ""
        outState.putString("QUERY_SEARCH", searchQuery)
        // presenter.bookmarks is what onActivityCreated reads back through setBookmarks.
        outState.putParcelableArrayList(
            "GROUPED_BOOKMARKS_EXTRA",
            ArrayList(presenter.bookmarks)
        )
    }

    private fun setupComponent() {
        // Both modules get this fragment, which is how the injected presenter receives its view.
        DaggerMyLibraryBookmarksComponent
            .builder()
            .applicationComponent(applicationComponent())
            .fragmentModule(FragmentModule(this))
            .myLibraryBookmarksModule(MyLibraryModule(this))
            .build()
            .inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Bookmarks are fetched on every resume, both on first display and on return from another
        // screen.
        injectedPresenter.fetchBookmarks()
    }

    override fun showBookmarks(
        bookmarks: List<Bookmark>,
        viewType: ViewType,
    ) {
        // The layout manager is swapped before the new list is bound, so the column count matches
        // the view type.
        setRecyclerView(viewType)
        bookmarksAdapter.refreshBookmarks(bookmarks, viewType)
        hideErrorView()
        hideEmptyView()
        // The reopened dialog waits for data because its count comes from the adapter's restored
        // selected ids matched against the current list. For example, saved ids {3, 7} against
        // bookmarks with listIds 3, 5 and 7 give two selected items and a confirmation for 2.
        if (restoreDialog) {
            selectedBookmarks = getSelectedBookmarks()
            showDeletionDialog()
            restoreDialog = false
        }
    }

    private fun setBookmarks(list: List<Bookmark>) {
        hideEmptyView()
        presenter.bookmarks = list
    }

    // Bookmarks whose list id is currently selected in the adapter
    private fun getSelectedBookmarks(): List<Bookmark> =
        bookmarks.filter { bookmarksAdapter.selectedIds.contains(it.listId) }

    /**
     * SINGLE uses the bookmarks_columns integer; any other type, here GROUPED, uses
     * issues_columns.
     */
    private fun setRecyclerView(viewType: ViewType) {
        val recyclerView = requireView().findViewById<RecyclerView?>(R.id.recycler_view)
        if (recyclerView != null) {
            recyclerView.layoutManager =
                if (viewType == ViewType.SINGLE) {
                    NpaGridLayoutManager(
                        recyclerView.context,
                        recyclerView.resources.getInteger(R.integer.bookmarks_columns)
                    )
                } else {
                    NpaGridLayoutManager(
                        recyclerView.context,
                        recyclerView.resources.getInteger(R.integer.issues_columns)
                    )
                }
            recyclerView.setVisible()
        }
    }

    override fun showNoBookmarksResult() {
        showEmptyView(
            getString(R.string.no_entitlements_found_title),
            getString(R.string.no_entitlements_found_message),
            R.drawable.ic_empty_bookmarks
        )
    }

    /**
     * Errors are only logged and shown as a short toast; the list and empty view are left as they
     * are.
     */
    override fun showErrorView(e: Throwable) {
        Log.e(TAG, "Bookmark error", e)
        val context = context
        if (context != null) {
            Toast.makeText(context.applicationContext, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showLoading(isLoading: Boolean) {
        requireView().findViewById<RecyclerView?>(R.id.recycler_view)?.showShimmerLoading()
    }

    override fun showEmptyView() {
        showEmptyView(
            getString(R.string.no_articles_bookmarked_title),
            getString(R.string.no_articles_bookmarked),
            R.drawable.ic_empty_bookmarks
        )
    }

    override fun showForbiddenDownloadByUserPreferencesError(
        title: Int,
        description: Int,
    ) {
        // The dialog is kept in a field so onDownloadProgressEvent can close it later.
        forbiddenDownloadDialog = ForbiddenDownloadDialogFragment.newInstance(title, description)
        forbiddenDownloadDialog?.show(childFragmentManager, ForbiddenDownloadDialogFragment.TAG)
    }

    override fun showBlockingLoading() {
        (activity as? AppCompatActivity?)?.let { it.showProgress(false) }
    }

    override fun hideLoading() {
        requireView().findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh_layout)?.isRefreshing = false
    }

    override fun hideBlockingLoading() {
        (activity as? AppCompatActivity?)?.let { it.dismissProgress() }
    }

    override fun enableEditMode() {
        // Selection mode is turned on in the adapter before the action mode opens with the
        // unarchived choice.
        setEditMode(true)
        showEditActionMode(
            ParcelableChoice2.UnarchivedChoice,
            true
        )
    }

    fun clear() {
        if (::bookmarksAdapter.isInitialized) {
            // Empties the adapter's own list in place and redraws it, without going through the
            // presenter.
            bookmarksAdapter.bookmarks.clear()
            bookmarksAdapter.notifyDataSetChanged()
        }
    }

    fun initSwipeToRefresh(enable: Boolean) {
        requireView().findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh_layout)?.apply {
            setColorSchemeResources(R.color.colorAccent)
            // Pull-to-refresh runs refreshBookmarks, which asks the presenter to sync.
            setOnRefreshListener { refreshBookmarks() }
            isEnabled = enable
        }
    }

    private fun initRecyclerView() {
        // The adapter is created only while a context is attached; this fragment is passed as both
        // the date and the title listener.
        context?.let {
            bookmarksAdapter =
                BookmarkAdapter(
                    it,
                    this,
                    this
                )
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = bookmarksAdapter
            // A change duration of 0 stops rebinds, such as selection toggles, from cross-fading.
            itemAnimator?.changeDuration = 0
            // The starting column count is bookmarks_columns; setRecyclerView replaces it for each
            // view type.
            layoutManager = NpaGridLayoutManager(context, resources.getInteger(R.integer.bookmarks_columns))
            addItemDecoration(SpacingItemDecoration(context, SdkR.dimen.grid_item_margin))
            setVisible()
            findViewById<RecyclerView?>(R.id.recycler_view)?.initShimmer()
        }
    }

    fun onSearchQueryChanged(searchQuery: String) {
        presenter.searchBookmarksByText(searchQuery)
    }

    override fun onEnterEditMode() {
        presenter.onLaunchEditAction()
        AnalyticsTracker.trackAction(getString(R.string.an_action_bookmarks_selection_mode))
    }

    override fun onExitEditMode() {
    }

    fun setEditMode(isEditModeEnabled: Boolean) {
        this.isEditModeEnabled = isEditModeEnabled
        if (::bookmarksAdapter.isInitialized) {
            bookmarksAdapter.setIsSelectionMode(isEditModeEnabled)
            // Leaving edit mode also clears the adapter's selection, so entering it again starts
            // empty.
            if (!isEditModeEnabled) bookmarksAdapter.removeSelection()
        }
    }

    fun onSortSelected(sorting: SortOption) {
        presenter.onSortingOptionSelected(sorting)
        trackingSorting(sorting)
    }

    override fun showDeletionSucceed(deletedItemsCount: Int) {
        // The count is both the plural quantity and the format argument; for example, 3 picks the
        // plural form for three and inserts 3.
        val deletedMessage =
            resources.getQuantityString(
                R.plurals.my_library_bookmarks_deletion_success,
                deletedItemsCount,
                deletedItemsCount
            )
        showSnackbar(deletedMessage)
    }

    override fun onBulkArchivedClicked(libraryActionMode: ParcelableChoice2) {
        // do nothing
    }

    override fun onBulkUnArchivedClicked(libraryActionMode: ParcelableChoice2) {
        // do nothing
    }

    override fun onBulkDownloadClicked(libraryActionMode: ParcelableChoice2) {
        // do nothing
    }

    override fun onBulkDeleteClicked(libraryActionMode: ParcelableChoice2) {
        // The selection is captured at click time; the dialog's count and the later delete both
        // use this same list.
        this.selectedBookmarks = getSelectedBookmarks()
        showDeletionDialog()
    }

    private fun showDeletionDialog() {
        val message =
            resources.getQuantityString(
                R.plurals.my_lib_bookmark_deletion_confirmation,
                selectedBookmarks.size,
                selectedBookmarks.size
            )
        deletionDialog?.setMessage(message)
        // The positive button is replaced on every show, and its lambda reads selectedBookmarks
        // when it is clicked.
        deletionDialog?.setButton(
            AlertDialog.BUTTON_POSITIVE,
            getString(R.string.confirm)
        ) { _, _ -> presenter.deleteBookmarks(selectedBookmarks) }
        deletionDialog?.show()
    }

    override fun onSelectAllChanged(revertAllSelectedIssues: Boolean) {
        onSelectAllOptionChanged(revertAllSelectedIssues)
        AnalyticsTracker.trackAction(
            getString(R.string.an_action_library_select_all),
            mapOf(getString(R.string.an_param_source_screen) to actionModeTracking)
        )
    }

    /**
     * refreshEditModeTitle gets bookmarks.size when everything is selected and 0 when the
     * selection is cleared; for example, 12 bookmarks give 12.
     */
    fun onSelectAllOptionChanged(revertAllSelectedIssues: Boolean) {
        if (::bookmarksAdapter.isInitialized) {
            bookmarksAdapter.onSelectAllOptionChanged(revertAllSelectedIssues)
            if (revertAllSelectedIssues) {
                refreshEditModeTitle(bookmarks.size)
            } else {
                refreshEditModeTitle(0)
            }
        }
    }

    override fun onDeletionDone() {
        // Close the dialog, resync the list, then end the action mode. myLibraryTitleListener is
        // this fragment, set in onCreate.
        deletionDialog?.dismiss()
        refreshBookmarks()
        myLibraryTitleListener?.finishEditActionMode()
    }

    override fun refreshAvailableActions() {
        // The current filter is applied again only when a query exists; an empty query leaves the
        // list unchanged.
        if (searchQuery.isNotEmpty()) {
            presenter.searchBookmarksByText(searchQuery)
        }
    }

    override fun getActionModeSelectedItemsTitle(selectedItemsSize: Int): String {
        // For example, 3 formats my_lib_n_selected with 3, while 0 shows the bulk-select hint.
        return if (selectedItemsSize > 0) {
            (getString(R.string.my_lib_n_selected)).format(selectedItemsSize)
        } else {
            getString(R.string.bulk_select_hint_bookmarks)
        }
    }

    // region AdapterListener
    override fun onBookmarkByDateSelectedToEdit(position: Int) {
        myLibraryBookmarksListener?.onBookmarkSelected(position)
        refreshEditModeTitle(position)
    }

    override fun onBookmarkByDateClicked(
        position: Int,
        bookmarkView: Bookmark,
    ) {
        presenter.onBookmarkClicked(bookmarkView)
    }

    override fun onBookmarkByTitleClicked(
        position: Int,
        publicationName: String,
        groupedBookmarks: List<Bookmark>,
    ) {
        presenter.onBookmarkByTitleClicked(position, publicationName, groupedBookmarks)
    }

    override fun onEnableBookmarkViewToEdit() {
        enableEditMode()
    }

    override fun onCancel(dialogInterface: DialogInterface?) {
        // Cancelling the blocking progress dialog tells the presenter, so it can drop the pending
        // work.
        presenter.onBlockingLoadingCancelled()
    }
    // endregion
    // region Eventsbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIssueDeleted(event: PageStub) {
        presenter.fetchBookmarks()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadProgressEvent(downloadProgressEvent: DownloadProgressEvent) {
        // The dialog is closed only if it is still attached, and the field is cleared so the next
        // error creates a new one.
        if (forbiddenDownloadDialog?.isAdded == true) {
            forbiddenDownloadDialog?.dismiss()
            forbiddenDownloadDialog = null
        }
    }
    // endregion
    // region Lifecycle
    override fun onStart() {
        super.onStart()
        // The fragment is registered only while started, so events sent while it is stopped never
        // reach it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        // A deletion dialog still open at pause is remembered and closed; onSaveInstanceState then
        // records it as SHOW_DIALOG.
        deletionDialog?.apply {
            if (isShowing) {
                saveDialogState = true
                dismiss()
            }
        }
    }

    override fun onDestroyActionMode() {
        super.onDestroyActionMode()
        // Destroying the action mode turns selection mode off and clears the selected ids.
        setEditMode(false)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The query is read again with an empty default, so a bundle without QUERY_SEARCH gives
        // "".
        savedInstanceState?.let { searchQuery = savedInstanceState.getString("QUERY_SEARCH", "") }
    }

    fun refreshBookmarks() {
        showLoading()
        hideEmptyView()
        // Shows loading and hides the empty view before syncing, so the old empty state does not
        // stay visible during the request.
        presenter.syncBookmarks()
    }
    // endregion
    // region MainView
    override fun trackScreen(vararg params: String) {
        AnalyticsTracker.trackScreen(getString(R.string.an_read), getString(R.string.an_read_bookmarks))
    }
    // endregion
    // region EmptyLibraryState

    private fun showEmptyView(
        primaryMessage: String,
        secondaryMessage: String? = null,
        icon: Int,
    ) {
        // Presenter callbacks that arrive while the fragment is not added change nothing.
        if (isAdded) {
            hideErrorView()
            // The adapter is emptied so the hidden list does not keep stale rows behind the empty
            // view.
            bookmarksAdapter.refreshBookmarks(ArrayList())
            requireView().findViewById<RecyclerView?>(R.id.recycler_view)?.setGone()
            startPostponedEnterTransition()
            // A ViewStub loses its parent once inflated, so the empty layout is inflated only the
            // first time; later calls reuse view_empty_library.
            if (requireView().findViewById<ViewStub>(R.id.viewstub_empty_library)?.parent != null) {
                requireView().findViewById<ViewStub>(R.id.viewstub_empty_library).inflate()
            }
            requireView().findViewById<ConstraintLayout>(R.id.view_empty_library)?.setVisible()
            requireView().findViewById<ConstraintLayout>(R.id.view_empty_library)
                .findViewById<ImageView>(R.id.iv_empty_library)
                .setImageResource(icon)
            requireView().findViewById<ConstraintLayout>(R.id.view_empty_library)
                .findViewById<TextView>(R.id.tv_title)
                .text = primaryMessage
            // A null secondary message hides the message line instead of leaving old text in it.
            if (secondaryMessage != null) {
                requireView().findViewById<ConstraintLayout>(R.id.view_empty_library)
                    .findViewById<TextView>(R.id.tv_message)
                    .text = secondaryMessage
                requireView().findViewById<ConstraintLayout>(R.id.view_empty_library)
                    .findViewById<TextView>(R.id.tv_message)
                    .setVisible()
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.view_empty_library)
                    .findViewById<TextView>(R.id.tv_message)
                    .setGone()
            }
        }
    }

    fun hideEmptyView() {
        requireView().findViewById<ConstraintLayout>(R.id.view_empty_library)?.setGone()
    }
    // endregion
    // region ActionMode

    private fun setMyLibraryTitleListener(editModeBookmarks: EditActionModeView) {
        // onCreate passes the fragment itself, so onDeletionDone ends the action mode on this same
        // object.
        this.myLibraryTitleListener = editModeBookmarks
    }
    // endregion

    fun setMyLibraryBookmarksListener(myLibraryBookmarksListener: BookmarkSelectionListener) {
        this.myLibraryBookmarksListener = myLibraryBookmarksListener
    }

    private fun trackingSorting(orderBy: SortOption) {
        // Only these three sort options send an analytics action; others are ignored.
        when (orderBy) {
            SortOption.PublishDateSort -> AnalyticsTracker.trackAction(getString(R.string.an_action_library_sort_by_purchase_date))
            SortOption.AddedDateSort -> AnalyticsTracker.trackAction(getString(R.string.an_action_library_group_by_date))
            SortOption.TitleSort -> AnalyticsTracker.trackAction(getString(R.string.an_action_library_group_by_title))
            else -> {
                // other sort options are not tracked
            }
        }
    }

    /**
     * SINGLE selects the bookmarks_columns grid and GROUPED the issues_columns grid in
     * setRecyclerView; each also carries an integer value.
     */
    enum class ViewType(
        val value: Int,
    ) {
        SINGLE(0),
        GROUPED(1),
    }
}
