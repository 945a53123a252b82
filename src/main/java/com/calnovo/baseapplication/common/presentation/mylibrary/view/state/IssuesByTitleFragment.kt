/*
 * Shows the issues of one title in a grid and keeps that grid in step with download, archive and
 * deletion events. The publication id comes from the fragment arguments in onCreate and goes to
 * the presenter, which is injected just before that. The owning screen then pushes lists in
 * through show, setDataset or the updateList methods. Per-issue callbacks look an item up by id in
 * issueList, change its issueView in place and redraw that single position through the adapter.
 * Clicks and edit-mode actions go back out to the LibraryView and bulk-action listeners, and the
 * bottom sheet is driven through the host activity when it is a BottomSheetController.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.state

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.common.view.actionmode.BaseEditModeFragment
import com.calnovo.baseapplication.common.presentation.common.view.custom.NpaGridLayoutManager
import com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter.IssueListener
import com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter.MyLibraryIssuesAdapter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter.TitleListener
import com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter.ViewMarker
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.BulkActionModeCallback
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.CalnovoConversionButton
import com.calnovo.baseapplication.common.presentation.mylibrary.view.EmptyLibraryState
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryTitleView as LibraryView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.LibraryView as IssuesByTitlePresenter
import com.calnovo.common.presentation.view.SpacingItemDecoration
import app.analytics.AnalyticsTracker
import com.audiencemedia.app501.R.id as ViewIds
import app.bottomsheet.BottomSheetController
import app.library.model.DownloadStatus2 as DownloadStatus
import app.library.model.MyLibraryIssueView
import app.library.model.MyLibraryRecyclerItem
import app.library.model.ParcelableChoice2 as ParcelableChoice
import app.injection.component.MyLibraryIssuesFragmentSubcomponent as DaggerMyLibraryIssuesFragmentSubcomponent
import app.di.factory.MyLibraryIssuesModule
import app.ui.support.closeKeyBoard
import app.ui.common.initShimmer
import app.ui.common.setGone
import app.ui.common.setVisible
import app.ui.common.showLoading
import javax.inject.Inject

/**
 * Serves as the grid's click, title and marker listener and as the action-mode handler;
 * initializeAdapter registers this fragment with the adapter for those callbacks.
 */
