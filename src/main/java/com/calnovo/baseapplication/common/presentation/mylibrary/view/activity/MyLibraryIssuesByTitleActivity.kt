/*
 * Shows the issues of one publication title that arrive as an intent extra, and routes every user
 * action on them to the injected presenter. It feeds the presenter's results back into an
 * IssuesByTitleFragment, snackbars and dialogs. onCreate injects dependencies, builds the held
 * item list, refreshes it through the presenter and installs the fragment. onResumeFragments then
 * wires the fragment's listeners and hands it that list. Between onCreate and onDestroy the screen
 * is registered on the default EventBus; download events are acted on only for issues in the held
 * list. Changes to the library mark the activity result as RESULT_OK.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.activity

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.analytics.AnalyticsTracker
import com.audiencemedia.app501.R.id as ViewIds
import app.bottomsheet.BottomSheetController
import app.injection.component.MyLibraryIssuesByTitleSubcomponent
import app.di.factory.AppContextModule as ActivityModule
import app.di.factory.MyLibraryModule2 as MyLibraryIssuesByTitleModule
import app.library.model.MyLibraryIssueView
import app.library.model.MyLibraryRecyclerItem
import app.library.model.ParcelableChoice2 as ParcelableChoice
import app.ui.common.dismissProgress
import app.ui.common.makeSnackBar
import app.ui.common.setGone
import app.ui.common.setVisible
import app.ui.common.showProgress
import com.audiencemedia.app501.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.calnovo.baseapplication.common.presentation.common.view.MultiselectCallback
import app.base.activity.BaseActivity2 as BaseActivity
import com.calnovo.baseapplication.common.presentation.common.view.custom.BottomSheetManager
import com.calnovo.baseapplication.common.presentation.common.view.custom.CalnovoBottomSheetElement
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryActionsListener
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryTitleView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.BulkActionModeCallback
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.LibrarySelectAllView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.IssuesByTitleFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.LibraryNavigator
import com.calnovo.common.presentation.view.ViewMarker
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.calnovo.sdk.presentation.download.event.DownloadIssueCompletedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStartedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStoppedEvent
import com.calnovo.sdk.presentation.download.event.DownloadProgressEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.library.model.createMyLibraryItemRecyclerItemWith
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.newInstanceOfMyLibraryIssuesFragment

/**
 * Acts as the view for the presenter and as the listener for the fragment, the bottom sheet, the
 * select-all bar and bulk actions, so most methods are one-step relays between them.
 */
