/*
 * Hosts four library tabs in a view pager and relays between their child fragments and an injected
 * presenter. The fragments sit in a four-slot array indexed by LibraryTab position and are reached
 * through typed accessors on the pager adapter. The presenter drives the screen through render and
 * the show, update and dialog callbacks, and EventBus download and archive events are forwarded to
 * it. Open dialogs become restore flags on pause, go into the saved state and reopen when issues
 * are next shown. onCreate injects before onActivityCreated builds tabs, wires listeners and data
 * sets, then loads.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.state

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import app.analytics.AnalyticsTracker
import app.base.fragment.BaseFragment
import app.injection.component.MyLibraryFragmentComponent
import app.di.factory.FragmentModule
import app.di.factory.MyLibraryModule3 as MyLibraryModule
import app.notifications.PushNotificationManager
import app.library.model.MyLibraryIssueView
import app.library.model.MyLibraryRecyclerItem
import app.library.model.ParcelableChoice2 as ParcelableChoice
import app.library.model.SortOption
import app.library.model.createSortingByValue
import app.ui.common.isVisible
import app.ui.common.onPageSelectedListener
import app.ui.common.setGone
import app.ui.common.setInvisible
import app.ui.common.setVisible
import com.audiencemedia.app501.R
import androidx.appcompat.R as FacebookR
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.calnovo.baseapplication.common.presentation.common.view.MultiselectCallback
import com.calnovo.baseapplication.common.presentation.common.view.actionmode.BaseEditModeFragment as MyLibraryMultiselectFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.IssuesByTitleFragment as MyLibraryIssuesFragment
import com.calnovo.baseapplication.common.presentation.home.service.ConnectionAvailableListener
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.BookmarkSelectionListener
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryFragmentView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryFragmentState
import com.calnovo.baseapplication.common.presentation.mylibrary.view.EmptyLibraryState as MyLibraryContentContract
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryIssuesView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryTitleView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.SortSelectionListener
import com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter.TabsPagerAdapter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.BulkActionModeCallback
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.LibrarySelectAllView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.MyLibrarySortDialogFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.event.PageSelection
import com.calnovo.baseapplication.common.presentation.mylibrary.view.event.PageStub
import com.calnovo.sdk.R as SdkR
import com.calnovo.sdk.presentation.content.event.ExpiredIssuesDeletedEvent
import com.calnovo.sdk.presentation.download.event.DownloadErrorEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueCompletedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStartedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStoppedEvent
import com.calnovo.sdk.presentation.download.event.DownloadPausedEvent
import com.calnovo.sdk.presentation.download.event.DownloadProgressEvent
import com.calnovo.sdk.presentation.reader.event.ArchiveEvent
import kotlinx.android.synthetic.main.fragment_my_library.*
import kotlinx.android.synthetic.main.fragment_my_library.view.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

/**
 * Implements the view, menu, search, sort, select-all, multiselect, bulk-action,
 * forbidden-download, bookmark-selection and connection callbacks itself, so child fragments and
 * dialogs register this fragment as their listener.
 */