internal class IssuesByTitleFragment : BaseEditModeFragment(),
    LibraryNavigator,
    IssueListener,
    TitleListener,
    ViewMarker, EmptyLibraryState {

    /**
     * Filled by inject in setupComponent; reading it, or presenter, before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var injectedPresenter: IssuesByTitlePresenter

    /**
     * Set only in onAttach when the host activity implements BottomSheetController; otherwise it
     * stays null and every bottom-sheet call does nothing.
     */
    private var bottomSheetListener: BottomSheetController? = null
    /**
     * Null until initRecyclerView or setDataset builds one; every use goes through ?., so calls
     * made before then are skipped.
     */
    private var myIssuesAdapter: MyLibraryIssuesAdapter? = null
    private var isEditModeEnabled = false
    /**
     * Receives issue clicks, reloads and snackbar requests; null until setMyLibraryIssuesListener
     * is called.
     */
    private var myLibraryIssuesListener: LibraryView? = null
    private var myLibraryActionModeListener: BulkActionModeCallback.BulkActionListener? = null
    /**
     * Mirror of the adapter's items, kept so getItemById and indexOf can turn an issue id into an
     * adapter position; list replacements write this list and the adapter items together.
     */
    private val issueList = mutableListOf<MyLibraryRecyclerItem>()

    override val presenter: IssuesByTitlePresenter
        get() = injectedPresenter

    //region LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the presenter call below, because presenter reads the
        // lateinit field.
        setupComponent()
        // The id is passed on only when the key exists, so a missing argument leaves the presenter
        // untouched instead of sending getInt's default of 0.
        arguments?.takeIf { it.containsKey("TITLE_PUBLICATION_ID") }?.let {
            presenter.setTitlePublicationId(it.getInt("TITLE_PUBLICATION_ID"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_my_library_issues, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Swipe-to-refresh and the grid both look up views by id, so they are set up here once the
        // view exists.
        initSwipeToRefresh(true)
        initRecyclerView()
        // Hands back the adapter state written in onSaveInstanceState; only runs when the fragment
        // is rebuilt from saved state.
        savedInstanceState?.let { myIssuesAdapter?.restoreSavedInstanceState(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BottomSheetController) {
            bottomSheetListener = context
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Adapter state is written before super so it travels in the same bundle that
        // onViewCreated later hands back to the adapter.
        myIssuesAdapter?.saveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        // Closes any open bottom sheet so it is not left showing after the fragment stops.
        hideBottomSheet()
        super.onStop()
    }
    //endregion

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).apply {
            // Reuses an adapter that setDataset built before the view existed; otherwise builds a
            // new one with this fragment as its listener.
            adapter = myIssuesAdapter ?: run {
                initializeAdapter(context)
                myIssuesAdapter
            }
            // Zero change duration makes the per-item redraws from the download callbacks swap
            // content at once instead of animating.
            itemAnimator?.changeDuration = 0
            // The column count comes from a resource, so it can differ between screen
            // configurations.
            layoutManager = NpaGridLayoutManager(
                context,
                resources.getInteger(R.integer.issues_columns)
            )
            setVisible()
            setHasFixedSize(true)
            addItemDecoration(
                SpacingItemDecoration(
                    context,
                    com.calnovo.sdk.R.dimen.grid_item_margin
                )
            )
            initShimmer()
        }
    }

    /**
     * Public so the owner can turn pull-to-refresh on or off; a pull runs the same refresh path as
     * the retry actions on the error views.
     */
    fun initSwipeToRefresh(isEnabled: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout).apply {
            setColorSchemeResources(R.color.colorAccent)
            setOnRefreshListener {
                prepareToRefresh()
            }
            this.isEnabled = isEnabled
        }
    }

    private fun prepareToRefresh() {
        refreshList()
    }

    /**
     * Creates a fresh adapter and registers this fragment for issue clicks, title-group clicks and
     * search callbacks.
     */
    private fun initializeAdapter(context: Context) {
        myIssuesAdapter = MyLibraryIssuesAdapter(context)

        myIssuesAdapter?.setOnMyLibraryIssueClickListener(this)
        myIssuesAdapter?.setOnMyLibraryIssueGroupClickListener(this)
        myIssuesAdapter?.setOnMyLibrarySearchListener(this)
    }

    //region LibraryNavigator
    fun clear() {
        // Empties both the mirror list and the adapter, then redraws through notifyChanges using
        // the default arguments declared by LibraryNavigator.
        issueList.clear()
        myIssuesAdapter?.items = emptyList()
        notifyChanges()
    }

    override fun enableEditMode() {
        // Selection is switched on in the adapter first, then the action mode is started for the
        // current libraryActionMode.
        setEditMode(true)
        showEditActionMode(libraryActionMode, true)
    }

    override fun getActionModeSelectedItemsTitle(selectedItems: Int): String {
        // For example, 3 selected gives the my_lib_n_selected text formatted with 3. A count of 0
        // or less shows the hint text instead.
        val text = if (selectedItems > 0) {
            String.format(getString(R.string.my_lib_n_selected), selectedItems)
        } else {
            getString(R.string.bulk_select_hint_issues)
        }

        return text
    }

    override val actionModeTracking: String get() {
        // Maps the current choice to the analytics label sent as the source screen; any choice not
        // listed falls back to the magazines label.
        return when (libraryActionMode) {
            ParcelableChoice.ArchivedChoice ->
                getString(R.string.an_event_magazines)
            ParcelableChoice.BothChoice ->
                getString(R.string.an_event_downloaded)
            ParcelableChoice.NoneChoice ->
                getString(R.string.an_event_archived)
            else ->
                getString(R.string.an_event_magazines)
        }
    }

    /**
     * With no adapter yet, null == 0 is false, so a fragment that has not built its grid never
     * counts as empty.
     */
    override fun isEmptyLibrary(): Boolean = myIssuesAdapter?.itemCount == 0

    override fun loadPublicationByTitleIssues(publicationId: Int) {
        myLibraryIssuesListener?.loadPublicationByTitleIssues(publicationId)
    }

    override fun onBulkArchivedClicked(libraryActionMode: ParcelableChoice) {
        // Each bulk action is forwarded to the listener and tracked with the same choice before
        // finishEditActionMode closes the action mode.
        myLibraryActionModeListener?.onBulkArchivedClicked(libraryActionMode)
        presenter.trackBulkArchive(libraryActionMode)
        finishEditActionMode()
    }

    override fun onBulkDeleteClicked(libraryActionMode: ParcelableChoice) {
        myLibraryActionModeListener?.onBulkDeleteClicked(libraryActionMode)
        presenter.trackBulkDelete(libraryActionMode)
        finishEditActionMode()
    }

    override fun onBulkDownloadClicked(libraryActionMode: ParcelableChoice) {
        myLibraryActionModeListener?.onBulkDownloadClicked(libraryActionMode)
        presenter.trackBulkDownload(libraryActionMode)
        finishEditActionMode()
    }

    override fun onBulkUnArchivedClicked(libraryActionMode: ParcelableChoice) {
        myLibraryActionModeListener?.onBulkUnArchivedClicked(libraryActionMode)
        presenter.trackBulkUnarchive(libraryActionMode)
        finishEditActionMode()
    }

    override fun onDestroyActionMode() {
        super.onDestroyActionMode()
        // Leaving action mode takes the adapter out of selection mode, which also clears the
        // selection, before the listener is told.
        setEditMode(false)

        myLibraryActionModeListener?.onDestroyActionMode()
    }

    override fun onEnableIssueViewToEdit() {
        enableEditMode()
    }

    override fun onSelectAllChanged(isChecked: Boolean) {
        // The adapter and title are updated first, then the tap is tracked with actionModeTracking
        // as the source screen.
        onSelectAllOptionChanged(isChecked)
        AnalyticsTracker.track(
            getString(R.string.an_action_library_select_all),
            mapOf(getString(R.string.an_param_source_screen) to actionModeTracking)
        )
    }

    override fun reloadIssues() {
        myLibraryIssuesListener?.reloadIssues()
    }

    override fun notifyChanges(position: Int?, changeType: LibraryNavigator.ChangeType) {
        myIssuesAdapter?.notifyChanges(position, changeType)
    }
    //endregion

    //region My library
    fun getSelectedIds(): HashSet<Int> = myIssuesAdapter?.getSelectedIds() ?: hashSetOf()

    fun hideEmptyView() {
        // requireView throws when there is no view; the ?. only covers a missing child, such as
        // the empty-library layout before its stub is inflated.
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view)?.setVisible()
        requireView().findViewById<ConstraintLayout>(ViewIds.view_empty_library)?.setGone()
    }

    fun onArchiveDone(issueId: Int, isNowArchived: Boolean) {
        // getItemById throws NoSuchElementException when no loaded item has this id.
        val item = getItemById(issueId)
        // The position is read before the item is removed below; after removal indexOf would
        // return -1.
        val position = issueList.indexOf(item)

        item.issueView?.apply {
            isArchived = isNowArchived
        }

        // The item is removed only from the mirror list; the adapter is told through ClearChange
        // at the old position.
        issueList.remove(item)
        notifyChanges(position, LibraryNavigator.ChangeType.ClearChange)
    }

    fun onDeletionDone(issueId: Int, publicationName: String?, issueName: String?) {
        val item = getItemById(issueId)
        // Only the download status is reset; the item stays in the grid and is redrawn in place.
        item.issueView?.apply {
            downloadStatus = DownloadStatus.NotDownloaded
        }
        val position = issueList.indexOf(item)

        notifyChanges(position)
    }

    fun onDownloadPaused(issueId: Int) {
        val item = getItemById(issueId)
        item.issueView?.apply {
            downloadStatus = DownloadStatus.InProgress
            progress = 0.0f
        }
        val position = issueList.indexOf(item)

        notifyChanges(position)
    }

    fun onDownloadRequested(issueId: Int) {
        // Each status callback follows the same path: look the item up by id, change its issueView
        // in place, then redraw one position. An item whose issueView is null is redrawn
        // unchanged.
        val item = getItemById(issueId)
        item.issueView?.apply {
            downloadStatus = DownloadStatus.Requested
        }
        val position = issueList.indexOf(item)

        notifyChanges(position)
    }

    fun onDownloadStart(issueId: Int) {
        val item = getItemById(issueId)
        item.issueView?.apply {
            downloadStatus = DownloadStatus.InProgress
        }
        val position = issueList.indexOf(item)

        notifyChanges(position)
    }

    fun onIssueDownloadCompleted(issueId: Int) {
        val item = getItemById(issueId)
        item.issueView?.apply {
            downloadStatus = DownloadStatus.Downloaded
        }
        val position = issueList.indexOf(item)

        notifyChanges(position)
    }

    fun onIssueJustDownloaded(issueId: Int) {
        val item = getItemById(issueId)
        item.issueView?.apply {
            downloadStatus = DownloadStatus.JustDownloaded
        }
        val position = issueList.indexOf(item)

        notifyChanges(position)
    }

    fun onNetworkError() {
        // The isAdded check is needed because requireView and getString below would throw while
        // the fragment is detached.
        if (isAdded) {
            // An empty grid gets a full error view in the stub with a retry action. A grid that
            // has content keeps it and shows a snackbar through the listener, or shows nothing if
            // no listener is set.
            if (isEmptyLibrary()) {
                showNetworkErrorView(
                    requireView().findViewById<ViewStub>(ViewIds.viewstub_error_view),
                    View.OnClickListener {
                        prepareToRefresh()
                    }
                )
            } else if (myLibraryIssuesListener != null) {
                myLibraryIssuesListener?.showMyLibrarySnackBar(
                    getString(R.string.network_error),
                    getString(R.string.retry),
                    View.OnClickListener {
                        prepareToRefresh()
                    }
                )
            }

            // Runs on both branches so the empty-library layout does not sit over the error view
            // or the grid.
            hideEmptyView()
        }
    }

    fun onUnexpectedError() {
        if (isAdded) {
            // Same choice as onNetworkError, using the unexpected-error texts.
            if (isEmptyLibrary()) {
                showUnexpectedErrorView(
                    requireView().findViewById<ViewStub>(ViewIds.viewstub_error_view),
                    View.OnClickListener {
                        prepareToRefresh()
                    }
                )
            } else if (myLibraryIssuesListener != null) {
                myLibraryIssuesListener?.showMyLibrarySnackBar(
                    getString(R.string.unexpected_error),
                    getString(R.string.retry),
                    View.OnClickListener {
                        prepareToRefresh()
                    }
                )
            }

            hideEmptyView()
        }
    }

    fun onPercentUpdated(issueId: Int, percent: Float) {
        val item = getItemById(issueId)
        item.issueView?.apply {
            // percent is stored exactly as given; no range check is made here.
            progress = percent
        }
        val position = issueList.indexOf(item)

        notifyChanges(position)
    }

    fun onSelectAllOptionChanged(isChecked: Boolean) {
        myIssuesAdapter?.run {
            onSelectAllOptionChanged(isChecked)
            // Checked sets the title from the adapter's full item count, so 12 items gives the
            // 12-selected text. Unchecked passes 0, which shows the hint.
            if (isChecked) {
                refreshEditModeTitle(itemCount)
            } else {
                refreshEditModeTitle(0)
            }
        }
    }

    override fun onSelectIssueViewToEdit(position: Int, myLibraryIssueView: MyLibraryIssueView) {
        myLibraryIssuesListener?.onIssueSelected(position, myLibraryIssueView)
        hideBottomSheet()
        refreshEditModeTitle(position)
    }

    fun onUncheckoutDone(issueId: Int, publicationName: String?, issueTitle: String?) {
        val item = getItemById(issueId)
        // Same removal path as onArchiveDone, but the item's fields are left unchanged.
        val position = issueList.indexOf(item)

        issueList.remove(item)
        notifyChanges(position, LibraryNavigator.ChangeType.ClearChange)
    }

    fun onIssuesFiltered() {
        // Shows the grid again and lets the listener decide whether an empty view is still needed.
        hideEmptyView()
        myLibraryIssuesListener?.checkLibraryEmptyViews()
    }

    fun refreshList() {
        // The loading state is shown and the empty view is cleared before the presenter starts its
        // refresh.
        showLoading()
        hideEmptyView()
        presenter.refreshList()
    }

    fun restoreSelectedItems(selectedIds: List<Int>) {
        // Does nothing when no adapter exists yet.
        myIssuesAdapter?.setSelectedItemsIds(selectedIds)
    }

    fun setDataset(dataSet: List<MyLibraryRecyclerItem>) {
        // Does nothing when the fragment is not attached to a context. The new adapter is stored
        // in the field and set on the RecyclerView if the view exists; otherwise initRecyclerView
        // attaches it when the view is created.
        context?.also { context ->
            myIssuesAdapter = MyLibraryIssuesAdapter(context).apply {
                // The mirror list and the adapter items are filled from the same list so positions
                // taken from issueList match the adapter.
                issueList.clear()
                issueList.addAll(dataSet)
                items = dataSet
                initializeAdapter(context)
                setOnMyLibraryIssueClickListener(this@IssuesByTitleFragment)
                setOnMyLibraryIssueGroupClickListener(this@IssuesByTitleFragment)
                setOnMyLibrarySearchListener(this@IssuesByTitleFragment)
            }
            view?.findViewById<RecyclerView>(ViewIds.recycler_view)?.adapter = myIssuesAdapter
        }
    }

    fun setEditMode(isEditModeEnabled: Boolean) {
        this.isEditModeEnabled = isEditModeEnabled
        myIssuesAdapter?.apply {
            setIsSelectionMode(isEditModeEnabled)
            // Entering edit mode disables the per-item more option; leaving it clears the
            // selection.
            if (isEditModeEnabled) {
                disableMoreOption()
            } else {
                removeSelection()
            }
        }
    }

    fun setMyLibraryBulkActionsListener(myLibraryBulkActionsListener: BulkActionModeCallback.BulkActionListener) {
        myLibraryActionModeListener = myLibraryBulkActionsListener
    }

    fun setMyLibraryIssuesListener(myLibraryIssuesListener: LibraryView) {
        this.myLibraryIssuesListener = myLibraryIssuesListener
    }

    fun show(issues: List<MyLibraryRecyclerItem>, isGrouped: Boolean) {
        // requireView throws when there is no view, unlike showLoading, which uses view?.
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view)?.setVisible()

        // When no adapter exists yet, the new list is dropped and issueList stays as it was.
        myIssuesAdapter?.run {
            issueList.clear()
            issueList.addAll(issues)
            items = issues
            this.isGrouped = isGrouped
            // A full redraw is used because both the items and the grouping flag may have changed.
            notifyDataSetChanged()
        }

        // Stops the pull-to-refresh spinner, even when there was no adapter to update.
        hideLoading()
    }

    fun showEmptyView(
        title: String,
        message: String? = null,
        imageResource: Int,
        shouldShowButton: Boolean = false
    ) {
        // Skipped while detached, since every step below needs the view.
        if (isAdded) {
            hideErrorView()
            requireView().findViewById<RecyclerView>(ViewIds.recycler_view)?.setGone()
            // Releases any postponed enter transition now that the grid is hidden.
            startPostponedEnterTransition()

            requireView().findViewById<ViewStub>(ViewIds.viewstub_empty_library)?.run {
                // A ViewStub has a parent only until it is inflated, because inflating replaces it
                // in the hierarchy. On later calls findViewById returns null and this step is
                // skipped.
                if (parent != null) {
                    requireView().findViewById<ViewStub>(ViewIds.viewstub_empty_library).inflate()
                }
            }

            // The views below exist only after the stub has been inflated; the image and title
            // lookups are not null-checked.
            requireView().findViewById<ConstraintLayout>(ViewIds.view_empty_library)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.iv_empty_library).setImageResource(imageResource)
            requireView().findViewById<TextView>(ViewIds.tv_title).text = title

            // A null message hides the text line instead of leaving it blank.
            if (message != null) {
                requireView().findViewById<TextView>(ViewIds.tv_message).apply {
                    text = message
                    setVisible()
                }
            } else {
                requireView().findViewById<TextView>(ViewIds.tv_message).setGone()
            }

            requireView().findViewById<CalnovoConversionButton>(ViewIds.button_cta_empty_library).visibility =
                if (shouldShowButton) View.VISIBLE else View.GONE

            // The listener is set even when the button is hidden; a tap returns to the shop
            // through the listener.
            requireView().findViewById<CalnovoConversionButton>(ViewIds.button_cta_empty_library).setOnClickListener {
                myLibraryIssuesListener?.goBackToShop()
            }
        }
    }

    fun showLoading() {
        // Does nothing without a view. The showLoading called inside is the RecyclerView
        // extension, not this method.
        view?.findViewById<RecyclerView>(ViewIds.recycler_view)?.apply {
            this.showLoading()
        }
    }

    fun updateIssueSize(issueId: Int, size: Long) {
        val item = getItemById(issueId)
        // The float division is truncated by toLong: 5,242,880 bytes gives 5.0 and so 5, while
        // 1,500,000 bytes gives about 1.43 and so 1.
        item.issueView?.apply {
            // bytes to megabytes
            this.size = (size / 1048576f).toLong()
        }
        val position = issueList.indexOf(item)

        notifyChanges(position)
    }

    /**
     * Replaces the whole list but animates only the insert at position, then rebinds the items
     * from position onward so they pick up their new positions.
     */
    fun updateListAddingIssue(position: Int, list: List<MyLibraryRecyclerItem>) {
        myIssuesAdapter?.run {
            issueList.clear()
            issueList.addAll(list)
            items = list
            notifyItemInserted(position)
            notifyItemRangeChanged(position, itemCount)
        }
        // Scrolls to the new issue; requireView throws if there is no view.
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view)?.scrollToPosition(position)
    }

    fun updateListDeletingIssue(position: Int, list: List<MyLibraryRecyclerItem>) {
        myIssuesAdapter?.run {
            issueList.clear()
            issueList.addAll(list)
            items = list
            // The removal is animated at position, which must be the index the item had in the old
            // list.
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }
    //endregion

    private fun getItemById(issueId: Int): MyLibraryRecyclerItem =
        issueList.first { it.issueId == issueId }

    private fun setupComponent() {
        // Builds the subcomponent from the application graph with a module that holds this
        // fragment, then injects injectedPresenter. onCreate calls it before any use of presenter.
        DaggerMyLibraryIssuesFragmentSubcomponent.builder()
            .applicationComponent(applicationComponent())
            .myLibraryIssuesModule(MyLibraryIssuesModule(this))
            .build().run {
                inject(this@IssuesByTitleFragment)
            }
    }

    //region MyIssuesAdapter Listener
    override fun onClickIssueView(
        view: View,
        position: Int,
        myLibraryIssueView: MyLibraryIssueView
    ) {
        // Any open bottom sheet is closed before the issue is opened through the listener.
        hideBottomSheet()
        myLibraryIssuesListener?.onClickIssue(myLibraryIssueView)
    }

    override fun onClickMoreOptions(myLibraryIssueView: MyLibraryIssueView) {
        // The keyboard is closed before the sheet is filled; view may be null and is passed on as
        // it is.
        context?.let { it.closeKeyBoard(view) }

        bottomSheetListener?.setupBottomSheetElements(myLibraryIssueView)
    }

    override fun onStopDownloadingContent(issueView: MyLibraryIssueView) {
        myLibraryIssuesListener?.onCancelDownloadingIssue(issueView)
    }

    override fun onTitleClicked(myLibraryIssueViews: List<MyLibraryIssueView>, vararg imageViews: Any) {
        bottomSheetListener?.hideBottomSheet()
        // The image views arrive as a vararg array and are handed on as that array, together with
        // the current libraryActionMode.
        myLibraryIssuesListener?.onClickTitle(myLibraryIssueViews, libraryActionMode, imageViews)
    }

    private fun hideBottomSheet() {
        bottomSheetListener?.hideBottomSheet()
    }

    private fun hideLoading() {
        // Uses requireView, so it throws without a view; show calls it after updating the adapter.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)?.isRefreshing = false
    }
    //endregion
}