class MyLibraryIssuesByTitleActivity :
    BaseActivity(),
    LibraryView,
    ViewMarker,
    DialogInterface.OnCancelListener,
    MultiselectCallback,
    MyLibraryTitleView,
    BottomSheetController,
    LibrarySelectAllView.SelectAllListener,
    CalnovoBottomSheetElement.ElementClickListener,
    CalnovoBottomSheetElement.ElementCheckListener,
    BulkActionModeCallback.BulkActionListener {

    /**
     * Injected by setupComponent; it must not be used before that call in onCreate.
     */
    @Inject
    lateinit var presenter: LibraryActionsListener

    /**
     * Created in onCreate with the publicationId of the first held item and the "ActionMode"
     * extra; almost every view callback forwards to it.
     */
    private lateinit var issuesByTitleFragment: IssuesByTitleFragment
    /**
     * Stays null until initializeBottomSheet runs, so the safe calls make bottom-sheet requests
     * no-ops before then.
     */
    private var bottomSheetManager: BottomSheetManager? = null

    /**
     * Replaced by a new dialog fragment on each forbidden-download error.
     */
    private var forbiddenDownloadErrorDialog: ForbiddenDownloadDialogFragment? = null

    /**
     * Built from the "GROUPED_ISSUES_EXTRA" list; it is what download events are matched against
     * and what the presenter refreshes.
     */
    private lateinit var myLibraryItemsDataSet: MutableList<MyLibraryRecyclerItem>
    /**
     * Publication name of the first grouped issue, used as the toolbar title.
     */
    private lateinit var groupedTitle: String

    private lateinit var toolbar: CalnovoToolbar

    /**
     * Example: 3 selected gives the my_lib_n_selected text formatted with 3, while 0 or a negative
     * count gives the plain hint.
     */
    fun getActionModeSelectedItemsTitle(selectedItems: Int): String {
            return if (selectedItems > 0) {
                String.format(getString(R.string.my_lib_n_selected), selectedItems)
            } else {
                getString(R.string.bulk_select_hint_issues)
            }
        }

    fun onRefreshResetSearch() {}

    /**
     * Expects a non-empty list, because only element 0 is read.
     */
    private fun getIssueTitle(dataset: List<MyLibraryIssueView>) = dataset[0].publicationName

    override fun onCancelDownloadingIssue(myLibraryIssueView: MyLibraryIssueView) {
        presenter.onLoadingIssueCancelled(myLibraryIssueView)
    }

    override fun showDownloadUnexpectedError(
        exception: Throwable,
        myLibraryIssueView: MyLibraryIssueView
    ) {
        val message = getString(R.string.unexpected_error)
        // The line limit comes from a resource, unlike the fixed limit of 2 used by the other
        // snackbars here.
        val snackBar = makeSnackBar(
            message, Snackbar.LENGTH_LONG,
            resources.getInteger(R.integer.snackbar_max_lines)
        )
        snackBar?.let {
            // Retry sends the same issue view back to presenter.downloadIssue.
            it.setAction(getString(R.string.retry)) { presenter.downloadIssue(myLibraryIssueView) }
            it.show()
        }
    }

    /**
     * Null when no item has this issueId, for example for an issue from another title.
     */
    private fun getItemById(issueId: Int): MyLibraryRecyclerItem? =
        myLibraryItemsDataSet.firstOrNull { it.issueId == issueId }

    private fun setupComponent() {
        // Builds the per-screen subcomponent from the application component plus activity-bound
        // modules, and fills the @Inject fields of this activity.
        MyLibraryIssuesByTitleSubcomponent
            .builder()
            .applicationComponent(this.applicationComponent)
            .activityModule(ActivityModule(this))
            .myLibraryIssuesByTitleModule(MyLibraryIssuesByTitleModule(this))
            .build().inject(this)
    }

    private fun setToolbar(title: String) {
        // Needs setContentView to have run first, or the toolbar cannot be found.
        toolbar = findViewById(R.id.toolbar)
        toolbar.run {
            attachToActivity(this@MyLibraryIssuesByTitleActivity)
            setHomeButtonEnabled(true)
            setTitleVisible(true)
            setTitle(title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers before anything else, so the @Subscribe handlers below can run from here until
        // onDestroy unregisters.
        EventBus.getDefault().register(this)

        // Injection has to come before presenter.refreshIssues below.
        setupComponent()

        // The layout must be set before the toolbar, the bottom sheet and the fragment container
        // are looked up.
        setContentView(R.layout.activity_my_library_by_title)
        val issuesDataSet = intent.getParcelableArrayListExtra<MyLibraryIssueView>(
            "GROUPED_ISSUES_EXTRA"
        )
        // The same extra is read twice, once for the title and once for the items; both reads need
        // a non-empty list.
        groupedTitle = getIssueTitle(issuesDataSet)
        setToolbar(groupedTitle)
        val titleFilterIssuesDataSet =
            intent?.getParcelableArrayListExtra<MyLibraryIssueView>("GROUPED_ISSUES_EXTRA")
        if (titleFilterIssuesDataSet != null) {
            myLibraryItemsDataSet =
                titleFilterIssuesDataSet.map { createMyLibraryItemRecyclerItemWith(it) }
                    .toMutableList()

            // The presenter gets the same mutable list instance that the fragment later shows.
            presenter.refreshIssues(myLibraryItemsDataSet)
        }

        val libraryActionMode: ParcelableChoice = intent.getParcelableExtra("ActionMode")
        // The fragment is created with the action mode from the "ActionMode" extra and the first
        // item's publicationId, so the held list must hold at least one item here.
        issuesByTitleFragment = newInstanceOfMyLibraryIssuesFragment(libraryActionMode, myLibraryItemsDataSet.get(0).publicationId)
        // Starts the fragment empty; the real items are passed in onResumeFragments through show.
        issuesByTitleFragment.setDataset(listOf())

        initializeBottomSheet()
        // Replacing the container's fragment makes this screen show only issuesByTitleFragment.
        val fragmentTransition = supportFragmentManager.beginTransaction()
        fragmentTransition.replace(
            R.id.fragment_container,
            issuesByTitleFragment
        ).commit()
    }

    override fun onStart() {
        super.onStart()
        // Reloads the fragment's list on every return to the foreground; onResumeFragments
        // refreshes it again.
        issuesByTitleFragment.refreshList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueStartedEvent(downloadIssueStartedEvent: DownloadIssueStartedEvent) {
        // Events about issues outside this title are dropped; matches go through onDownloadStart,
        // which also marks the result OK.
        if (getItemById(downloadIssueStartedEvent.issueId) != null) {
            onDownloadStart(downloadIssueStartedEvent.issueId)
        }
    }

    override fun onResumeFragments() {
        // Listeners and data are set again on every resume, so the fragment always points at this
        // activity and the current held list. Swipe-to-refresh is turned off, and any empty view
        // is hidden afterwards.
        issuesByTitleFragment.refreshList()
        issuesByTitleFragment.setMultiselectListener(this)
        issuesByTitleFragment.setMyLibraryIssuesListener(this)
        issuesByTitleFragment.setMyLibraryBulkActionsListener(this)
        issuesByTitleFragment.initSwipeToRefresh(false)
        issuesByTitleFragment.show(myLibraryItemsDataSet, false)
        hideEmptyView()
        super.onResumeFragments()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadProgressEvent(downloadProgressEvent: DownloadProgressEvent) {
        if (getItemById(downloadProgressEvent.issueId) != null) {
            // Forwards the raw percent for matching issues only.
            issuesByTitleFragment.onPercentUpdated(downloadProgressEvent.issueId, downloadProgressEvent.issuePercent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueCompletedEvent(downloadIssueCompletedEvent: DownloadIssueCompletedEvent) {
        // The result is marked OK before the membership check, so a completed download of any
        // issue counts as a change.
        setActivityResult()
        // An event about an issue that is not in myLibraryItemsDataSet, for example one from
        // another title, is ignored.
        val issueView = (getItemById(downloadIssueCompletedEvent.issueId) ?: return).issueView
        issueView?.let {
            // Asks the presenter to refresh the stored size of the downloaded issue.
            presenter.updateSize(it.issueId, it.publicationId)
        }

        issuesByTitleFragment.onIssueJustDownloaded(downloadIssueCompletedEvent.issueId)
        // Null name parts become empty strings. Example: publicationName "Weekly" with a null name
        // gives "Weekly " in the message.
        val message = getString(
            R.string.my_library_issue_download_success,
            (issueView?.publicationName ?: "") + " " + (issueView?.name ?: "")
        )
        makeSnackBar(message, Snackbar.LENGTH_LONG, 2)?.show()
        // After 3000 ms on the main thread the fragment is told the download is complete, which
        // lets the "just downloaded" state stay visible until then.
        CoroutineScope(Dispatchers.Main).launch {
            delay(3000)
            issuesByTitleFragment.onIssueDownloadCompleted(downloadIssueCompletedEvent.issueId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueStoppedEvent(downloadIssueStoppedEvent: DownloadIssueStoppedEvent) {
        // As with completion, the result is marked OK for any stopped download, but only matching
        // issues update the list.
        setActivityResult()
        if (getItemById(downloadIssueStoppedEvent.issueId) != null) {
            issuesByTitleFragment.onDownloadPaused(downloadIssueStoppedEvent.issueId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueError() {
    }

    override fun onDownloadStart(issueId: Int) {
        // Each download start or request marks the result OK before the fragment updates that row.
        setActivityResult()
        issuesByTitleFragment.onDownloadStart(issueId)
    }

    override fun onDownloadRequested(issueId: Int) {
        setActivityResult()
        issuesByTitleFragment.onDownloadRequested(issueId)
    }

    override fun onDestroy() {
        // Unregistering here pairs with the register call in onCreate, so no bus events reach the
        // screen after destruction.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun showEmptyView() {
        // Acts only while the fragment is attached and visible. The mode picks the empty state:
        // ArchivedChoice shows the entitlements state with a button, BothChoice the downloads
        // state and NoneChoice the archived state. Any other mode shows nothing.
        if (issuesByTitleFragment.isAdded && issuesByTitleFragment.isVisible) {
            when (libraryActionMode) {
                ParcelableChoice.ArchivedChoice -> {
                    issuesByTitleFragment.showEmptyView(
                        title = getString(R.string.no_entitlements),
                        imageResource = R.drawable.ic_empty_entitlements,
                        shouldShowButton = true
                    )
                }
                ParcelableChoice.BothChoice -> {
                    issuesByTitleFragment.showEmptyView(
                        title = getString(R.string.no_issues_downloaded_title),
                        message = getString(R.string.no_issues_downloaded),
                        imageResource = R.drawable.ic_empty_downloads
                    )
                }
                ParcelableChoice.NoneChoice -> {
                    issuesByTitleFragment.showEmptyView(
                        title = getString(R.string.no_issues_archived_title),
                        message = getString(R.string.no_issues_archived),
                        imageResource = R.drawable.ic_empty_archived
                    )
                }
                else -> Unit
            }
        }
    }

    override fun finishEditActionMode() {
    }

    /**
     * Loading dialog has been canceled
     * */
    override fun onCancel(dialog: DialogInterface?) {
        // Cancelling the loading dialog is reported to the presenter.
        presenter.onLoadingCancelled()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun showLoading(show: Boolean) {
        showProgress(show)
    }

    override fun onArchiveDone(
        myLibraryIssueViews: List<MyLibraryIssueView>,
        archived: Boolean
    ) {
        setActivityResult()
        // One issue gets a snackbar naming it, more than one gets a count snackbar, and an empty
        // list shows none.
        if (myLibraryIssueViews.size == 1) {
            showSingleArchiveSuccess(myLibraryIssueViews.last(), archived)
        } else if (myLibraryIssueViews.size > 1) {
            showBulkArchiveSuccess(archived, myLibraryIssueViews.size)
        }
        // When the held list is empty, the screen closes through back navigation.
        if (myLibraryItemsDataSet.size == 0) {
            onBackPressed()
        }
    }

    override fun showArchiveUnexpectedErrorMessage() {
        onUnexpectedError()
    }

    override fun showDeleteIssueWithBookmarksDialog(myLibraryIssue: MyLibraryIssueView) {
        // The dialog is shared with the bulk-with-bookmarks flow, so its title, message and all
        // three buttons are set again on every call.
        bookmarkDeletionDialog.setTitle(getString(R.string.my_library_issue_deletion_title))
        bookmarkDeletionDialog.setMessage(getString(
                R.string.delete_issue_bookmark,
                myLibraryIssue.publicationName + " - " + myLibraryIssue.name
        ))
        // Yes calls deleteIssue with false and No calls it with true; both delete the issue.
        bookmarkDeletionDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes)) { _, _ ->
            presenter.deleteIssue(myLibraryIssue, false)
        }
        bookmarkDeletionDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no)) { _, _ ->
            presenter.deleteIssue(myLibraryIssue, true)
        }
        bookmarkDeletionDialog.setButton(
            DialogInterface.BUTTON_NEUTRAL,
            getString(R.string.cancel), DismissClickListener
        )
        bookmarkDeletionDialog.show()
    }

    override fun onDeletionDone(
        deletedIssueViewId: Int,
        publicationName: String?,
        issueName: String?
    ) {
        setActivityResult()
        issuesByTitleFragment.onDeletionDone(
            deletedIssueViewId,
            publicationName,
            issueName
        )
    }

    override fun showMultipleDeletionSucceed(numberOfDeletedIssues: Int) {
        val message =
            getString(R.string.my_library_issue_multiple_deletion_success, numberOfDeletedIssues)
        val snackBar = makeSnackBar(message, Snackbar.LENGTH_LONG, 2)
        snackBar?.show()
    }

    override fun showSingleDeletionSucceed(publicationName: String, issueTitle: String) {
        val messageTemplate = getString(R.string.my_library_issue_single_deletion_success)
        // The template takes the publication name first and the issue title second.
        val message = String.format(messageTemplate, publicationName, issueTitle)
        val snackBar = makeSnackBar(message, Snackbar.LENGTH_LONG, 2)
        snackBar?.show()
    }

    override fun onUncheckoutDone(
        uncheckedOutIssueViewId: Int,
        publicationName: String?,
        issueTitle: String?
    ) {
        setActivityResult()
        issuesByTitleFragment.onUncheckoutDone(
            uncheckedOutIssueViewId,
            publicationName,
            issueTitle
        )
        // The names are passed to getSnackBar, which formats them only when at least one is
        // non-null.
        getSnackBar(
            R.string.issue_removed_with_name_success,
            publicationName,
            issueTitle
        )?.show()
        // When the held list holds a single item at this point, the screen closes through back
        // navigation.
        if (myLibraryItemsDataSet.size == 1) {
            onBackPressed()
        }
    }

    override fun showUserOfflineForReadingACheckoutError() {
        // A new dialog is built on each call; OK only closes it.
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.error_checkouts_no_internet)
        builder.setPositiveButton(android.R.string.ok, null)
        builder.show()
    }

    override fun onUnexpectedError() {
        getSnackBar(R.string.unexpected_error)?.show()
    }

    fun onNetworkError() {
        getSnackBar(R.string.network_error)?.show()
    }

    override fun goBackToShop() {
        presenter.goBackToShop()
    }

    override fun hideEmptyView() {
        issuesByTitleFragment.hideEmptyView()
    }

    override fun showUncheckoutUnexpectedErrorMessage() {
        onUnexpectedError()
    }

    /**
     * Looks the layout up again on every access.
     */
    val coordinatorLayout: CoordinatorLayout
        get() = findViewById(ViewIds.activity_my_library_title_entitlements_cl)

    /**
     * Read from the fragment, which received it from the "ActionMode" extra.
     */
    override val libraryActionMode: ParcelableChoice
        get() = issuesByTitleFragment.libraryActionMode

    override fun onClickIssue(myLibraryIssueView: MyLibraryIssueView) {
        presenter.onClickIssue(myLibraryIssueView)
    }

    override fun showDownloadNetworkError(exception: Throwable, myLibraryIssueView: MyLibraryIssueView) {
        val message = getString(R.string.network_error)
        val snackBar = makeSnackBar(message, Snackbar.LENGTH_LONG,
                resources.getInteger(R.integer.snackbar_max_lines))
        // As with the unexpected-error snackbar, Retry re-requests the same issue.
        snackBar?.setAction(getString(R.string.retry)) { presenter.downloadIssue(myLibraryIssueView) }
        snackBar?.show()
    }

    override fun onClickTitle(
        titledIssues: List<MyLibraryIssueView>,
        libraryActionMode: ParcelableChoice,
        vararg imageViews: Any
    ) {

    }

    override fun updateMultiselectButtons(
        multiDeleteEnabled: Boolean?,
        multiArchiveEnabled: Boolean?,
        multiUnarchiveEnabled: Boolean?,
        multiDownloadEnabled: Boolean?
    ) {
        // A null argument leaves that menu flag as it is; only non-null values are written.
        multiDownloadEnabled?.let { issuesByTitleFragment.downloadMenuItemEnabled = it }
        multiDeleteEnabled?.let { issuesByTitleFragment.deleteMenuItemEnabled = it }
        multiArchiveEnabled?.let { issuesByTitleFragment.archiveMenuItemEnabled = it }
        multiUnarchiveEnabled?.let { issuesByTitleFragment.unarchiveMenuItemEnabled = it }
    }

    override fun setupBottomSheetElements(myLibraryIssueView: MyLibraryIssueView) {
        // The cover view is shown before the sheet. This activity is passed as both the click and
        // the check listener, so taps land in onBottomSheetElementClick and toggles in
        // onElementEnabled.
        findViewById<LinearLayout>(ViewIds.ll_cover_for_bottom_sheet)?.setVisible()
        bottomSheetManager?.setupBottomSheet(this, this, myLibraryIssueView)
        bottomSheetManager?.showBottomSheet()
    }

    override fun hideBottomSheet() {
        // Both the cover and the sheet are hidden; initializeBottomSheet wires cover taps to this
        // method.
        findViewById<LinearLayout>(ViewIds.ll_cover_for_bottom_sheet)?.setGone()
        bottomSheetManager?.hideBottomSheet()
    }

    /**
     * Built once on first use and then reused; showRemoveCheckoutDialogFor swaps in a new confirm
     * action each time.
     */
    private val removeCheckoutDialog by lazy {
        AlertDialog.Builder(this).run {
            setTitle(R.string.my_library_remove_checkout_title)
            setMessage(R.string.my_library_remove_checkout_confirmation)
            setNegativeButton(R.string.cancel, null)
            create()
        }
    }

    private val deletionDialog by lazy {
        AlertDialog.Builder(this).run {
            setTitle(R.string.my_library_issue_deletion_title)
            setMessage(R.string.my_library_entitlement_deletion_confirmation)
            setNegativeButton(R.string.cancel, null)
            create()
        }
    }

    /**
     * Has no fixed content; both bookmark-deletion flows fill its title, message and buttons
     * before showing it.
     */
    private val bookmarkDeletionDialog by lazy { AlertDialog.Builder(this).create() }

    /**
     * Not cancelable, so it closes only through its buttons, which also end edit mode.
     */
    private val bulkDeletionDialog by lazy {
        AlertDialog.Builder(this).run {
            setTitle(R.string.delete_issues)
            setNegativeButton(R.string.cancel, null)
            setCancelable(false)
            create()
        }
    }

    /**
     * The builder itself is kept. showCheckoutExpiredMessage sets the renew action and creates a
     * new dialog on each call.
     */
    private val renewExpiredCheckoutDialogBuilder: AlertDialog.Builder by lazy {
        AlertDialog.Builder(this).apply {
            setMessage(R.string.expired_checkout_message)
            setNegativeButton(R.string.cancel, null)
        }
    }


    // BOTTOM SHEET RELATED CALLBACKS
    private fun initializeBottomSheet() {
        // Must run after setContentView, since the sheet and the cover are found in that layout.
        bottomSheetManager = BottomSheetManager(this, findViewById(ViewIds.zbs_bottom_sheet))
        bottomSheetManager?.initializeBottomSheet()
        findViewById<LinearLayout>(ViewIds.ll_cover_for_bottom_sheet)?.let { cv ->
            cv.setOnClickListener { hideBottomSheet() }
        }
    }

    override fun onMultiselectStarted() {
        showSelectAllView()
    }

    override fun onMultiselectFinished() {
        hideSelectAllView()
    }

    /**
     * The fragment has already left edit mode when it reports this; the screen drops its
     * select-all bar with it.
     */
    override fun onDestroyActionMode() {
        hideSelectAllView()
    }

    /**
     * The select-all view is looked up twice. The tab layout is hidden through the show callback,
     * not right away.
     */
    fun showSelectAllView() {
        findViewById<LibrarySelectAllView>(ViewIds.library_select_all)?.setOnLibrarySelectAllListener(this)
        findViewById<LibrarySelectAllView>(ViewIds.library_select_all)?.show {
            findViewById<TabLayout>(ViewIds.library_tab_layout)?.setGone()
        }
    }

    fun hideSelectAllView() {
        // Goes through onSelectAllChanged(false), so hiding the bar also clears selection in the
        // fragment, sends an analytics event and reports the new selection to the presenter.
        onSelectAllChanged(false)
        findViewById<LibrarySelectAllView>(ViewIds.library_select_all)?.hide()
        findViewById<TabLayout>(ViewIds.library_tab_layout)?.setVisible()
    }

    override fun onSelectAllChanged(selectAllActive: Boolean) {
        // The fragment applies the change first, so the ids read below already reflect it.
        issuesByTitleFragment.onSelectAllOptionChanged(selectAllActive)
        AnalyticsTracker.trackAction(
            getString(R.string.an_action_library_select_all),
            mapOf(getString(R.string.an_param_source_screen) to getString(R.string.an_event_bookmarks))
        )

        // Sends a snapshot copy of the selected ids together with their count.
        issuesByTitleFragment.getSelectedIds().toList().let {
            presenter.onIssuesSelected(it, it.size)
        }
    }

    override fun showDeleteIssueDialog(myLibraryIssue: MyLibraryIssueView) {
        // Title and message are set on each call, and the positive button is rebound to the
        // current issue, because the lazy dialog is reused.
        deletionDialog.setTitle(getString(R.string.my_library_issue_deletion_title))
        deletionDialog.setMessage(getString(R.string.my_library_entitlement_deletion_confirmation))
        deletionDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm)) { _, _ ->
            presenter.deleteIssue(myLibraryIssue, true)
        }
        deletionDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), CancelClickListener)
        deletionDialog.show()
    }

    private fun showRemoveCheckoutDialogFor(myLibraryIssueView: MyLibraryIssueView) {
        // Rebinding the confirm button on each call makes it act on the issue that was last passed
        // in.
        removeCheckoutDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm)) { _, _ ->
            presenter.uncheckout(myLibraryIssueView)
        }
        removeCheckoutDialog.show()
    }

    override fun launchHideErrorDelay(publicationId: Int, issueId: Int) {
        launchHideErrorCoroutine(publicationId, issueId)
    }

    override fun onBottomSheetElementClick(itemClickedId: Int, issueViewClicked: MyLibraryIssueView?) {
        // With a null issue nothing happens and the sheet stays open. Archive is handled through
        // onElementEnabled instead, and every other id closes the sheet first.
        issueViewClicked?.let { issue ->
            when (itemClickedId) {
                R.id.bottom_sheet_item_archive -> {}
                R.id.bottom_sheet_item_download -> {
                    hideBottomSheet()
                    presenter.downloadIssueItem(issue)
                }
                R.id.bottom_sheet_item_delete -> {
                    hideBottomSheet()
                    presenter.checkForIssueBookmarksWhenDeleteClicked(issue)
                }
                R.id.bottom_sheet_item_remove -> {
                    hideBottomSheet()
                    showRemoveCheckoutDialogFor(issue)
                }
                else -> hideBottomSheet()
            }
        }
    }

    override fun onIssueSelected(
        position: Int,
        issueSelected: MyLibraryIssueView
    ) {
        // Rather than using the position or issue passed in, reads the fragment's full current
        // selection, so the presenter always gets the whole set.
        issuesByTitleFragment.getSelectedIds().toList().let {
            presenter.onIssuesSelected(it, it.size)
        }
    }

    override fun showMyLibrarySnackBar(message: String, actionText: String?, listener: View.OnClickListener?) {

    }

    override fun reloadIssues() {
       // Hands the same held list to the presenter again, as onCreate does.
       presenter.refreshIssues(myLibraryItemsDataSet)
    }

    override fun loadPublicationByTitleIssues(issueId: Int) {
    }

    override fun onBulkArchivedClicked(libraryActionMode: ParcelableChoice) {
        // Archive, unarchive and download act on a copy of the selected ids and then call
        // finishEditActionMode.
        presenter.bulkArchivingIssues(libraryActionMode, issuesByTitleFragment.getSelectedIds().toList(), true)
        finishEditActionMode()
    }

    override fun onBulkUnArchivedClicked(libraryActionMode: ParcelableChoice) {
        presenter.bulkArchivingIssues(libraryActionMode, issuesByTitleFragment.getSelectedIds().toList(), false)
        finishEditActionMode()
    }

    override fun onBulkDownloadClicked(libraryActionMode: ParcelableChoice) {
        presenter.bulkDownloadIssues(libraryActionMode, issuesByTitleFragment.getSelectedIds().toList())
        finishEditActionMode()
    }

    override fun onBulkDeleteClicked(libraryActionMode: ParcelableChoice) {
        // Unlike the other bulk actions, this does not call finishEditActionMode here; the
        // confirmation dialog buttons do.
        presenter.bulkDeletionIssues(libraryActionMode, issuesByTitleFragment.getSelectedIds().toList())
    }

    override fun showBulkDeleteDialog(itemsToDelete: List<MyLibraryIssueView>) {
        // The count is passed twice: once to pick the plural form and once as the format argument.
        // With 3 items, the form for 3 is chosen and formatted with 3.
        bulkDeletionDialog.setMessage(
                resources.getQuantityString(
                        R.plurals.my_library_entitlements_deletion_confirmation,
                        itemsToDelete.size,
                        itemsToDelete.size
                )
        )
        // Both buttons call finishEditActionMode; confirm also deletes every listed item with the
        // flag set to true.
        bulkDeletionDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm)) { _, _ ->
            presenter.deleteIssues(itemsToDelete, true)
            finishEditActionMode()
        }
        bulkDeletionDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel)) { dialog, _ ->
            dialog.cancel()
            finishEditActionMode()
        }
        bulkDeletionDialog.show()
    }

    override fun showBulkDeleteWithBookmarksDialog(itemsToDelete: List<MyLibraryIssueView>) {
        bookmarkDeletionDialog.setTitle(getString(R.string.delete_issues))
        bookmarkDeletionDialog.setMessage(getString(R.string.delete_issues_bookmark))
        // Keep-bookmarks sends false and delete-bookmarks sends true; all three buttons end edit
        // mode.
        bookmarkDeletionDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.keep_bookmarks)) { _, _ ->
            presenter.deleteIssues(itemsToDelete, false)
            finishEditActionMode()
        }
        bookmarkDeletionDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.delete_bookmarks)) { _, _ ->
            presenter.deleteIssues(itemsToDelete, true)
            finishEditActionMode()
        }
        bookmarkDeletionDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.cancel)) { dialog, _ ->
            dialog.cancel()
            finishEditActionMode()
        }
        bookmarkDeletionDialog.show()
    }

    override fun showBulkDownloadStart(count: Int) {
        val message = getString(R.string.bulk_items_downloading)
        // The bulk_items_downloading template is formatted with the count of issues whose download
        // starts.
        makeSnackBar(String.format(message, count), Snackbar.LENGTH_LONG, 2)?.show()
    }

    private fun showBulkArchiveSuccess(archive: Boolean, count: Int) {
        // The archive flag picks between the archived and unarchived count messages.
        val messageRes = if (archive) R.string.my_library_bulk_items_archived else R.string.my_library_bulk_items_unarchived
        makeSnackBar(getString(messageRes, count), Snackbar.LENGTH_LONG, 2)?.show()
    }

    override fun updateIssueItem(issueId: Int, changeType: LibraryNavigator.ChangeType?) {
        // A null change type falls back to ReloadChange.
        issuesByTitleFragment.notifyChanges(issueId, changeType ?: LibraryNavigator.ChangeType.ReloadChange)
    }

    override fun showCheckoutExpiredMessage(myLibraryIssue: MyLibraryIssueView) {
        // Setting the positive button again replaces the previous renew action, so the new dialog
        // acts on this issue.
        renewExpiredCheckoutDialogBuilder.setPositiveButton(R.string.renew) { _, _ ->
            presenter.renewSubscription(
                myLibraryIssue,
                getString(R.string.an_value_open_issue_profile_source_screen_renew_sub)
            )
        }
        renewExpiredCheckoutDialogBuilder.create().show()
    }

    override fun showForbiddenDownloadByUserPreferencesError(publicationId: Int, issueId: Int) {
        // The previous reference is overwritten, so only the newest dialog is held.
        forbiddenDownloadErrorDialog = ForbiddenDownloadDialogFragment.newInstance(publicationId, issueId)
        forbiddenDownloadErrorDialog?.show(supportFragmentManager, ForbiddenDownloadDialogFragment.TAG)
    }

    override fun updateIssueSize(issueId: Int, size: Long) {
        issuesByTitleFragment.updateIssueSize(issueId, size)
    }

    private fun showSingleArchiveSuccess(
        archivedIssueView: MyLibraryIssueView,
        archived: Boolean
    ) {
        // Both templates take the publication name first and the issue name second.
        val message = if (archived) {
            String.format(
                getString(R.string.my_library_issue_archive_success),
                archivedIssueView.publicationName,
                archivedIssueView.name
            )
        } else {
            String.format(
                getString(R.string.my_library_issue_unarchive_success),
                archivedIssueView.publicationName,
                archivedIssueView.name
            )
        }
        makeSnackBar(message, Snackbar.LENGTH_LONG, 2)?.show()
    }

    override fun onElementEnabled(actionId: Int, issueViewClicked: MyLibraryIssueView?, enabled: Boolean) {
        // Only the archive toggle is handled. The enabled flag is the new archived state, and the
        // sheet closes 200 ms later through a Handler on the current thread's looper.
        issueViewClicked?.let { issue ->
            if (R.id.bottom_sheet_item_archive == actionId) {
                onArchiveIssueViewClicked(issue, enabled)
                Handler().postDelayed({ hideBottomSheet() }, 200)
            }
        }
    }

    private fun onArchiveIssueViewClicked(myLibraryIssueView: MyLibraryIssueView, archived: Boolean) {
        // Sends a one-item list, reusing the presenter's list-based archive call.
        presenter.changeArchivedStateIssueItems(listOf(myLibraryIssueView), archived)
    }

    private fun getSnackBar(stringId: Int, vararg parameters: String?): Snackbar? {
        // Format arguments are used only when at least one parameter is non-null, and then all of
        // them are passed. With no parameters, or with only nulls, the bare string is returned.
        val message = if (parameters.filterNotNull().isNotEmpty()) getString(stringId, *parameters) else getString(stringId)
        return makeSnackBar(message, Snackbar.LENGTH_LONG, 2)
    }

    // Marks the issue as not downloaded again after a short delay
    private fun launchHideErrorCoroutine(publicationId: Int, issueId: Int) {
        // Runs on the main thread, so after 3000 ms the presenter is called from the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            kotlinx.coroutines.delay(3000)
            presenter.setNotDownloaded(publicationId, issueId)
        }
    }

    override fun checkLibraryEmptyViews() {}

    private fun setActivityResult() {
        // Calling this again just keeps RESULT_OK; nothing here ever sets another result.
        setResult(Activity.RESULT_OK)
    }

    fun hideBars() {
        // The safe cast turns a missing or non-AppBarLayout view into a no-op; showBars does the
        // same when expanding.
        val appBarLayout = findViewById<View>(ViewIds.toolbar_container) as? AppBarLayout
        appBarLayout?.setExpanded(false)
    }

    fun showBars() {
        val appBarLayout = findViewById<View>(ViewIds.toolbar_container) as? AppBarLayout
        appBarLayout?.setExpanded(true)
    }
}