class MyLibraryFragment : BaseFragment(),
    LibraryFragmentView,
    DialogInterface.OnCancelListener,
    MyLibraryTitleView,
    MySearchViewActionsListener,
    SortSelectionListener,
    MenuItem.OnActionExpandListener,
    LibrarySelectAllView.SelectAllListener,
    MultiselectCallback,
    BulkActionModeCallback.BulkActionListener,
    ForbiddenDownloadDialogFragment.ForbiddenDownloadDialogListener,
    BookmarkSelectionListener,
    ConnectionAvailableListener {
    /**
     * Raw sort value read back from the saved state; it is used only to rebuild the sort dialog in
     * restoreDialogsState through createSortingByValue, and defaults to publish-date order.
     */
    private var sortingSelectedValue = SortOption.PublishDateSort.value
    /**
     * Whether edit (multiselect) mode is on; saved under SHOW_EDIT_MODE and copied to the
     * bookmarks fragment by setIsOnEditMode, while onDestroyActionMode writes only this field.
     */
    private var isOnEditMode: Boolean = false

    /**
     * Null until setViews runs; every getMyLibrary…Fragment accessor casts the adapter's item with
     * as, so those accessors throw if called before setViews.
     */
    private var pagerAdapter: TabsPagerAdapter? = null
    /**
     * One slot per LibraryTab, indexed by its position 0 to 3; filled in
     * checkChildFragmentsRestoringState and handed to the pager adapter, and read directly by
     * setCollapsingToolbar.
     */
    private val fragments = arrayOfNulls<MyLibraryMultiselectFragment>(4)
    /**
     * Log tag for showDeletionError; inside this class it takes precedence over the top-level TAG
     * declared next to the bookmarks factory.
     */
    private val TAG = MyLibraryFragment::class.java.simpleName


    /**
     * Filled by setupComponent in onCreate and exposed through the presenter override, so no
     * presenter call may run before onCreate.
     */
    @Inject
    lateinit var injectedPresenter: MyLibraryIssuesView

    /**
     * Also injected in setupComponent; used only by the four notifyIssue methods.
     */
    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    /**
     * onPause sets each of these three flags when its dialog is showing; they are internal so the
     * nested dialog builders' dismiss and cancel listeners can set them back to false.
     */
    internal var restoreDeleteDialogState: Boolean = false
    internal var restoreRemoveCheckoutDialogState: Boolean = false
    internal var restoreDeleteBookmarksDialog: Boolean = false
    /**
     * Issue the single delete, remove-checkout or delete-with-bookmarks dialog acts on; item
     * clicks and the saved state set it, and the three dialogs share it, so only the last value
     * set survives.
     */
    private var currentDeleteIssueView: MyLibraryIssueView? = null
    /**
     * Set in onPause when the sort dialog is visible and cleared by onDismissLibrarySort; when
     * true, restoreDialogsState reopens the sort dialog with sortingSelectedValue.
     */
    private var restoreFilterDialogState: Boolean = false
    /**
     * Set in onPause and saved under SHOW_BULK_DELETE_DIALOG; on restore that value lands in
     * restoreBulkDeleteDialog, not in this field.
     */
    private var restoreBulkDeleteDialogState: Boolean = false
    /**
     * IDs selected in the current issue tab; re-read from the tab before each bulk action and
     * saved as SELECTED_ITEMS so the selection can be restored after recreation.
     */
    private var selectedIssuesIds: List<Int> = arrayListOf()
    /**
     * Read from SHOW_BULK_DELETE_DIALOG; shouldShowSelectionMode, while in edit mode, replays
     * presenter.bulkDeletionIssues with the saved IDs once and resets it, and the BulkDeleteDialog
     * listeners reset it too.
     */
    internal var restoreBulkDeleteDialog: Boolean = false
    /**
     * Action view of the search menu item; reassigned on each configureMenuItems run and null when
     * the item holds no SearchView.
     */
    private var searchView: SearchView? = null
    /**
     * Looked up in the host activity during onActivityCreated; setCollapsingToolbar and
     * collapsingToolbarScroll read it, so they must not run before that lookup.
     */
    private lateinit var collapsingToolbar: CollapsingToolbarLayout
    /**
     * Inflated from viewstub_sync on the first sync and reused afterwards, since a ViewStub can
     * inflate only once.
     */
    private var syncView: View? = null

    /**
     * Built on first access by the nested builder classes, which act as lazy initializers; if
     * activity is null at that moment the lazy value stays null for this fragment's lifetime,
     * because lazy caches a null result too.
     */
    private val deletionDialog: AlertDialog? by lazy(DeleteIssueDialog(this))
    private val removeCheckoutDialog: AlertDialog? by lazy(RemoveCheckoutDialog(this))
    /**
     * Keeps a builder rather than a dialog: showCheckoutExpiredMessage binds the positive button
     * to the current issue and creates a fresh dialog each call.
     */
    private val renewExpiredCheckoutDialogBuilder: AlertDialog.Builder? by lazy {
        activity?.let {
            AlertDialog.Builder(it).apply {
                setMessage(R.string.expired_checkout_message)
                setNegativeButton(R.string.cancel, null)
            }
        }
    }
    private val bulkDeletionDialog: AlertDialog? by lazy(BulkDeleteDialog(this))
    private val bookmarkDeletionDialog: AlertDialog? by lazy(DeleteBookmarksDialog(this))
    /**
     * Non-null while a forbidden-download dialog is open; blocks a second one, and is cleared by
     * onDialogClosed or when a progress event dismisses the dialog.
     */
    private var forbiddenDownloadDialog: ForbiddenDownloadDialogFragment? = null

    /**
     * Checks the saved instance to restore the child fragments options.
     *
     * @param savedInstanceState bundle with data
     */
    private fun checkChildFragmentsRestoringState(savedInstanceState: Bundle?) {
        val fragment = fragments
        // Without saved state the four tab fragments are created fresh; with saved state they are
        // fetched from the child fragment manager by each tab's tag, the keys onSaveInstanceState
        // writes.
        if (savedInstanceState == null) {
            // Each tab is tied to an action mode: ISSUES to ArchivedChoice, BOOKMARKS to
            // UnarchivedChoice, DOWNLOADED to BothChoice and ARCHIVED to NoneChoice;
            // getSelectedIdList and updateMultiselectButtons use the same mapping.
            fragment[LibraryTab.ISSUES.position] =
                    newInstanceOfMyLibraryIssuesFragment(ParcelableChoice.ArchivedChoice)
            fragment[LibraryTab.BOOKMARKS.position] =
                    newInstanceOfMyLibraryBookmarksFragment(libraryActionMode = ParcelableChoice.UnarchivedChoice)
            fragment[LibraryTab.DOWNLOADED.position] =
                    newInstanceOfMyLibraryIssuesFragment(ParcelableChoice.BothChoice)
            fragment[LibraryTab.ARCHIVED.position] =
                    newInstanceOfMyLibraryIssuesFragment(ParcelableChoice.NoneChoice)
            setViews()
        } else {
            // Each cast needs the tab's key in the bundle; onSaveInstanceState writes a key only
            // for tab fragments that are added.
            fragment[LibraryTab.ISSUES.position] = childFragmentManager.getFragment(
                savedInstanceState,
                LibraryTab.ISSUES.tag
            ) as MyLibraryMultiselectFragment
            fragment[LibraryTab.BOOKMARKS.position] = childFragmentManager.getFragment(
                savedInstanceState,
                LibraryTab.BOOKMARKS.tag
            ) as MyLibraryMultiselectFragment
            fragment[LibraryTab.DOWNLOADED.position] = childFragmentManager.getFragment(
                savedInstanceState,
                LibraryTab.DOWNLOADED.tag
            ) as MyLibraryMultiselectFragment
            fragment[LibraryTab.ARCHIVED.position] = childFragmentManager.getFragment(
                savedInstanceState,
                LibraryTab.ARCHIVED.tag
            ) as MyLibraryMultiselectFragment
            // Both branches end in setViews, which needs the array filled first because the
            // adapter is built from it.
            setViews()
        }
    }

    /**
     * Clear all tabs data and hides its view
     */
    private fun clear() {
        // render uses this for LibraryAction.Failure; the tabs and pager stay hidden until
        // showLibrary runs on a SYNCED state.
        view?.library_tab_layout?.setGone()
        view?.library_view_pager?.setGone()

        getMyLibraryDownloadedIssuesFragment().clear()
        getMyLibraryArchivedIssuesFragment().clear()
        getMyLibraryIssuesFragment().clear()
        getMyLibraryBookmarksFragment().clear()
    }

    private fun clearSearchView() {
        // Acts only when the search view is expanded: clicking its close button runs
        // SearchClearListener, which empties the query and collapses the item, and swipe to
        // refresh is then turned back on.
        searchView?.takeIf { !it.isIconified }?.also {
            val closeBtn: ImageView = it.findViewById(FacebookR.id.search_close_btn)
            closeBtn.performClick()
            toggleSwipeToRefresh(true)
        }
        // The three issue tabs are refreshed whether or not a search was open; the bookmarks tab
        // is not part of this refresh.
        getMyLibraryIssuesFragment().refreshList()
        getMyLibraryDownloadedIssuesFragment().refreshList()
        getMyLibraryArchivedIssuesFragment().refreshList()
    }

    /**
     * Enable collapsingToolbar scroll
     */
    private fun collapsingToolbarScroll(enableScroll: Boolean = true) {
        // ENTER_ALWAYS with SCROLL lets the toolbar scroll away and come back on any downward
        // scroll; NO_SCROLL pins it in place.
        val params = collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        if (enableScroll) {
            params.scrollFlags = SCROLL_FLAG_ENTER_ALWAYS or SCROLL_FLAG_SCROLL
        } else {
            params.scrollFlags = SCROLL_FLAG_NO_SCROLL
        }
    }

    private fun configureEditModeEnableConfig(menuItem: MenuItem) {
        // Edit is disabled with its disabled icon under TitleSort and enabled under
        // PublishDateSort or AddedDateSort; the icon and the enabled flag are switched together.
        val sortOption = presenter.sortingSelected
        when (sortOption) {
            SortOption.TitleSort -> {
                menuItem.isEnabled = false
                setEditModeIcon(menuItem, false)
            }
            SortOption.PublishDateSort, SortOption.AddedDateSort -> {
                menuItem.isEnabled = true
                setEditModeIcon(menuItem, true)
            }
        }
    }

    private fun configureMenuItems(menu: Menu) {
        // Runs from onPrepareOptionsMenu, so on every invalidateOptionsMenu call; it rewires the
        // search view each time and resets filter and edit visibility from the presenter's query.
        val filterActionItem = menu.findItem(R.id.filter_action)
        val editActionItem = menu.findItem(R.id.edit_action)
        configureEditModeEnableConfig(menu.findItem(R.id.edit_action))

        val searchActionItem = menu.findItem(R.id.search_action)
        searchActionItem?.let {
            it.setOnActionExpandListener(this)
            searchView = it.actionView as? SearchView
            searchView?.apply {
                // Passes executeSearch as the query callback, so typed queries go straight to
                // presenter.searchQuery.
                initializeForMyLibrary(
                    menu,
                    R.string.search_library_hint,
                    this@MyLibraryFragment::executeSearch,
                    this@MyLibraryFragment
                )
                // A non-empty query reopens the search with that text and hides filter and edit,
                // so sorting and edit mode are not offered while a query is shown.
                if (!presenter.searchQuery.isNullOrEmpty()) {
                    // Before Android N the expand is posted to the view's message queue; on N and
                    // later it runs at once.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        post { expandActionView(it, presenter.searchQuery) }
                    } else {
                        expandActionView(it, presenter.searchQuery)
                    }

                    filterActionItem?.isVisible = false
                    editActionItem?.isVisible = false
                } else {
                    filterActionItem?.isVisible = true
                    editActionItem?.isVisible = true
                }
                // Replaces the close button's own handling: SearchClearListener empties the query
                // and collapses the item, which in turn reaches onMenuItemActionCollapse.
                findViewById<ImageView>(FacebookR.id.search_close_btn).setOnClickListener(
                    SearchClearListener(this, menu, it, filterActionItem, editActionItem)
                )
            }
        }
        // The search item is left visible whatever the query.
        searchActionItem?.isVisible = true
    }

    fun executeSearch(query: String) {
        // Only stores the query on the presenter; any refiltering follows from what the presenter
        // does with the new value.
        presenter.searchQuery = query
    }

    private fun expandActionView(it: MenuItem, query: String?) {
        (it.actionView as? SearchView)?.apply {
            // Expands the item before setting the text, with submit false so the query is not
            // submitted again, then takes focus off the field.
            it.expandActionView()
            setQuery(query, false)
            clearFocus()
        }
    }

    private fun setEditModeIcon(menuItem: MenuItem?, isEnable: Boolean) {
        // Skipped when the fragment has no context.
        context?.also {
            val resourceIcon = if (isEnable) R.drawable.ic_action_edit_enabled
            else R.drawable.ic_action_edit_disabled
            menuItem?.setIcon(resourceIcon)
        }
    }

    /**
     * The Presenter associated with this view.
     */
    override val presenter: MyLibraryIssuesView
        get() = injectedPresenter

    /**
     * Returns the current library fragment selected in the Tab Layout
     */
    private fun getLibraryFragment(): LibraryTab? {
        // Maps the pager's current index back to its tab; null when the view is gone or no tab has
        // that index, and callers then take their no-op branch.
        val pos = getViewPagerPosition()
        return LibraryTab.values().firstOrNull { it.position == pos }
    }

    /**
     * Each accessor casts the pager item at that tab's position to the type the rest of this class
     * expects; a wrong type or a null adapter makes the cast throw.
     */
    private fun getMyLibraryArchivedIssuesFragment() =
            pagerAdapter?.getItem(LibraryTab.ARCHIVED.position) as MyLibraryIssuesFragment

    private fun getMyLibraryBookmarksFragment() =
        pagerAdapter?.getItem(LibraryTab.BOOKMARKS.position) as MyLibraryBookmarksFragment

    private fun getMyLibraryDownloadedIssuesFragment() =
        pagerAdapter?.getItem(LibraryTab.DOWNLOADED.position) as MyLibraryIssuesFragment

    private fun getMyLibraryIssuesFragment() =
            pagerAdapter?.getItem(LibraryTab.ISSUES.position) as MyLibraryIssuesFragment

    /**
     * Picks the tab from the action mode and copies its selected IDs; UnarchivedChoice falls to
     * the else branch and yields an empty list, since bookmark selection is counted separately
     * through onBookmarkSelected.
     */
    private fun getSelectedIdList(libraryActionMode: ParcelableChoice) = when (libraryActionMode) {
        ParcelableChoice.ArchivedChoice -> getMyLibraryIssuesFragment().getSelectedIds().toList()
        ParcelableChoice.BothChoice -> getMyLibraryDownloadedIssuesFragment().getSelectedIds().toList()
        ParcelableChoice.NoneChoice -> getMyLibraryArchivedIssuesFragment().getSelectedIds().toList()
        else -> emptyList()
    }

    /**
     * Searches the activity's fragment manager, not the child one, because showFiltersDialog
     * attaches the sort dialog there under this same tag.
     */
    private fun getSortDialogFragment(): MyLibrarySortDialogFragment? {
        val dialog =
            activity?.supportFragmentManager?.findFragmentByTag(MyLibrarySortDialogFragment.TAG)
        return dialog as? MyLibrarySortDialogFragment
    }

    /**
     * Keys are string resource IDs, not strings; without a context the map is returned empty.
     */
    private fun getTrackingMapFrom(publicationId: Int, issueId: Int): SparseArray<String> {
        val httpParams = SparseArray<String>()
        if (context != null) {
            httpParams.put(R.string.an_param_publication_id, publicationId.toString())
            httpParams.put(R.string.an_param_issue_id, issueId.toString())
        }
        return httpParams
    }

    /**
     * One overload per download event type, each forwarding its publication and issue IDs to
     * getTrackingMapFrom.
     */
    private fun getTrackingParamsFrom(event: DownloadIssueCompletedEvent): SparseArray<String> =
            getTrackingMapFrom(event.publicationId, event.issueId)

    private fun getTrackingParamsFrom(event: DownloadIssueStartedEvent): SparseArray<String> =
            getTrackingMapFrom(event.publicationId, event.issueId)

    private fun getTrackingParamsFrom(event: DownloadIssueStoppedEvent): SparseArray<String> =
            getTrackingMapFrom(event.publicationId, event.issueId)

    /**
     * Hides the loading indicator in the Swipe to refresh view
     */
    private fun hideLoading() {
        // Stops only the pull-to-refresh spinner; the per-tab loading state set by showLoading is
        // not touched here.
        view?.swipe_refresh_layout?.isRefreshing = false
    }

    /**
     * Hide the sync view
     */
    private fun hideSyncInProgress() {
        syncView?.setGone()
    }

    /**
     * Reading these lazy dialogs creates them on first use; each check returns false when its
     * dialog could not be built.
     */
    private fun isBookmarkDeletionDialogVisible(): Boolean = bookmarkDeletionDialog?.isShowing ?: false

    private fun isBulkDeletionDialogVisible(): Boolean = bulkDeletionDialog?.isShowing ?: false

    private fun isDeletionDialogVisible(): Boolean = deletionDialog?.isShowing ?: false

    private fun isRemoveCheckoutDialogVisible(): Boolean = removeCheckoutDialog?.isShowing ?: false

    /**
     * The sort dialog is a fragment, so visibility comes from Fragment.isVisible rather than
     * Dialog.isShowing.
     */
    private fun isSortDialogVisible(): Boolean = getSortDialogFragment()?.isVisible ?: false

    /**
     * Launch a coroutine that waits three seconds before hiding the error view
     * in the list.
     */
    private fun launchHideErrorCoroutine(publicationId: Int, issueId: Int) {
        // Starts a new main-dispatcher scope on each call; after 3000 ms it calls
        // presenter.setNotDownloaded for that publication and issue.
        CoroutineScope(Dispatchers.Main).launch {
            delay(3000L)
            presenter.setNotDownloaded(publicationId, issueId)
        }
    }

    private fun loadLibrary() {
        // Invalidates the menu first so configureMenuItems runs again with the current sort and
        // query, then asks the presenter to load.
        activity?.invalidateOptionsMenu()
        presenter.loadMyLibrary()
    }

    private fun onClickRenewSubscription(myLibraryIssue: MyLibraryIssueView) {
        // Passes a source-screen label read from resources along with the issue.
        presenter.renewSubscription(
            myLibraryIssue,
            getString(R.string.an_value_open_issue_profile_source_screen_renew_sub)
        )
    }

    /**
     * On network error loading
     */
    private fun onNetworkError() {
        // Fans out to the three issue tabs only; the bookmarks tab is not told.
        getMyLibraryIssuesFragment().onNetworkError()
        getMyLibraryDownloadedIssuesFragment().onNetworkError()
        getMyLibraryArchivedIssuesFragment().onNetworkError()
    }

    /**
     * On unexpected error loading
     */
    private fun onUnexpectedError() {
        getMyLibraryIssuesFragment().onUnexpectedError()
        getMyLibraryDownloadedIssuesFragment().onUnexpectedError()
        getMyLibraryArchivedIssuesFragment().onUnexpectedError()
    }

    private fun restoreDialogsState() {
        // Called from showIssues, so dialogs reopen only once the issues tab has data; the three
        // issue dialogs need currentDeleteIssueView and are skipped when it is null.
        if (restoreFilterDialogState) {
            showFiltersDialog(createSortingByValue(sortingSelectedValue))
        }
        if (restoreDeleteDialogState) {
            currentDeleteIssueView?.let { showDeleteDialogFor(it) }
        }
        if (restoreRemoveCheckoutDialogState) {
            currentDeleteIssueView?.let { showRemoveCheckoutDialogFor(it) }
        }
        if (restoreDeleteBookmarksDialog) {
            // Goes back through presenter.checkForIssueBookmarksWhenDeleteClicked, the same call
            // an item's delete click makes, instead of opening a dialog directly.
            currentDeleteIssueView?.let { presenter.checkForIssueBookmarksWhenDeleteClicked(it) }
        }
    }

    private fun setCollapsingToolbar() {
        // Casts the current tab's fragment to the empty-state contract; an empty tab pins the
        // toolbar, a non-empty one lets it scroll. Runs on every page change.
        getViewPagerPosition()?.also {
            if ((fragments[it] as MyLibraryContentContract).isEmptyLibrary()) {
                collapsingToolbarScroll(false)
            } else {
                collapsingToolbarScroll(true)
            }
        }
    }

    private fun setFragmentsDataSets() {
        // Hands each issue tab its own presenter data set; the bookmarks tab gets none here.
        getMyLibraryIssuesFragment().setDataset(presenter.getDataSet())
        getMyLibraryDownloadedIssuesFragment().setDataset(presenter.getDownloadedDataSet())
        getMyLibraryArchivedIssuesFragment().setDataset(presenter.getArchivedDataSet())
    }

    private fun setFragmentsListeners() {
        // Every tab reports back to this fragment; only the three issue tabs get the bulk-actions
        // listener and only the bookmarks tab the bookmarks listener. Must run after setViews
        // created the adapter.
        getMyLibraryIssuesFragment().setMyLibraryIssuesListener(this)
        getMyLibraryIssuesFragment().setMultiselectListener(this)
        getMyLibraryIssuesFragment().setMyLibraryBulkActionsListener(this)
        getMyLibraryBookmarksFragment().setMyLibraryBookmarksListener(this)
        getMyLibraryBookmarksFragment().setMultiselectListener(this)
        getMyLibraryDownloadedIssuesFragment().setMyLibraryIssuesListener(this)
        getMyLibraryDownloadedIssuesFragment().setMultiselectListener(this)
        getMyLibraryDownloadedIssuesFragment().setMyLibraryBulkActionsListener(this)
        getMyLibraryArchivedIssuesFragment().setMyLibraryIssuesListener(this)
        getMyLibraryArchivedIssuesFragment().setMultiselectListener(this)
        getMyLibraryArchivedIssuesFragment().setMyLibraryBulkActionsListener(this)
    }

    private fun setIsOnEditMode(isOnEditMode: Boolean) {
        // Keeps this flag and the bookmarks fragment's copy in step.
        this.isOnEditMode = isOnEditMode
        getMyLibraryBookmarksFragment().isOnEditMode = isOnEditMode
    }

    /**
     * Set the Tab Layout and view pager
     */
    private fun setViews() {
        // The adapter takes the filled array and the tab titles from resources; the title array
        // order must match LibraryTab positions.
        pagerAdapter = TabsPagerAdapter(
            childFragmentManager,
            resources.getStringArray(R.array.my_library_tabs),
            fragments
        )
        view?.library_view_pager?.adapter = pagerAdapter
        // A limit of 3 keeps every other tab alive around the selected one: page 0 keeps pages 1
        // to 3, page 3 keeps 0 to 2, so all four tab fragments stay in place.
        view?.library_view_pager?.offscreenPageLimit = 3
        // Each page change posts a PageSelection event with the new index, sends the tab's
        // analytics, then resets toolbar scrolling for that tab's empty state.
        view?.library_view_pager?.onPageSelectedListener { position ->
            EventBus.getDefault().post(PageSelection(position))
            trackActionPageChanged()
            setCollapsingToolbar()
        }
        view?.library_tab_layout?.setupWithViewPager(view?.library_view_pager)
        // Tablets get fixed tabs and phones scrollable ones, read from the SDK isTablet boolean.
        if (resources.getBoolean(SdkR.bool.isTablet)) {
            library_tab_layout.tabMode = TabLayout.MODE_FIXED
        } else {
            library_tab_layout.tabMode = TabLayout.MODE_SCROLLABLE
        }
    }

    private fun setupComponent() {
        // Builds the injection component from the application component and two modules bound to
        // this fragment; inject fills injectedPresenter and pushNotificationManager.
        MyLibraryFragmentComponent.builder()
            .applicationComponent(applicationComponent())
            .fragmentModule(FragmentModule(this))
            .myLibraryModule(MyLibraryModule(this))
            .build()
            .inject(this)
    }

    private fun shouldShowSelectionMode() {
        // Re-enters edit mode after recreation or a list refresh: only with a presenter action
        // mode and isOnEditMode true does it open the current tab's action mode, without
        // animation.
        presenter.libraryActionMode?.also {
            if (isOnEditMode) {
                when (getLibraryFragment()) {
                    LibraryTab.ISSUES -> onMagazinesEnterEditMode(it, showAnimation = false)
                    LibraryTab.DOWNLOADED -> onDownloadedIssuesEnterEditMode(it, showAnimation = false)
                    LibraryTab.ARCHIVED -> onArchivedIssuesEnterEditMode(it, showAnimation = false)
                    LibraryTab.BOOKMARKS -> onBookmarksEnterEditMode(it, showAnimation = false)
                    else -> Unit
                }
                // A pending bulk delete is replayed once with the saved IDs and the flag cleared,
                // so later list refreshes calling this do not repeat it.
                if (restoreBulkDeleteDialog) {
                    presenter.bulkDeletionIssues(it, selectedIssuesIds)
                    restoreBulkDeleteDialog = false
                }
                // Then reports the saved selection to the presenter; three saved IDs report a
                // count of 3. This runs from all three issue show methods and from
                // onViewStateRestored.
                presenter.onIssuesSelected(selectedIssuesIds, selectedIssuesIds.size)
            }
        }
    }

    private fun showDeleteDialogCheckingBookmarksFor(myLibraryIssueView: MyLibraryIssueView) {
        // Reuses the one lazy bookmark dialog, overwriting title, message and all three buttons on
        // each call; the message joins publication and issue as "publication - issue".
        bookmarkDeletionDialog?.setTitle(getString(R.string.my_library_issue_deletion_title))
        bookmarkDeletionDialog?.setMessage(
                getString(
                        R.string.delete_issue_bookmark,
                        myLibraryIssueView.run { "$publicationName - $name" })
        )
        // As in the bulk dialog, where keep_bookmarks passes false and delete_bookmarks passes
        // true, Yes here passes false and No passes true.
        bookmarkDeletionDialog?.setButton(
            DialogInterface.BUTTON_POSITIVE, getString(R.string.yes)
        ) { _, _ ->
            presenter.deleteIssue(myLibraryIssueView, false)
        }
        bookmarkDeletionDialog?.setButton(
            DialogInterface.BUTTON_NEGATIVE, getString(R.string.no)
        ) { _, _ ->
            presenter.deleteIssue(myLibraryIssueView, true)
        }
        // Cancel only cancels the dialog, which fires the builder's cancel listener and clears
        // restoreDeleteBookmarksDialog.
        bookmarkDeletionDialog?.setButton(
            DialogInterface.BUTTON_NEUTRAL, getString(R.string.cancel), CancelClickListener
        )
        bookmarkDeletionDialog?.show()
    }

    private fun showDeleteDialogFor(myLibraryIssueView: MyLibraryIssueView) {
        // Title and message are set again over the builder's; confirming deletes with the second
        // argument true, the value the delete-bookmarks choices pass in the other dialogs.
        deletionDialog?.setTitle(getString(R.string.my_library_issue_deletion_title))
        deletionDialog?.setMessage(getString(R.string.my_library_entitlement_deletion_confirmation))
        deletionDialog?.setButton(
            DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm)
        ) { _, _ ->
            presenter.deleteIssue(myLibraryIssueView, true)
        }
        deletionDialog?.setButton(
            DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), CancelOptionListener
        )
        deletionDialog?.show()
    }

    private fun showLibrary() {
        // Reverses what clear() and showSyncInProgress hid.
        view?.library_tab_layout?.setVisible()
        view?.library_view_pager?.setVisible()
    }

    /**
     * Shows the loading indicator in the Swipe to refresh view
     */
    private fun showLoading() {
        // Sets the shared spinner and each issue tab's own loading state; the bookmarks tab is
        // left as it is.
        view?.swipe_refresh_layout?.isRefreshing = true
        getMyLibraryIssuesFragment().showLoading()
        getMyLibraryDownloadedIssuesFragment().showLoading()
        getMyLibraryArchivedIssuesFragment().showLoading()
    }

    private fun showRemoveCheckoutDialogFor(myLibraryIssueView: MyLibraryIssueView) {
        // Only the positive button is bound per call; title, message and cancel come from the
        // RemoveCheckoutDialog builder.
        removeCheckoutDialog?.setButton(
            DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm)
        ) { _, _ ->
            presenter.uncheckout(myLibraryIssueView)
        }
        removeCheckoutDialog?.show()
    }

    /**
     * Show the sync error to retry
     */
    private fun showSyncError() {
        val message = getString(R.string.library_sync_error)
        val actionMessage = getString(R.string.retry)
        // Retry calls presenter.loadMyLibrary directly, the same load loadLibrary starts but
        // without rebuilding the menu.
        showSnackbar(message, actionMessage, View.OnClickListener { presenter.loadMyLibrary() })
    }

    /**
     * Show the sync view progress
     */
    private fun showSyncInProgress() {
        // Hides the pager, then inflates the stub the first time (a ViewStub has a parent only
        // before inflation) or shows the view already inflated; the bar is set indeterminate as no
        // progress value is given.
        view?.library_view_pager?.setGone()

        if (viewstub_sync?.parent != null) {
            syncView = viewstub_sync?.inflate()
        } else {
            syncView?.apply { setVisible() }
        }
        syncView?.apply { findViewById<ProgressBar>(R.id.library_sync_progress_bar)?.isIndeterminate = true }
    }

    /**
     * Tracks the screen and the action when the selected library tab changes
     */
    private fun trackActionPageChanged() {
        // Each tab sends one screen view under the same an_read category and one open-library
        // event carrying the tab name; a null tab sends nothing.
        when (getLibraryFragment()) {
            LibraryTab.ISSUES -> {
                val magazinesScreen = getString(R.string.an_read_library)
                AnalyticsTracker.trackScreen(getString(R.string.an_read), magazinesScreen)

                val params = mapOf(getString(R.string.an_param_library_tab) to getString(R.string.an_event_magazines))
                AnalyticsTracker.trackEvent(getString(R.string.an_action_open_library), params)
            }
            LibraryTab.BOOKMARKS -> {
                val magazinesScreen = getString(R.string.an_read_bookmarks)
                AnalyticsTracker.trackScreen(getString(R.string.an_read), magazinesScreen)

                val params = mapOf(getString(R.string.an_param_library_tab) to getString(R.string.an_event_bookmarks))
                AnalyticsTracker.trackEvent(getString(R.string.an_action_open_library), params)
            }
            LibraryTab.DOWNLOADED -> {
                val downloadedScreen = getString(R.string.an_read_downloaded)
                AnalyticsTracker.trackScreen(getString(R.string.an_read), downloadedScreen)

                val params = mapOf(getString(R.string.an_param_library_tab) to getString(R.string.an_event_downloaded))
                AnalyticsTracker.trackEvent(getString(R.string.an_action_open_library), params)
            }
            LibraryTab.ARCHIVED -> {
                val archivedScreen = getString(R.string.an_read_archived)
                AnalyticsTracker.trackScreen(getString(R.string.an_read), archivedScreen)

                val params = mapOf(getString(R.string.an_param_library_tab) to getString(R.string.an_event_archived))
                AnalyticsTracker.trackEvent(getString(R.string.an_action_open_library), params)
            }
            else -> Unit
        }
    }

    /**
     * Adds an issue to the Archived tab list
     */
    override fun addIssueToArchivedFragment(position: Int, list: List<MyLibraryRecyclerItem>) {
        // The presenter supplies both the insertion position and the updated list; the tab applies
        // them.
        getMyLibraryArchivedIssuesFragment().updateListAddingIssue(position, list)
    }

    /**
     * Adds an issue to the Downloaded tab list
     */
    override fun addIssueToDownloadFragment(position: Int, list: List<MyLibraryRecyclerItem>) {
        getMyLibraryDownloadedIssuesFragment().updateListAddingIssue(position, list)
    }

    /**
     * Adds an issue to the Magazines tab list
     */
    override fun addIssueToIssuesFragment(position: Int, list: List<MyLibraryRecyclerItem>) {
        getMyLibraryIssuesFragment().updateListAddingIssue(position, list)
    }

    /**
     * Check if the library or Downloads or Archived have not items to show the emptyView
     */
    override fun checkLibraryEmptyViews() {
        presenter.checkLibraryEmptyViews()
    }

    /**
     * Removes an issue from the Archived tab list
     */
    override fun deleteIssueToArchivedFragment(position: Int, list: List<MyLibraryRecyclerItem>) {
        // After removing from a tab list the presenter rechecks empty views, so the last removal
        // can switch a tab to its empty state.
        getMyLibraryArchivedIssuesFragment().updateListDeletingIssue(position, list)
        checkLibraryEmptyViews()
    }

    /**
     * Removes an issue from the Downloaded tab list
     */
    override fun deleteIssueToDownloadFragment(position: Int, list: List<MyLibraryRecyclerItem>) {
        getMyLibraryDownloadedIssuesFragment().updateListDeletingIssue(position, list)
        checkLibraryEmptyViews()
    }

    /**
     * Removes an issue from the Magazines tab list
     */
    override fun deleteIssueToIssuesFragment(position: Int, list: List<MyLibraryRecyclerItem>) {
        getMyLibraryIssuesFragment().updateListDeletingIssue(position, list)
        checkLibraryEmptyViews()
    }

    /**
     * Filter the bookmarks according to the search query
     */
    override fun filterBookmarks() {
        // Bookmarks filter inside their own fragment using the presenter's current query.
        getMyLibraryBookmarksFragment().onSearchQueryChanged(presenter.searchQuery)
    }

    /**
     * Returns the ViewPager's current position.
     * @return an integer indicates ViewPager's position.
     */
    override fun getViewPagerPosition(): Int? = view?.library_view_pager?.currentItem

    /**
     * Send the user to the shop tab
     */
    override fun goBackToShop() {
        presenter.goBackToShop()
    }

    override fun hideEmptyArchived() {
        // The isAdded check skips a tab fragment that is not attached.
        if (getMyLibraryArchivedIssuesFragment().isAdded) {
            getMyLibraryArchivedIssuesFragment().hideEmptyView()
        }
    }

    override fun hideEmptyDownloads() {
        if (getMyLibraryDownloadedIssuesFragment().isAdded) {
            getMyLibraryDownloadedIssuesFragment().hideEmptyView()
        }
    }

    override fun hideEmptyLibrary() {
        if (getMyLibraryIssuesFragment().isAdded) {
            getMyLibraryIssuesFragment().hideEmptyView()
        }
    }

    /**
     * Hides the library select all view
     */
    fun hideSelectAllView() {
        // Unchecking select all first clears the current tab's selection, logs a select-all event
        // and pushes the new counts to the presenter, then the view is hidden.
        onSelectAllChanged(false)
        view?.library_select_all?.hide()
    }

    override fun launchHideErrorDelay(publicationId: Int, issueId: Int) {
        launchHideErrorCoroutine(publicationId, issueId)
    }

    /**
     * Fetches the issues of the given publication
     */
    override fun loadPublicationByTitleIssues(publicationId: Int) {
        presenter.fetchIssuesByPublicationTitle(publicationId)
    }

    /**
     * Notifications go straight to the injected manager, not through the presenter.
     */
    override fun notifyIssueHidden(issueName: String) = pushNotificationManager.showHiddenIssueNotification(issueName)

    override fun notifyIssueRevoked(issueName: String) = pushNotificationManager.showRevokedIssueNotification(issueName)

    override fun notifyIssuesHidden(issuesNumber: Int) = pushNotificationManager.showHiddenIssuesNotification(issuesNumber)

    override fun notifyIssuesRevoked(issuesNumber: Int) = pushNotificationManager.showRevokedIssuesNotification(issuesNumber)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Order matters: tabs and adapter first, then listeners and data sets that reach tabs
        // through the adapter, then the toolbar lookup, and only then the load, whose callbacks
        // use all of these.
        super.onActivityCreated(savedInstanceState)
        checkChildFragmentsRestoringState(savedInstanceState)
        setFragmentsListeners()
        setFragmentsDataSets()
        activity?.also {
            collapsingToolbar = it.findViewById(SdkR.id.collapsing_toolbar)
        }
        loadLibrary()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // Request codes after which the library is reloaded
            when (requestCode) {
                // Only successful results reload: request codes 1001, 64206 and 1004 through 1012
                // inclusive do, and any other code is ignored.
                1001, 64206, in 1004..1012 -> loadLibrary()
            }
        }
    }

    /**
     * Method called when an entitlement item is clicked from the adapter.
     */
    fun onArchiveEntitlementViewClicked(myLibraryIssueView: MyLibraryIssueView, archive: Boolean) {
        // Wraps the single issue in a list so the bulk archive path handles it; archive true
        // archives, false unarchives.
        presenter.changeArchivedStateIssueItems(listOf(myLibraryIssueView), archive)
    }

    /**
     * Reloads the library when an issue is archived or unarchived from the reader.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onArchiveEvent(archiveEvent: ArchiveEvent) {
        // Sticky, so an ArchiveEvent posted before this fragment registered is still delivered on
        // registration; nothing here removes it, so a later registration receives it again and
        // reloads.
        loadLibrary()
    }

    /**
     * Method called when a user enters the action mode in the Archived fragment
     */
    override fun onArchivedIssuesEnterEditMode(
        libraryActionMode: ParcelableChoice,
        showAnimation: Boolean
    ) {
        // Edit mode is switched on before the action mode is shown; every tab's enter-edit-mode
        // method uses these same two steps.
        getMyLibraryArchivedIssuesFragment().setEditMode(true)
        getMyLibraryArchivedIssuesFragment().showEditActionMode(libraryActionMode, showAnimation)
    }

    /**
     * Method called when a bookmark item is clicked for add or remove from the selected
     * by bulk action list.
     */
    override fun onBookmarkSelected(selectedBookmarksCount: Int) {
        // Bookmarks report only a count, no IDs.
        presenter.onBookmarksSelected(selectedBookmarksCount)
    }

    /**
     * Method called when a user enters the action mode in the Bookmarks fragment
     */
    override fun onBookmarksEnterEditMode(libraryActionMode: ParcelableChoice, showAnimation: Boolean) {
        getMyLibraryBookmarksFragment().setEditMode(true)
        getMyLibraryBookmarksFragment().showEditActionMode(libraryActionMode, showAnimation)
    }

    /**
     * Archives the selected issues.
     */
    override fun onBulkArchivedClicked(libraryActionMode: ParcelableChoice) {
        // IDs are read from the tab before finishEditActionMode is called; true archives.
        selectedIssuesIds = getSelectedIdList(libraryActionMode)
        presenter.bulkArchivingIssues(libraryActionMode, selectedIssuesIds, true)
        finishEditActionMode()
    }

    override fun onBulkDeleteClicked(libraryActionMode: ParcelableChoice) {
        // Bookmarks (UnarchivedChoice) delete inside their own fragment; issue tabs pass their IDs
        // to the presenter. finishEditActionMode is not called here but by the bulk delete
        // dialogs' buttons.
        if (libraryActionMode == ParcelableChoice.UnarchivedChoice) {
            getMyLibraryBookmarksFragment().onBulkDeleteClicked(ParcelableChoice.UnarchivedChoice)
        } else {
            selectedIssuesIds = getSelectedIdList(libraryActionMode)
            presenter.bulkDeletionIssues(libraryActionMode, selectedIssuesIds)
        }
    }

    override fun onBulkDownloadClicked(libraryActionMode: ParcelableChoice) {
        selectedIssuesIds = getSelectedIdList(libraryActionMode)
        // IDs are read from the tab before finishEditActionMode is called.
        presenter.bulkDownloadIssues(libraryActionMode, selectedIssuesIds)
        finishEditActionMode()
    }

    override fun onBulkUnArchivedClicked(libraryActionMode: ParcelableChoice) {
        selectedIssuesIds = getSelectedIdList(libraryActionMode)
        // Same path as archiving with false, which unarchives.
        presenter.bulkArchivingIssues(libraryActionMode, selectedIssuesIds, false)
        finishEditActionMode()
    }

    override fun onCancel(dialog: DialogInterface?) {
        // Cancelling a dialog that uses this fragment as its cancel listener tells the presenter
        // the loading was cancelled.
        presenter.onLoadingCancelled()
    }

    override fun onCancelDownloadingIssue(myLibraryIssueView: MyLibraryIssueView) {
        presenter.onLoadingIssueCancelled(myLibraryIssueView)
    }

    override fun onClickIssue(myLibraryIssueView: MyLibraryIssueView) {
        presenter.onClickIssue(myLibraryIssueView)
    }

    override fun onClickTitle(
        titledIssues: List<MyLibraryIssueView>,
        libraryActionMode: ParcelableChoice,
        vararg imageViews: Any
    ) {
        presenter.onClickGroupedIssues(titledIssues, libraryActionMode, imageViews)
    }

    override fun onConnectionAvailable() {
        // Unlike clearSearchView, this also refreshes the bookmarks tab.
        getMyLibraryIssuesFragment().refreshList()
        getMyLibraryBookmarksFragment().refreshBookmarks()
        getMyLibraryDownloadedIssuesFragment().refreshList()
        getMyLibraryArchivedIssuesFragment().refreshList()
    }

    fun onConnectionLost() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onActivityCreated reads the presenter;
        // setHasOptionsMenu makes the menu callbacks run.
        setupComponent()
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Inflation only; item wiring happens in onPrepareOptionsMenu through configureMenuItems.
        inflater.inflate(R.menu.menu_my_library, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_library, container, false)
    }

    override fun onDeletionDone() {
        // Leaves edit mode, closes the single-issue delete dialog and posts a PageStub event on
        // the default bus.
        setIsOnEditMode(false)
        deletionDialog?.dismiss()
        EventBus.getDefault().post(PageStub())
        finishEditActionMode()
    }

    /**
     * Method called when an entitlement item is clicked from the adapter.
     */
    fun onDeleteEntitlementViewClicked(myLibraryIssueView: MyLibraryIssueView) {
        // Remembers the issue first so its dialog can be restored after recreation, then has the
        // presenter check its bookmarks before any dialog opens.
        currentDeleteIssueView = myLibraryIssueView
        presenter.checkForIssueBookmarksWhenDeleteClicked(myLibraryIssueView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from the bus that setMenuVisibility registered with.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyActionMode() {
        isOnEditMode = false
    }

    override fun onDetach() {
        super.onDetach()
        clearSnackBar()
    }

    override fun onDialogCancelIssueSuccess() {
        presenter.updateIssueAsCancelled()
    }

    override fun onDialogClosed() {
        // Lets showForbiddenDownloadByUserPreferencesError open a new dialog next time.
        forbiddenDownloadDialog = null
    }

    override fun onDismissLibrarySort() {
        // The sort dialog was dismissed, so it is not reopened after recreation.
        restoreFilterDialogState = false
    }

    /**
     * Method called when an entitlement item is clicked from the adapter.
     */
    fun onDownloadEntitlementViewClicked(myLibraryIssueView: MyLibraryIssueView) {
        presenter.downloadIssueItem(myLibraryIssueView)
    }

    /**
     * Forwards the IDs with tracking params, then after 3000 ms asks the presenter to hide the
     * downloaded indicator for that issue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueCompletedEvent(downloadIssueCompletedEvent: DownloadIssueCompletedEvent) {
        presenter.onDownloadIssueCompletedEvent(
            downloadIssueCompletedEvent.publicationId,
            downloadIssueCompletedEvent.issueId,
            getTrackingParamsFrom(downloadIssueCompletedEvent)
        )
        CoroutineScope(Dispatchers.Main).launch {
            delay(3000L)
            presenter.hideDownloadedIndicator(
                downloadIssueCompletedEvent.publicationId,
                downloadIssueCompletedEvent.issueId
            )
        }
    }

    /**
     * Reports the error, then schedules the same 3000 ms reset that launchHideErrorDelay uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueError(downloadErrorEvent: DownloadErrorEvent) {
        presenter.onDownloadIssueErrorEvent(downloadErrorEvent.publicationId, downloadErrorEvent.issueId)
        launchHideErrorCoroutine(downloadErrorEvent.publicationId, downloadErrorEvent.issueId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssuePaused(downloadPausedEvent: DownloadPausedEvent) {
        presenter.onDownloadIssuePausedEvent(
            downloadPausedEvent.publicationId,
            downloadPausedEvent.issueId
        )
    }

    /**
     * Start and stop events both carry the tracking params built from their IDs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueStartedEvent(downloadIssueStartedEvent: DownloadIssueStartedEvent) {
        presenter.onDownloadIssueStarted(
            downloadIssueStartedEvent.publicationId,
            downloadIssueStartedEvent.issueId,
            getTrackingParamsFrom(downloadIssueStartedEvent)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueStoppedEvent(downloadIssueStoppedEvent: DownloadIssueStoppedEvent) {
        presenter.onDownloadIssueStoppedEvent(
            downloadIssueStoppedEvent.publicationId,
            downloadIssueStoppedEvent.issueId,
            getTrackingParamsFrom(downloadIssueStoppedEvent)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadProgressEvent(downloadProgressEvent: DownloadProgressEvent) {
        presenter.onDownloadProgressEvent(
            downloadProgressEvent.publicationId,
            downloadProgressEvent.issueId,
            downloadProgressEvent.issuePercent
        )

        // Once progress arrives, an attached forbidden-download dialog is dismissed and the
        // reference cleared so a later one can open.
        forbiddenDownloadDialog?.takeIf { it.isAdded }?.also {
            forbiddenDownloadDialog?.dismiss()
            forbiddenDownloadDialog = null
        }
    }

    /**
     * Method called when a user enters the action mode in the Downloaded fragment
     */
    override fun onDownloadedIssuesEnterEditMode(libraryActionMode: ParcelableChoice, showAnimation: Boolean) {
        getMyLibraryDownloadedIssuesFragment().setEditMode(true)
        getMyLibraryDownloadedIssuesFragment().showEditActionMode(libraryActionMode, showAnimation)
    }

    /**
     * Sticky: both names present shows the single-deletion message; otherwise a non-zero size
     * shows the count message, e.g. null names and size 4 shows it for 4; size 0 with a name
     * missing shows nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onExpiredIssuesCompleted(issuesDeleted: ExpiredIssuesDeletedEvent) {
        when {
            issuesDeleted.issueName != null && issuesDeleted.publicationName != null -> {
                showSingleDeletionSucceed(issuesDeleted.publicationName!!, issuesDeleted.issueName!!)
            }

            issuesDeleted.size != 0 -> showMultipleDeletionSucceed(issuesDeleted.size)
        }
    }

    /**
     * Method called when an issue is selected in the bulk action select list.
     */
    override fun onIssueSelected(selectedIssuesCount: Int, issueSelected: MyLibraryIssueView) {
        // The count comes from the tab while the IDs are re-read for the current action mode;
        // nothing happens without an action mode.
        presenter.libraryActionMode?.also {
            selectedIssuesIds = getSelectedIdList(it)
            presenter.onIssuesSelected(selectedIssuesIds, selectedIssuesCount)
        }
    }

    /**
     * Method called when a user enters the action mode in the magazines fragment
     */
    override fun onMagazinesEnterEditMode(libraryActionMode: ParcelableChoice, showAnimation: Boolean) {
        getMyLibraryIssuesFragment().setEditMode(true)
        getMyLibraryIssuesFragment().showEditActionMode(libraryActionMode, showAnimation)
    }

    /**
     * Turns search off in the presenter and lets the collapse go ahead by returning true.
     */
    override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
        presenter.toggleSearchAction(false)

        return true
    }

    /**
     * Returning true lets every expand go ahead.
     */
    override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
        return true
    }

    /**
     * Ends the multiselect lock: swipe comes back and the tab strip is shown again.
     */
    override fun onMultiselectFinished() {
        hideSelectAllView()
        toggleViewPagerSwipe(true)
    }

    /**
     * Multiselect locks the pager: swiping is disabled and the tab strip hidden until it finishes.
     */
    override fun onMultiselectStarted() {
        showSelectAllView()
        toggleViewPagerSwipe(false)
    }

    override fun onMyLibrarySearchViewCollapsed() {
        // Rebuilds the menu, then writes the presenter's current query back to it.
        activity?.invalidateOptionsMenu()
        executeSearch(presenter.searchQuery)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when(menuItem.itemId) {
            R.id.search_action -> {
                // When the search view is visible, the tap turns edit mode and search off and
                // returns false; otherwise it turns both on and returns true.
                val isOnSearchEditMode = searchView?.isVisible() ?: false
                setIsOnEditMode(!isOnSearchEditMode)
                presenter.toggleSearchAction(!isOnSearchEditMode)
                if (isOnSearchEditMode) return false
            }

            R.id.filter_action -> presenter.onFilterActionSelected()

            // Asks the presenter to launch edit mode, then records it here and on the bookmarks
            // tab.
            R.id.edit_action -> {
                presenter.launchEditAction()
                setIsOnEditMode(true)
            }
            else -> return super.onOptionsItemSelected(menuItem)
        }
        return true
    }

    override fun onPause() {
        // finishEditActionMode runs first; each open dialog is then dismissed and its restore flag
        // set so onSaveInstanceState records it, and super.onPause runs last.
        finishEditActionMode()
        if (isDeletionDialogVisible()) {
            deletionDialog?.dismiss()
            restoreDeleteDialogState = true
        }
        if (isBulkDeletionDialogVisible()) {
            bulkDeletionDialog?.dismiss()
            restoreBulkDeleteDialogState = true
        }
        if (isRemoveCheckoutDialogVisible()) {
            removeCheckoutDialog?.dismiss()
            restoreRemoveCheckoutDialogState = true
        }
        if (isSortDialogVisible()) {
            getSortDialogFragment()?.dismiss()
            restoreFilterDialogState = true
        }
        if (isBookmarkDeletionDialogVisible()) {
            bookmarkDeletionDialog?.dismiss()
            restoreDeleteBookmarksDialog = true
        }

        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        configureMenuItems(menu)
    }

    fun onRefreshResetSearch() {
        clearSearchView()
    }

    /**
     * Method called when an entitlement item is clicked from the adapter.
     */
    fun onRemoveEntitlementViewClicked(myLibraryIssueView: MyLibraryIssueView) {
        // Unlike delete, remove-checkout opens its dialog directly, with no presenter check.
        currentDeleteIssueView = myLibraryIssueView
        showRemoveCheckoutDialogFor(myLibraryIssueView)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only attached tab fragments are stored, under each tab's tag;
        // checkChildFragmentsRestoringState reads them back by the same tags.
        if (getMyLibraryIssuesFragment().isAdded) {
            childFragmentManager.putFragment(
                outState,
                LibraryTab.ISSUES.tag,
                getMyLibraryIssuesFragment()
            )
        }
        if (getMyLibraryBookmarksFragment().isAdded) {
            childFragmentManager.putFragment(
                outState,
                LibraryTab.BOOKMARKS.tag,
                getMyLibraryBookmarksFragment()
            )
        }
        if (getMyLibraryDownloadedIssuesFragment().isAdded) {
            childFragmentManager.putFragment(
                outState,
                LibraryTab.DOWNLOADED.tag,
                getMyLibraryDownloadedIssuesFragment()
            )
        }
        if (getMyLibraryArchivedIssuesFragment().isAdded) {
            childFragmentManager.putFragment(
                outState,
                LibraryTab.ARCHIVED.tag,
                getMyLibraryArchivedIssuesFragment()
            )
        }

        // Each dialog stores its issue under its own key, but all three restore into the one
        // currentDeleteIssueView; the delete-bookmarks entry is written even when no issue is
        // held.
        if (restoreDeleteDialogState) {
            currentDeleteIssueView?.apply {
                outState.putParcelable("CURRENT_ENTITLEMENT_TO_DELETE", this)
                outState.putBoolean("SHOW_DELETE_DIALOG", true)
            }
        }
        if (restoreRemoveCheckoutDialogState) {
            currentDeleteIssueView?.apply {
                outState.putParcelable("CURRENT_ENTITLEMENT_TO_REMOVE_CHECKOUT", this)
                outState.putBoolean("SHOW_REMOVE_CHECKOUT_DIALOG", true)
            }
        }

        if (restoreDeleteBookmarksDialog) {
            outState.putParcelable("CURRENT_ENTITLEMENT_TO_REMOVE_BOOKMARKS", currentDeleteIssueView)
            outState.putBoolean("SHOW_DELETE_BOOKMARK_DIALOG", true)
        }

        outState.putBoolean("SHOW_EDIT_MODE", isOnEditMode)
        outState.putBoolean("SHOW_BULK_DELETE_DIALOG", restoreBulkDeleteDialogState)
        outState.putBoolean("SHOW_FILTER_DIALOG", restoreFilterDialogState)
        // Falls back to publish-date order when no sort dialog is found; the value is read back
        // only to reopen that dialog.
        outState.putInt(
                "SORTING_SELECTED",
                getSortDialogFragment()?.selectedSortType?.value
                        ?: SortOption.PublishDateSort.value
        )
        outState.putString("QUERY_SEARCH", presenter.searchQuery)
        // Copies the IDs into an ArrayList, the type putIntegerArrayList takes.
        outState.putIntegerArrayList("SELECTED_ITEMS", selectedIssuesIds.toCollection(arrayListOf()))
        // Stores -1 when the view is gone.
        outState.putInt("EDIT_MODE_POSITION", getViewPagerPosition() ?: -1)

        super.onSaveInstanceState(outState)
    }

    /**
     * Applies the check to the current tab and logs a select-all event naming it; then, with an
     * action mode, reports both counts. For UnarchivedChoice getSelectedIdList is empty, so the
     * issue count sent is 0 while the bookmark count comes from the bookmarks adapter.
     */
    override fun onSelectAllChanged(isCheck: Boolean) {
        when (getLibraryFragment()) {
            LibraryTab.ISSUES -> {
                getMyLibraryIssuesFragment().onSelectAllOptionChanged(isCheck)

                val params = mapOf(getString(R.string.an_param_source_screen) to getString(R.string.an_event_magazines))
                AnalyticsTracker.trackEvent(getString(R.string.an_action_library_select_all), params)
            }
            LibraryTab.BOOKMARKS -> {
                getMyLibraryBookmarksFragment().onSelectAllOptionChanged(isCheck)

                val params = mapOf(getString(R.string.an_param_source_screen) to getString(R.string.an_event_bookmarks))
                AnalyticsTracker.trackEvent(getString(R.string.an_action_library_select_all), params)
            }
            LibraryTab.DOWNLOADED -> {
                getMyLibraryDownloadedIssuesFragment().onSelectAllOptionChanged(isCheck)

                val params = mapOf(getString(R.string.an_param_source_screen) to getString(R.string.an_event_downloaded))
                AnalyticsTracker.trackEvent(getString(R.string.an_action_library_select_all), params)
            }
            LibraryTab.ARCHIVED -> {
                getMyLibraryArchivedIssuesFragment().onSelectAllOptionChanged(isCheck)

                val params = mapOf(getString(R.string.an_param_source_screen) to getString(R.string.an_event_archived))
                AnalyticsTracker.trackEvent(getString(R.string.an_action_library_select_all), params)
            }
            else -> Unit
        }

        presenter.libraryActionMode?.also {
            selectedIssuesIds = getSelectedIdList(it)
            presenter.onIssuesSelected(selectedIssuesIds, selectedIssuesIds.size)
            presenter.onBookmarksSelected(
                    getMyLibraryBookmarksFragment().bookmarksAdapter.selectedCount
            )
        }
    }

    /**
     * Method called when a sorting parameter is selected in the sorting
     * options menu.
     */
    override fun onSortSelected(sortingSelected: SortOption) {
        // Stores the sort, rebuilds the menu so the edit item follows it (disabled under
        // TitleSort), tells the presenter, then hands the sort to the bookmarks tab.
        presenter.sortingSelected = sortingSelected
        activity?.invalidateOptionsMenu()
        presenter.onSortFilterSelected()
        getMyLibraryBookmarksFragment().onSortSelected(sortingSelected)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.run {
            // Selected IDs and the pager page come back first so getLibraryFragment sees the saved
            // tab.
            selectedIssuesIds = getIntegerArrayList("SELECTED_ITEMS") as List<Int>
            // A saved -1 reaches setCurrentItem, which ViewPager clamps to page 0.
            view?.library_view_pager?.setCurrentItem(getInt("EDIT_MODE_POSITION"))
            // Selections are restored only for the three issue tabs, not for bookmarks.
            if (selectedIssuesIds.isNotEmpty()) {
                when (getLibraryFragment()) {
                    LibraryTab.ISSUES -> getMyLibraryIssuesFragment().restoreSelectedItems(selectedIssuesIds)

                    LibraryTab.DOWNLOADED -> getMyLibraryDownloadedIssuesFragment().restoreSelectedItems(selectedIssuesIds)

                    LibraryTab.ARCHIVED -> getMyLibraryArchivedIssuesFragment().restoreSelectedItems(selectedIssuesIds)
                    else -> Unit
                }
            }
            getBoolean("SHOW_FILTER_DIALOG", false).also {
                // The sort value is read whether or not the dialog flag is set.
                sortingSelectedValue = getInt("SORTING_SELECTED")
                restoreFilterDialogState = it
            }
            getBoolean("SHOW_DELETE_DIALOG", false).also {
                currentDeleteIssueView = getParcelable("CURRENT_ENTITLEMENT_TO_DELETE")
                restoreDeleteDialogState = it
            }
            getBoolean("SHOW_REMOVE_CHECKOUT_DIALOG", false).also {
                // A later key wins only when present, so with both delete and remove-checkout
                // saved the remove-checkout issue is kept.
                currentDeleteIssueView =
                        getParcelable<MyLibraryIssueView>("CURRENT_ENTITLEMENT_TO_REMOVE_CHECKOUT") ?: currentDeleteIssueView
                restoreRemoveCheckoutDialogState = it
            }
            getBoolean("SHOW_DELETE_BOOKMARK_DIALOG", false).also {
                currentDeleteIssueView =
                        getParcelable<MyLibraryIssueView>("CURRENT_ENTITLEMENT_TO_REMOVE_BOOKMARKS") ?: currentDeleteIssueView
                restoreDeleteBookmarksDialog = it
            }
            // Bulk delete comes back into restoreBulkDeleteDialog, which shouldShowSelectionMode
            // consumes below.
            restoreBulkDeleteDialog = getBoolean("SHOW_BULK_DELETE_DIALOG")
            // Edit mode is set first because shouldShowSelectionMode does nothing unless it is
            // true.
            setIsOnEditMode(getBoolean("SHOW_EDIT_MODE"))
            shouldShowSelectionMode()
        }
    }

    /**
     * Method called when the open reader option is clicked from the adapter.
     */
    override fun openReader(myLibraryIssueView: MyLibraryIssueView) {
        presenter.openIssueItem(myLibraryIssueView)
    }

    /**
     * Method called when there are bookmarks changes to be reflected in the Bookmarks tab
     */
    override fun refreshBookmarks() {
        getMyLibraryBookmarksFragment().refreshBookmarks()
    }

    /**
     * Leaves edit mode here and on the bookmarks tab, then asks the presenter to fetch issues
     * again.
     */
    override fun reloadIssues() {
        setIsOnEditMode(false)
        presenter.fetchIssues()
        finishEditActionMode()
    }

    /**
     * Function used to render the screen using [status] to handle visibilities and show/hide views/data.
     */
    override fun render(status: LibraryFragmentState) {
        when (status) {
            is LibraryFragmentState.Loading -> showLoading()

            is LibraryFragmentState.Hidden -> hideLoading()

            is LibraryFragmentState.Syncing -> {
                // Hides any earlier sync view before branching; SYNCING shows it again, SYNCED
                // reveals tabs and pager, ERROR shows a retry snackbar.
                hideSyncInProgress()
                when (status.syncStatus) {
                    SyncStatus.SYNCING -> showSyncInProgress()
                    SyncStatus.SYNCED -> showLibrary()
                    SyncStatus.ERROR -> showSyncError()
                }
            }
            is LibraryFragmentState.Action -> {
                when (status.errorType) {
                    LibraryAction.Idle -> onUnexpectedError()
                    LibraryAction.Success -> onNetworkError()
                    LibraryAction.Failure -> clear()
                }
            }
        }
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        // Registers with EventBus the first time the fragment is visible when its menu visibility
        // changes; isRegistered guards against a second register, which EventBus rejects.
        // Unregistering happens in onDestroy.
        if (isVisible && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun setToolbarMenuVisibility(isVisible: Boolean) {
        setHasOptionsMenu(isVisible)
    }

    /**
     * Shows the issues in the Archived tab.
     *
     * @param issues contains a list of archived issues
     * @param isSearchCriteria true if the search action is active, false otherwise
     */
    override fun showArchivedIssues(
        issues: List<MyLibraryRecyclerItem>,
        isSearchCriteria: Boolean
    ) {
        // Each issue tab's show call is followed by shouldShowSelectionMode so edit mode comes
        // back after a refresh; only showIssues also restores dialogs.
        getMyLibraryArchivedIssuesFragment().show(issues, isSearchCriteria)
        shouldShowSelectionMode()
    }

    /**
     * Method to show bulk archived/unarchived success
     */
    override fun showBulkArchiveSuccess(isArchived: Boolean, size: Int) {
        // size fills the chosen format string, e.g. 3 gives the archived or unarchived message for
        // 3 items.
        val message = getString(
                if (isArchived) R.string.my_library_bulk_items_archived
                else R.string.my_library_bulk_items_unarchived
                , size
        )
        showSnackbar(message)
    }

    override fun showBulkDeleteDialog(itemsToDelete: List<MyLibraryIssueView>) {
        // count is passed twice, once to choose the plural form and once as the format argument,
        // so 1 item picks the singular text.
        val count = itemsToDelete.size
        val message = resources.getQuantityString(R.plurals.my_library_entitlements_deletion_confirmation,
            count, count)
        bulkDeletionDialog?.setMessage(message)
        // Replaces the builder's cancel button; confirm deletes with true, and cancel cancels,
        // which fires the builder's cancel listener.
        bulkDeletionDialog?.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm)) { _, _ ->
            presenter.deleteIssues(itemsToDelete, true)
            finishEditActionMode()
        }
        bulkDeletionDialog?.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel)) { dialog, _ ->
            dialog.cancel()
            finishEditActionMode()
        }
        bulkDeletionDialog?.show()
    }

    override fun showBulkDeleteWithBookmarksDialog(itemsToDelete: List<MyLibraryIssueView>) {
        // Shares the dialog object with the single-issue bookmark dialog, so all three buttons are
        // overwritten: keep_bookmarks passes false, delete_bookmarks passes true.
        bookmarkDeletionDialog?.setTitle(getString(R.string.delete_issues))
        bookmarkDeletionDialog?.setMessage(getString(R.string.delete_issues_bookmark))
        bookmarkDeletionDialog?.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.keep_bookmarks)) { _, _ ->
            presenter.deleteIssues(itemsToDelete, false)
            finishEditActionMode()
        }
        bookmarkDeletionDialog?.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.delete_bookmarks)) { _, _ ->
            presenter.deleteIssues(itemsToDelete, true)
            finishEditActionMode()
        }
        bookmarkDeletionDialog?.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.cancel)) { dialog, _ ->
            dialog.cancel()
            finishEditActionMode()
        }
        bookmarkDeletionDialog?.show()
    }

    /**
     * Method to show bulk downloads
     */
    override fun showBulkDownloadStart(size: Int) {
        val msg = getString(R.string.bulk_items_downloading)
        // Formats size into the downloading message, e.g. 5 gives the text for 5 items.
        val message = String.format(msg, size)
        showSnackbar(message, null, null, 2)
    }

    override fun showCheckoutExpiredMessage(myLibraryIssueView: MyLibraryIssueView) {
        // Binds the positive button to this issue before creating, so each dialog renews the issue
        // it was shown for.
        renewExpiredCheckoutDialogBuilder?.setPositiveButton(R.string.renew) { _, _ ->
            onClickRenewSubscription(myLibraryIssueView)
        }
        renewExpiredCheckoutDialogBuilder?.create()?.show()
    }

    override fun showDeleteIssueDialog(myLibraryIssueView: MyLibraryIssueView) {
        showDeleteDialogFor(myLibraryIssueView)
    }

    override fun showDeleteIssueWithBookmarksDialog(myLibraryIssueView: MyLibraryIssueView) {
        showDeleteDialogCheckingBookmarksFor(myLibraryIssueView)
    }

    override fun showDeletionError(e: Throwable) {
        // Logs with this class's own TAG and shows a generic short toast; the throwable's text is
        // not shown.
        Log.e(TAG, "deletion error", e)
        Toast.makeText(context, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Skipped when detached, since getString needs an attached fragment; retry reopens the issue.
     */
    override fun showDownloadNetworkError(exception: Throwable, myLibraryIssueView: MyLibraryIssueView) {
        if (activity != null) {
            val msg = getString(R.string.network_error)
            showSnackbar(msg, getString(R.string.retry), View.OnClickListener {
                presenter.openIssueItem(myLibraryIssueView)
            })
        }
    }

    override fun showDownloadUnexpectedError(exception: Throwable, myLibraryIssueView: MyLibraryIssueView) {
        if (activity != null) {
            val msg = getString(R.string.unexpected_error)
            showSnackbar(msg, getString(R.string.retry), View.OnClickListener {
                presenter.openIssueItem(myLibraryIssueView)
            })
        }
    }

    /**
     * Shows the issues in the Downloaded tab.
     * @param issues contains a list of downloaded issues
     * @param isSearchCriteria true if the search action is active, false otherwise
     */
    override fun showDownloadedIssues(issues: List<MyLibraryRecyclerItem>, isSearchCriteria: Boolean) {
        // Followed by shouldShowSelectionMode so edit mode comes back after the downloaded list
        // refreshes.
        getMyLibraryDownloadedIssuesFragment().show(issues, isSearchCriteria)
        shouldShowSelectionMode()
    }

    override fun showEmptyArchived(isSearchCriteria: Boolean) {
        if (getMyLibraryArchivedIssuesFragment().isAdded) {
            getMyLibraryArchivedIssuesFragment().apply {
                // isSearchCriteria picks the shared "nothing found" texts or the tab's own empty
                // texts; the icon stays the tab's either way.
                if (isSearchCriteria) {
                    showEmptyView(
                        getString(R.string.no_entitlements_found_title),
                        getString(R.string.no_entitlements_found_message),
                        R.drawable.ic_empty_archived
                    )
                } else {
                    showEmptyView(
                        getString(R.string.no_issues_archived_title),
                        getString(R.string.no_issues_archived),
                        R.drawable.ic_empty_archived
                    )
                }
            }
        }
    }

    override fun showEmptyDownloads(isSearchCriteria: Boolean) {
        if (getMyLibraryDownloadedIssuesFragment().isAdded) {
            getMyLibraryDownloadedIssuesFragment().apply {
                if (isSearchCriteria) {
                    showEmptyView(
                        getString(R.string.no_entitlements_found_title),
                        getString(R.string.no_entitlements_found_message),
                        R.drawable.ic_empty_downloads
                    )
                } else {
                    showEmptyView(
                        getString(R.string.no_issues_downloaded_title),
                        getString(R.string.no_issues_downloaded),
                        R.drawable.ic_empty_downloads
                    )
                }
            }
        }
    }

    override fun showEmptyLibrary(isSearchCriteria: Boolean) {
        // Unlike the other tabs this also requires the fragment to be visible; its non-search
        // state passes a null message and a trailing true.
        if (getMyLibraryIssuesFragment().isAdded && getMyLibraryIssuesFragment().isVisible) {
            getMyLibraryIssuesFragment().apply {
                if (isSearchCriteria) {
                    showEmptyView(
                        getString(R.string.no_entitlements_found_title),
                        getString(R.string.no_entitlements_found_message),
                        R.drawable.ic_empty_entitlements
                    )
                } else {
                    showEmptyView(
                        getString(R.string.no_entitlements),
                        null,
                        R.drawable.ic_empty_entitlements,
                        true
                    )
                }
            }
        }
    }

    fun showFetchZenithIdError() {
        Toast.makeText(activity, getString(R.string.error_retrieving_google_account), Toast.LENGTH_SHORT).show()
    }

    override fun showFiltersDialog(sorting: SortOption) {
        activity?.also {
            // Opens at most one sort dialog, in the activity's fragment manager under its TAG so
            // getSortDialogFragment finds it, with this fragment as its listener.
            if (getSortDialogFragment() == null) {
                MyLibrarySortDialogFragment.newInstance(sorting).apply {
                    setMyLibrarySortListener(this@MyLibraryFragment)
                    show(it.supportFragmentManager, MyLibrarySortDialogFragment.TAG)
                }
            }
        }
    }

    override fun showForbiddenDownloadByUserPreferencesError(myLibraryIssueView: MyLibraryIssueView) {
        showForbiddenDownloadByUserPreferencesError(
            myLibraryIssueView.publicationId,
            myLibraryIssueView.issueId
        )
    }

    override fun showIssueDownloadComplete(publicationName: String, issueName: String) {
        // Publication and issue names are joined with a comma into one format argument, e.g. "P"
        // and "I" give "P, I".
        val message = String.format(
                getString(R.string.my_library_issue_download_success),
                "$publicationName, $issueName"
        )
        showSnackbar(message)
    }

    /**
     * Shows the issues in the Magazines tab.
     *
     * @param issues contains a list of issues
     * @param isSearchCriteria true if the search action is active, false otherwise
     */
    override fun showIssues(issues: List<MyLibraryRecyclerItem>, isSearchCriteria: Boolean) {
        // Dialogs are restored only here, after the issues tab has its data.
        getMyLibraryIssuesFragment().show(issues, isSearchCriteria)
        shouldShowSelectionMode()
        restoreDialogsState()
    }

    /**
     * Method to show multiple successful deletion message
     */
    override fun showMultipleDeletionSucceed(issuesRemoved: Int) {
        val message = getString(R.string.my_library_issue_multiple_deletion_success, issuesRemoved)
        showSnackbar(message)
    }

    override fun showMyLibrarySnackBar(message: String, button: String?, listener: View.OnClickListener?) {
        showSnackbar(message, button, listener)
    }

    /**
     * Show the select all view and sets the listener to handle the selections actions
     */
    fun showSelectAllView() {
        view?.library_select_all?.setOnLibrarySelectAllListener(this)
        view?.library_select_all?.show()
    }

    /**
     * Method to show single deletion success
     */
    override fun showSingleDeletionSucceed(publicationName: String, issueTitle: String) {
        val msg = getString(R.string.my_library_issue_single_deletion_success)
        // The format takes the publication first, then the issue title.
        val message = String.format(msg, publicationName, issueTitle)
        showSnackbar(message, null, null, 2)
    }

    override fun showUserOfflineForReadingACheckoutError() {
        // Skipped when detached; the dialog has only an OK button.
        activity?.also {
            AlertDialog.Builder(it)
                .setMessage(R.string.error_checkouts_no_internet)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    /**
     * Enables or disables the swipe down to refresh indicator
     */
    override fun toggleSwipeToRefresh(enable: Boolean) {
        // Only the three issue tabs have swipe to refresh toggled.
        getMyLibraryIssuesFragment().initSwipeToRefresh(enable)
        getMyLibraryDownloadedIssuesFragment().initSwipeToRefresh(enable)
        getMyLibraryArchivedIssuesFragment().initSwipeToRefresh(enable)
    }

    /**
     * Enables and disables the view pager swiping
     */
    fun toggleViewPagerSwipe(enable: Boolean) {
        // Turning swipe off also hides the tab strip, so tabs cannot be switched by tapping
        // either.
        view?.library_view_pager?.setSwipeable(enable)
        library_tab_layout.apply {
            if (enable) {
                setVisible()
            } else {
                setInvisible()
            }
        }
    }

    /**
     * Refreshes the item at [position] in the Archived tab
     */
    override fun updateArchivedItem(position: Int) = getMyLibraryArchivedIssuesFragment().notifyChanges(position)

    /**
     * Refreshes the item at [position] in the Downloaded tab
     */
    override fun updateDownloadedItem(position: Int) = getMyLibraryDownloadedIssuesFragment().notifyChanges(position)

    /**
     * Refreshes the item at [position] in the Magazines tab
     */
    override fun updateIssueItem(position: Int) = getMyLibraryIssuesFragment().notifyChanges(position)

    /**
     * Updates multiselect buttons specifying what options are available and which not
     */
    override fun updateMultiselectButtons(libraryActionMode: ParcelableChoice, enableDelete: Boolean?, enableArchive: Boolean?, enableUnarchive: Boolean?, enableDownload: Boolean?) {
        (when (libraryActionMode) {
            // Same mode-to-tab mapping as getSelectedIdList plus bookmarks; a null flag leaves
            // that button unchanged, e.g. passing only enableDelete = false disables delete and
            // keeps the rest. As an expression with no else, the when names every
            // ParcelableChoice.
            ParcelableChoice.ArchivedChoice -> getMyLibraryIssuesFragment()
            ParcelableChoice.BothChoice -> getMyLibraryDownloadedIssuesFragment()
            ParcelableChoice.NoneChoice -> getMyLibraryArchivedIssuesFragment()
            ParcelableChoice.UnarchivedChoice -> getMyLibraryBookmarksFragment()
        }).apply {
            enableDownload?.also { downloadMenuItemEnabled = it }
            enableDelete?.also { deleteMenuItemEnabled = it }
            enableArchive?.also { archiveMenuItemEnabled = it }
            enableUnarchive?.also { unarchiveMenuItemEnabled = it }
        }
    }

    override fun openReader(entitlementVersionId: Int, issueId: Int, articleId: Int?, categoryId: Int?) {
        // An article ID wins over a category ID; with neither, openIssueItemFromDeeplink is used.
        // articleId 5 with categoryId 2 opens the PDF page for article 5.
        if (articleId != null) {
            presenter.openPdfIssuePage(entitlementVersionId, issueId, articleId)
        } else if (categoryId != null) {
            presenter.openIssueArticleById(entitlementVersionId, issueId, categoryId)
        } else {
            presenter.openIssueItemFromDeeplink(entitlementVersionId, issueId)
        }
    }

    override fun showForbiddenDownloadByUserPreferencesError(publicationId: Int, issueId: Int, articleId: Int?, categoryId: Int?) {
        // Opens only when attached and no dialog is held, as a child fragment under the dialog's
        // TAG.
        if (isAdded && forbiddenDownloadDialog == null) {
            forbiddenDownloadDialog = ForbiddenDownloadDialogFragment.newInstance(publicationId, issueId, articleId, categoryId)
            forbiddenDownloadDialog?.show(childFragmentManager, ForbiddenDownloadDialogFragment.TAG)
        }
    }

    override fun finishEditActionMode() {
    }

    fun getActionModeSelectedItemsTitle(position: Int): String {
        return ""
    }

    // Cancel Dialog listeners
    private object CancelClickListener : DialogInterface.OnClickListener {
        /**
         * Both cancel listeners are stateless singletons; cancelling a dialog also fires its own
         * cancel listener, which resets its restore flag.
         */
        override fun onClick(dialog: DialogInterface, button: Int) = dialog.cancel()
    }

    private object CancelOptionListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, option: Int) = dialog.cancel()
    }

    // Search view clear listener
    private inner class SearchClearListener(
        val searchView: SearchView,
        val menu: Menu,
        val searchMenuItem: MenuItem,
        val filterMenuItem: MenuItem,
        val editMenuItem: MenuItem
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Clears the presenter's query first, then collapses the view and the item; collapsing
            // the item reaches onMenuItemActionCollapse, which turns search off.
            executeSearch("")
            searchView.onActionViewCollapsed()
            searchMenuItem.collapseActionView()
        }
    }

    // Builds the delete bookmarks dialog
    private class DeleteBookmarksDialog(val fragment: MyLibraryFragment) :
        () -> AlertDialog? {

        override fun invoke(): AlertDialog? {
            // Acts as the lazy initializer and returns null without an activity; both callers
            // replace the title and message set here.
            return fragment.activity?.run {
                AlertDialog.Builder(this).apply {
                    setTitle(fragment.getString(R.string.delete_issues))
                    setMessage(fragment.getString(R.string.delete_issues_bookmark))
                    setOnDismissListener(DeleteBookmarksDismissListener())
                    setOnCancelListener(DeleteBookmarksCancelListener())
                }.create()
            }
        }

        /**
         * Dismiss and cancel both clear the restore flag, so a dialog the user closed is not
         * reopened after recreation.
         */
        private inner class DeleteBookmarksDismissListener : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                fragment.restoreDeleteBookmarksDialog = false
            }
        }

        private inner class DeleteBookmarksCancelListener : DialogInterface.OnCancelListener {
            override fun onCancel(dialog: DialogInterface) {
                fragment.restoreDeleteBookmarksDialog = false
            }
        }
    }

    // Builds the bulk delete dialog
    private class BulkDeleteDialog(val fragment: MyLibraryFragment) :
        () -> AlertDialog? {

        /**
         * setCancelable(false) keeps back press and outside taps from closing it;
         * showBulkDeleteDialog replaces the negative button set here.
         */
        override fun invoke(): AlertDialog? = fragment.activity?.run {
            AlertDialog.Builder(this).apply {
                setTitle(R.string.delete_issues)
                setNegativeButton(R.string.cancel, null)
                setCancelable(false)
                setOnDismissListener(BulkDeleteDismissListener())
                setOnCancelListener(BulkDeleteCancelListener())
            }.create()
        }

        private inner class BulkDeleteDismissListener : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                // Clears restoreBulkDeleteDialog, the flag read from saved state, not
                // restoreBulkDeleteDialogState set in onPause.
                fragment.restoreBulkDeleteDialog = false
            }
        }

        private inner class BulkDeleteCancelListener : DialogInterface.OnCancelListener {
            override fun onCancel(dialog: DialogInterface) {
                fragment.restoreBulkDeleteDialog = false
            }
        }
    }

    // Builds the issue deletion dialog
    private class DeleteIssueDialog(private val fragment: MyLibraryFragment) :
        () -> AlertDialog? {

        /**
         * showDeleteDialogFor sets title, message and cancel again and adds the confirm button.
         */
        override fun invoke(): AlertDialog? = fragment.activity?.run {
            AlertDialog.Builder(this).apply {
                setTitle(R.string.my_library_issue_deletion_title)
                setMessage(R.string.my_library_entitlement_deletion_confirmation)
                setNegativeButton(R.string.cancel, null)
                setOnDismissListener(DeleteIssueDismissListener())
                setOnCancelListener(DeleteIssueCancelListener())
            }.create()
        }

        private inner class DeleteIssueDismissListener : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                fragment.restoreDeleteDialogState = false
            }
        }

        private inner class DeleteIssueCancelListener : DialogInterface.OnCancelListener {
            override fun onCancel(dialog: DialogInterface) {
                fragment.restoreDeleteDialogState = false
            }
        }
    }

    // Builds the remove checkout dialog
    private class RemoveCheckoutDialog(private val fragment: MyLibraryFragment) :
        () -> AlertDialog? {

        /**
         * Holds title, message and cancel; showRemoveCheckoutDialogFor adds the confirm button for
         * each issue.
         */
        override fun invoke(): AlertDialog? = fragment.activity?.run {
            AlertDialog.Builder(this).apply {
                setTitle(R.string.my_library_remove_checkout_title)
                setMessage(R.string.my_library_remove_checkout_confirmation)
                setNegativeButton(R.string.cancel, null)
                setOnDismissListener(RemoveCheckoutDismissListener())
                setOnCancelListener(RemoveCheckoutCancelListener())
            }.create()
        }

        /**
         * Clearing on dismiss and on cancel keeps a closed dialog from reopening after recreation.
         */
        private inner class RemoveCheckoutDismissListener : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                fragment.restoreRemoveCheckoutDialogState = false
            }
        }

        private inner class RemoveCheckoutCancelListener : DialogInterface.OnCancelListener {
            override fun onCancel(dialog: DialogInterface) {
                fragment.restoreRemoveCheckoutDialogState = false
            }
        }
    }
}
