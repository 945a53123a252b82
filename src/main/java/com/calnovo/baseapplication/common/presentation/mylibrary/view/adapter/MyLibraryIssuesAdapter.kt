/*
 * Feeds a RecyclerView of library issues that shows either one row per issue with its download
 * state, or one row per publication with a fan of up to ten stacked covers. The isGrouped flag
 * alone picks the row kind for every position: onCreateViewHolder inflates the matching layout and
 * onBindViewHolder routes to showSingleIssue or showGroupedIssues. A single-issue bind sets cover
 * and text, then listeners, then one of the download-state methods, then the selection layer and
 * options icon. Selection state comes from SelectableAdapter, and the set of selected ids is read
 * and changed in place here, followed by notifyDataSetChanged so visible rows redraw.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.library.model.DownloadStatus2 as DownloadStatus
import app.library.model.MyLibraryIssueView
import app.library.model.MyLibraryRecyclerItem
import app.storefront.stories.holder.BaseStoryHolder
import app.ui.common.gone
import app.ui.common.toScaledImageUri
import app.ui.common.visible
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.common.view.transform.GrayScaleTransformation
import com.calnovo.baseapplication.common.presentation.mylibrary.view.DownloadProgressButton
import com.calnovo.baseapplication.common.presentation.mylibrary.view.holder.CoverViewHolder
import com.calnovo.baseapplication.common.presentation.mylibrary.view.holder.ItemViewHolder as EntitlementViewHolderMyLib
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.LibraryNavigator
import com.calnovo.common.presentation.view.ShimmerConfig
import com.calnovo.sdk.CalnovoPro
import app.ui.common.loadSource

class MyLibraryIssuesAdapter(
    private val context: Context
): SelectableAdapter<RecyclerView.ViewHolder>(), ShimmerConfig {

    /**
     * Replacing this list does not notify the RecyclerView by itself; callers must follow it with
     * a notify call. Click handlers read it again at click time, so they see the current list
     * rather than the one present when the row was bound.
     */
    var items: List<MyLibraryRecyclerItem> = emptyList()
    /**
     * Receives the single-issue callbacks: clicks, selection toggles, more options and download
     * cancel. Every use is null-safe, so with no listener set those taps do nothing.
     */
    var singleIssueListener: IssueListener? = null
    /**
     * Applies to the whole list at once, because getItemViewType ignores the position. After
     * changing it, a full refresh is needed so that rows are recreated with the other layout.
     */
    var isGrouped = false
    private var searchIssuesListener: ViewMarker? = null
    private var groupedIssuesListener: TitleListener? = null

    init {
        // RecyclerView only accepts this while the adapter has no registered observers, so it is
        // set during construction, before the adapter is attached.
        setHasStableIds(true)
    }

    fun setOnMyLibraryIssueClickListener(listener: IssueListener) {
        this.singleIssueListener = listener
    }

    fun setOnMyLibraryIssueGroupClickListener(
        listener: TitleListener
    ) {
        this.groupedIssuesListener = listener
    }

    fun setOnMyLibrarySearchListener(listener: ViewMarker) {
        searchIssuesListener = listener
    }

    /**
     * Every row in one list has the same type: for example, with isGrouped true, positions 0
     * through 5 all report VIEW_TYPE_GROUP.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isGrouped) {
            VIEW_TYPE_GROUP
        } else {
            VIEW_TYPE_SINGLE
        }
    }

    /**
     * Stable ids come from the row's issue view id. The result is 0 when the row has no issue
     * view, or when the position is at or past the end of the list.
     */
    override fun getItemId(position: Int): Long {
        if (items.size > position) {
            return (items[position].issueView?.id ?: 0).toLong()
        }
        return 0
    }

    override fun getItemCount(): Int = items.size

    override fun getShimmerLayoutId(): Int {
        return R.layout.issue_item_ghost_mode
    }

    override fun getShimmerItemAmount(): Int {
        // The number of placeholder rows comes from an integer resource, so it can differ per
        // resource qualifier.
        return context.resources.getInteger(R.integer.list_child_count)
    }

    override fun getContext(): Context {
        return context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than VIEW_TYPE_SINGLE gets the cover-stack layout, not only
        // VIEW_TYPE_GROUP.
        return if (viewType != VIEW_TYPE_SINGLE) {
            val cover = LayoutInflater.from(parent.context)
                .inflate(R.layout.entitlement_title_recycler_item, parent, false)
            CoverViewHolder(cover)
        } else {
            val header = LayoutInflater.from(parent.context)
                .inflate(R.layout.entitlement_recycler_item_mylib, parent, false)
            EntitlementViewHolderMyLib(header)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val items = items[position]
        if (getItemViewType(position) == VIEW_TYPE_SINGLE) {
            // The holder built for VIEW_TYPE_SINGLE is passed on as BaseStoryHolder, and
            // showSingleIssue casts it again to the item holder type before binding listeners and
            // state.
            showSingleIssue(holder as BaseStoryHolder, items, position)
        } else {
            showGroupedIssues(holder as CoverViewHolder, items)
        }
    }

    private fun showGroupedIssues(viewHolder: CoverViewHolder, item: MyLibraryRecyclerItem) {
        // A click listener is attached only to groups with a positive publication id. A group with
        // id 0 or below gets no listener from this bind.
        if (item.publicationId > 0) {
            viewHolder.itemView.setOnClickListener {
                // The group's issues are copied into a new list, and the holder's loaded image
                // views are wrapped as the single element of a one-item array.
                groupedIssuesListener?.onTitleClicked(
                    item.issuesView.toList(),
                    arrayOf(viewHolder.getLoadedImageViews())
                )
            }
        }
        loadImages(viewHolder, item.coverImages)
        viewHolder.itemView.findViewById<TextView>(R.id.tv_publication_name).text = item.publicationName
        // The count is used twice: once to choose the plural form and once as the format argument,
        // so a count of 1 selects the singular wording.
        viewHolder.itemView.findViewById<TextView>(R.id.tv_issue_name).text =
            context.resources.getQuantityString(R.plurals.my_lib_issues_count, item.count, item.count)
    }

    /**
     * Fills the ten fixed cover slots in order. With three covers, slots 0 to 2 are shown and
     * loaded, and slots 3 to 9 are hidden.
     */
    private fun loadImages(viewHolder: CoverViewHolder, coverImages: List<String>) {
        for (index in 0..9) {
            val imageView = getImageViewByPosition(viewHolder, index)
            if (index < coverImages.size) {
                imageView.visibility = View.VISIBLE
                val coverImage = coverImages[index]
                // The cover string doubles as the shared-element transition name, so each visible
                // slot can be matched to the same cover on another screen.
                ViewCompat.setTransitionName(imageView, coverImage)
                // An empty cover string is loaded as Uri.EMPTY instead of being scaled.
                val imageUri = if (coverImage.isNotEmpty()) coverImage.toScaledImageUri() else Uri.EMPTY
                imageView.loadSource(imageUri)
            } else {
                // INVISIBLE keeps the slot's space in the layout. Clearing the transition name
                // stops a recycled holder from keeping a stale name on a hidden slot.
                imageView.visibility = View.INVISIBLE
                imageView.transitionName = null
            }
        }
    }

    /**
     * Slots 1 to 9 map to the deeper layers. Index 0 and any index outside 1 to 9 fall back to the
     * front cover.
     */
    private fun getImageViewByPosition(viewHolder: CoverViewHolder, index: Int): ImageView {
        return when (index) {
            1 -> viewHolder.itemView.findViewById(R.id.iv_cover_middle)
            2 -> viewHolder.itemView.findViewById(R.id.iv_cover_deeper)
            3 -> viewHolder.itemView.findViewById(R.id.iv_cover_deeper_2)
            4 -> viewHolder.itemView.findViewById(R.id.iv_cover_deeper_3)
            5 -> viewHolder.itemView.findViewById(R.id.iv_cover_deeper_4)
            6 -> viewHolder.itemView.findViewById(R.id.iv_cover_deeper_5)
            7 -> viewHolder.itemView.findViewById(R.id.iv_cover_deeper_6)
            8 -> viewHolder.itemView.findViewById(R.id.iv_cover_deeper_7)
            9 -> viewHolder.itemView.findViewById(R.id.iv_cover_deeper_8)
            else -> viewHolder.itemView.findViewById(R.id.iv_cover_front)
        }
    }

    private fun showSingleIssue(holder: BaseStoryHolder, k: MyLibraryRecyclerItem, position: Int) {
        // A row with no issue view is skipped completely, so its recycled holder keeps whatever
        // content it showed before.
        k.issueView?.let { issueView ->
            bindIssueBasicData(holder, issueView)
            val issueHolder = holder as EntitlementViewHolderMyLib
            bindListeners(position, issueHolder)
            // Each branch sets the visibility of the progress container, error container and
            // downloaded indicator itself, except JustDownloaded, which leaves the indicator
            // visible. This way a recycled holder never keeps another state's layout.
            when (issueView.downloadStatus) {
                DownloadStatus.InProgress -> showEntitlementViewInProgress(issueView, issueHolder)
                DownloadStatus.Downloaded -> showEntitlementViewDownloaded(issueHolder)
                DownloadStatus.Requested -> showEntitlementViewRequestedByUser(issueHolder)
                DownloadStatus.MetadataError -> showEntitlementMetadataError(issueHolder)
                DownloadStatus.DownloadError -> showEntitlementViewError(issueHolder)
                DownloadStatus.NotDownloaded -> showEntitlementViewNotDownloaded(issueHolder)
                DownloadStatus.JustDownloaded -> showEntitlementViewJustDownloaded(issueHolder)
                // Refused on mobile data: shown like an error while downloads are not allowed (paused).
                DownloadStatus.MobileDataError -> showEntitlementViewError(issueHolder)
            }
            // These run after the state branch, so the selection layer and options icon reflect
            // the current selection mode on every bind.
            configureBulkModeIfSelected(issueHolder, position)
            configureMoreOptionsAction(issueHolder)
        }
    }

    /**
     * Shows the checkable layer only while selection mode is on and the item's issue is selected.
     */
    private fun configureBulkModeIfSelected(holder: EntitlementViewHolderMyLib, position: Int) {
        if (isSelectionModeEnabled) {
            // The row counts as selected when the issue's issueId is in the selected-id
            // collection. In selection mode, every other row has its layer hidden.
            val selectedIds = getSelectedIds()
            val issueView = items[position].issueView
            if (selectedIds.contains(issueView?.issueId)) {
                holder.itemView.findViewById<View>(R.id.issue_checkable_layer).visible()
            } else {
                holder.itemView.findViewById<View>(R.id.issue_checkable_layer).gone()
            }
        } else {
            holder.itemView.findViewById<View>(R.id.issue_checkable_layer).gone()
        }
    }

    private fun bindIssueBasicData(holder: BaseStoryHolder, issueView: MyLibraryIssueView) {
        // Both branches yield the cover string itself, so an empty cover still reaches
        // toScaledImageUri here, unlike in loadImages.
        val urlCoverImage = if(issueView.coverImage.isNotEmpty()) {
            issueView.coverImage
        } else {
            ""
        }
        ViewCompat.setTransitionName(holder.itemView.findViewById(R.id.iv_cover), urlCoverImage)

        // Expired checkouts load the same cover through a grayscale transformation. All other
        // issues load it unchanged.
        if (issueView.isAnExpiredCheckout) {
            holder.itemView.findViewById<ImageView>(R.id.iv_cover).loadSource(
                urlCoverImage.toScaledImageUri(),
                GrayScaleTransformation()
            )
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_cover).loadSource(
                urlCoverImage.toScaledImageUri()
            )
        }
        holder.itemView.findViewById<TextView>(R.id.tv_publication_name).text = issueView.publicationName
        holder.itemView.findViewById<TextView>(R.id.tv_issue_name).text = issueView.name
    }

    /**
     * Binds the click, more options, download and long click listeners for the item at [position].
     */
    private fun bindListeners(position: Int, mainContainer: EntitlementViewHolderMyLib) {
        // Container click
        mainContainer.itemView.findViewById<View>(R.id.library_issue_container).setOnClickListener {
            // The position is captured at bind time, and each handler checks it against the
            // current list size before indexing. This matters because notifyChanges can shorten
            // the list before the row is rebound.
            if (isSelectionModeEnabled) {
                singleIssueListener?.also { listener ->
                    if (position < items.size) {
                        val selectedIssueView = items[position].issueView
                        selectedIssueView?.let { issueView ->
                            toggleSelection(position, issueView.issueId)
                            listener.onSelectIssueViewToEdit(getSelectedCount(), issueView)
                        }
                    }
                }
            } else {
                singleIssueListener?.also { l ->
                    if (position < items.size) {
                        items[position].issueView?.let { i ->
                            l.onClickIssueView(it, position, i)
                        }
                    }
                }
            }
        }

        // More options click
        mainContainer.itemView.findViewById<View>(R.id.entitlement_recycler_item_mylib_options_rl).setOnClickListener {
            if (position < items.size) {
                items[position].issueView?.let { i ->
                    onClickMoreOptions(i)
                }
            }
        }

        // Download click
        val clickListener = onDownloadClickListener(position)
        // The button only receives a click listener object here, and onDownloadClickListener
        // decides which button state reacts to it.
        mainContainer.itemView.findViewById<DownloadProgressButton>(R.id.download_issue_progress_btn).setOnClickListener(clickListener)

        // Long click enters multiple selection mode
        mainContainer.itemView.findViewById<View>(R.id.library_issue_container).setOnLongClickListener {
            // A long press outside selection mode, on a row that has an issue, first tells the
            // listener to enable editing. It then fires the container's click listener, which
            // takes the selection branch only if the selection mode is on by then.
            if (isSelectionModeEnabled.not()) {
                items[position].issueView?.let { _ ->
                    singleIssueListener?.also { l -> l.onEnableIssueViewToEdit() }
                    it.callOnClick()
                } ?: Unit
            }
            // The long press is always consumed, even in selection mode or for a row without an
            // issue, so no ordinary click follows it.
            return@setOnLongClickListener true
        }
    }

    private fun onClickMoreOptions(issueView: MyLibraryIssueView) {
        singleIssueListener?.onClickMoreOptions(issueView)
    }

    private fun configureMoreOptionsAction(holder: EntitlementViewHolderMyLib) {
        // The options icon is hidden while selecting and shown otherwise. It changes only when
        // rows are rebound.
        if (isSelectionModeEnabled) {
            holder.itemView.findViewById<View>(R.id.iv_options).gone()
        } else {
            holder.itemView.findViewById<View>(R.id.iv_options).visible()
        }
    }

    /**
     * Only the cancel state reacts to clicks, stopping the download of the item at [position].
     */
    private fun onDownloadClickListener(position: Int): DownloadProgressButton.ClickListener {
        return object : DownloadProgressButton.ClickListener {
            /**
             * The finish and idle states have empty handlers, so tapping the button in those
             * states does nothing.
             */
            override fun onFinishButtonClick(v: View) {
            }

            override fun onCancelButtonClick(v: View) {
                // A cancel tap re-reads the item at click time and asks the listener to stop
                // downloading that issue.
                if (position < items.size) {
                    items[position].issueView?.let { i ->
                        singleIssueListener?.onStopDownloadingContent(i)
                    }
                }
            }

            override fun onIdleButtonClick(v: View) {
            }
        }
    }

    fun disableMoreOption() {
        // Only triggers a full rebind, and configureMoreOptionsAction then shows or hides the
        // options icon from the current selection mode.
        notifyDataSetChanged()
    }

    /**
     * View states
     */
    private fun showEntitlementViewNotDownloaded(holder: EntitlementViewHolderMyLib) {
        holder.itemView.findViewById<View>(R.id.download_progress_container).gone()
        holder.itemView.findViewById<View>(R.id.error_container).gone()
        holder.itemView.findViewById<View>(R.id.v_issue_downloaded_indicator).gone()
    }

    private fun showEntitlementViewRequestedByUser(holder: EntitlementViewHolderMyLib) {
        holder.itemView.findViewById<View>(R.id.download_progress_container).visible()
        holder.itemView.findViewById<View>(R.id.error_container).gone()
        holder.itemView.findViewById<View>(R.id.v_issue_downloaded_indicator).gone()
        holder.itemView.findViewById<TextView>(R.id.progress_description).setText(
            R.string.my_lib_status_requesting
        )
        // The requesting state has no progress value yet, so the button spins in indeterminate
        // mode.
        holder.itemView.findViewById<DownloadProgressButton>(R.id.download_issue_progress_btn).setIndeterminate()
    }

    private fun showEntitlementViewInProgress(
        issueView: MyLibraryIssueView,
        holder: EntitlementViewHolderMyLib
    ) {
        holder.itemView.findViewById<View>(R.id.error_container).gone()
        holder.itemView.findViewById<View>(R.id.download_progress_container).visible()
        holder.itemView.findViewById<View>(R.id.v_issue_downloaded_indicator).gone()

        // A download that is not allowed overrides reported progress and is shown as paused at 0.
        // Otherwise a positive progress is shown as determinate, for example 45 becomes 45f. A
        // progress of 0 or below is shown as queued with an indeterminate spinner.
        if (CalnovoPro.sdk().preferences.isDownloadAllowed.not()) {
            holder.itemView.findViewById<DownloadProgressButton>(R.id.download_issue_progress_btn).setDeterminate()
            holder.itemView.findViewById<DownloadProgressButton>(R.id.download_issue_progress_btn).setProgress(0.0F)
            holder.itemView.findViewById<TextView>(R.id.progress_description).setText(R.string.zsdk_download_paused)
        } else if (issueView.progress > 0) {
            holder.itemView.findViewById<DownloadProgressButton>(R.id.download_issue_progress_btn).setDeterminate()
            holder.itemView.findViewById<DownloadProgressButton>(R.id.download_issue_progress_btn).setProgress(issueView.progress.toFloat())
            holder.itemView.findViewById<TextView>(R.id.progress_description).setText(
                R.string.my_lib_status_downloading
            )
        } else {
            holder.itemView.findViewById<DownloadProgressButton>(R.id.download_issue_progress_btn).setIndeterminate()
            holder.itemView.findViewById<TextView>(R.id.progress_description).setText(R.string.my_lib_status_queued)
        }
    }

    private fun showEntitlementViewDownloaded(holder: EntitlementViewHolderMyLib) {
        holder.itemView.findViewById<View>(R.id.download_progress_container).gone()
        holder.itemView.findViewById<View>(R.id.error_container).gone()
        holder.itemView.findViewById<View>(R.id.v_issue_downloaded_indicator).visible()
    }

    private fun showEntitlementViewJustDownloaded(holder: EntitlementViewHolderMyLib) {
        holder.itemView.findViewById<View>(R.id.error_container).gone()
        holder.itemView.findViewById<View>(R.id.download_progress_container).visible()
        // Just downloaded shows the finished button and the downloaded indicator together, unlike
        // Downloaded, which hides the progress container.
        holder.itemView.findViewById<DownloadProgressButton>(R.id.download_issue_progress_btn).setFinish()
        holder.itemView.findViewById<View>(R.id.v_issue_downloaded_indicator).visible()
        holder.itemView.findViewById<TextView>(R.id.progress_description).setText(R.string.my_lib_downloaded)
    }

    private fun showEntitlementViewError(holder: EntitlementViewHolderMyLib) {
        // When downloads are not allowed, a download error, or a MobileDataError routed here, is
        // shown as the paused progress state instead of the error container.
        if (CalnovoPro.sdk().preferences.isDownloadAllowed.not()) {
            holder.itemView.findViewById<View>(R.id.error_container).gone()
            holder.itemView.findViewById<View>(R.id.download_progress_container).visible()
            holder.itemView.findViewById<View>(R.id.v_issue_downloaded_indicator).gone()
            holder.itemView.findViewById<DownloadProgressButton>(R.id.download_issue_progress_btn).setDeterminate()
            holder.itemView.findViewById<DownloadProgressButton>(R.id.download_issue_progress_btn).setProgress(0.0F)
            holder.itemView.findViewById<TextView>(R.id.progress_description).setText(R.string.zsdk_download_paused)
        } else {
            holder.itemView.findViewById<View>(R.id.download_progress_container).gone()
            holder.itemView.findViewById<View>(R.id.error_container).visible()
            holder.itemView.findViewById<View>(R.id.v_issue_downloaded_indicator).gone()
            holder.itemView.findViewById<DownloadProgressButton>(R.id.download_issue_progress_btn).setIndeterminate()
            holder.itemView.findViewById<TextView>(R.id.error_description).setText(
                R.string.my_lib_status_error
            )
        }
    }

    /**
     * Unlike showEntitlementViewError, this shows the error container whether or not downloads are
     * allowed.
     */
    private fun showEntitlementMetadataError(holder: EntitlementViewHolderMyLib) {
        holder.itemView.findViewById<View>(R.id.download_progress_container).gone()
        holder.itemView.findViewById<View>(R.id.error_container).visible()
        holder.itemView.findViewById<View>(R.id.v_issue_downloaded_indicator).gone()
        holder.itemView.findViewById<DownloadProgressButton>(R.id.download_issue_progress_btn).setIndeterminate()
        holder.itemView.findViewById<TextView>(R.id.error_description).setText(R.string.my_lib_status_error)
    }

    fun notifyChanges(
        position: Int?,
        changeType: LibraryNavigator.ChangeType?
    ) {
        // A null position skips all changes and only refreshes the list.
        position?.let { p ->
            when (changeType) {
                is LibraryNavigator.ChangeType.ReloadChange -> {
                    // Nothing is removed; the data set is only refreshed
                }
                is LibraryNavigator.ChangeType.ClearChange -> {
                    // Removes the row at p by rebuilding the list: with 5 items and p = 2, 4
                    // remain, and the former index 3 becomes 2. If p is outside the list, nothing
                    // is removed.
                    items = items.filterIndexed { index, _ -> index != p }
                }
                // No change type: nothing is removed, the refresh below still runs.
                null -> Unit
            }
        }
        // A full refresh, rather than a single-item removal notice, makes every row rebind. This
        // matters because listeners captured positions that shift after a removal.
        notifyDataSetChanged()
    }

    /**
     * Changes the collection returned by getSelectedIds in place. Selecting all replaces its
     * contents with the issueId of every row that has an issue view, and rows without one are
     * skipped.
     */
    fun onSelectAllOptionChanged(isAllSelected: Boolean) {
        if (isAllSelected) {
            getSelectedIds().clear()
            getSelectedIds().addAll(
                items.mapNotNull { it.issueView?.issueId }
            )
        } else {
            getSelectedIds().clear()
        }
        notifyDataSetChanged()
    }

    companion object {
        /**
         * The view type values returned by getItemViewType and checked in onCreateViewHolder and
         * onBindViewHolder.
         */
        private const val VIEW_TYPE_SINGLE = 0
        private const val VIEW_TYPE_GROUP = 1
    }
}
