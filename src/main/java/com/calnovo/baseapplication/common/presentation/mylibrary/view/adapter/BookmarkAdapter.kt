/*
 * Feeds a RecyclerView with bookmarks in one of two modes: one row per bookmark (SINGLE) or one
 * cover card per publication (GROUPED). refreshBookmarks replaces the shared bookmarks list and
 * the mode together, then redraws. Item count, view type, shimmer placeholders, holder creation
 * and binding all branch on that mode. In SINGLE mode a long press starts editing through the date
 * listener, and later clicks call toggleSelection against the selectedIds set kept by the
 * SelectableAdapter base. In GROUPED mode the groups are rebuilt from the list on every count and
 * bind call, and a tap hands a whole group to the title listener.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app501.R.id as ViewIds
import app.library.model.Bookmark
import app.library.model.BookmarkGroup
import app.ui.common.setGone
import app.ui.common.setVisible
import app.ui.common.toScaledImageUri
import app.ui.common.toUri
import com.audiencemedia.app501.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.calnovo.baseapplication.common.presentation.common.view.transform.GrayScaleTransformation
import com.calnovo.baseapplication.common.presentation.mylibrary.view.holder.BookmarkViewHolder
import com.calnovo.baseapplication.common.presentation.mylibrary.view.holder.CoverViewHolder
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.MyLibraryBookmarksFragment.ViewType
import com.calnovo.common.presentation.view.ShimmerConfig
import java.io.File
import java.text.DateFormat
import java.util.Locale
import app.ui.common.loadSource

class BookmarkAdapter(
    private val viewContext: Context,
    private val bookmarkByDateListener: BookmarkByDateListener?,
    private val bookmarkByTitleListener: BookmarkByTitleListener?
) : SelectableAdapter<RecyclerView.ViewHolder>(), ShimmerConfig {
    /**
     * Public and mutable, and shared by both modes; refreshBookmarks clears and refills it, and
     * any other change reaches the screen only after a notify call.
     */
    val bookmarks = arrayListOf<Bookmark>()
    /**
     * Only refreshBookmarks changes this, and getItemViewType returns it for every position, so
     * all rows in one pass share one type.
     */
    private var viewType = ViewType.SINGLE

    private fun bindBookmarkByDate(
        position: Int,
        holder: BookmarkViewHolder
    ) {
        // Position indexes the flat list directly, which matches the SINGLE item count of
        // bookmarks.size.
        val bookmark = bookmarks[position]
        // The closure keeps the position and bookmark from this bind, so a click acts on them
        // until the row is bound again.
        holder.itemView.setOnClickListener {
            if (isSelectionModeEnabled) {
                toggleSelection(position, bookmark.listId)
                // Reports the count after the toggle so the host can update its edit header.
                bookmarkByDateListener?.onBookmarkByDateSelectedToEdit(selectedCount)
            } else
                bookmarkByDateListener?.onBookmarkByDateClicked(position, bookmark)
        }

        // Only outside selection mode: asks the listener to start editing, replays a click so this
        // row goes through the selection path, and redraws it to show the check layer; returning
        // true consumes the press.
        holder.itemView.setOnLongClickListener {
            if (!isSelectionModeEnabled) {
                bookmarkByDateListener?.onEnableBookmarkViewToEdit()
                it.callOnClick()
                notifyItemChanged(position)
            }
            true
        }

        // PDF bookmarks use the page thumbnail and stories the story thumbnail; an http or https
        // value becomes a scaled remote Uri, and any other value is treated as a local file path.
        // A null thumbnail leaves the image view untouched.
        val imageUrl =
            if (bookmark.isPdf) bookmark.pdfThumbNail else bookmark.storyThumbnail
        val imageUri = imageUrl?.let { thumbNail ->
            if (URLUtil.isNetworkUrl(thumbNail))
                thumbNail.toScaledImageUri()
            else
                File(thumbNail).toUri()
        }

        // PDF bookmarks show the page template filled with folioNumber, so folio 12 inserts 12;
        // stories show their own title.
        if (bookmark.isPdf)
            holder.bookmarkView.findViewById<TextView>(ViewIds.tv_title).text = String.format(
                viewContext.getString(R.string.bookmark_title_page),
                bookmark.folioNumber
            )
        else
            holder.bookmarkView.findViewById<TextView>(ViewIds.tv_title).text = bookmark.storyTitle

        holder.bookmarkView.findViewById<TextView>(ViewIds.tv_publication_name).text =
            bookmark.publicationName
        // Formats the creation time as a short date in the device locale, then fills the
        // date-added template with it.
        val date = DateFormat.getDateInstance(
            DateFormat.SHORT,
            Locale.getDefault()
        ).format(bookmark.createdAt)
        holder.bookmarkView.findViewById<TextView>(ViewIds.view_bookmark_item_date_added_tv).text =
            String.format(viewContext.getString(R.string.bookmark_title_date_added), date)
        holder.bookmarkView.findViewById<TextView>(ViewIds.tv_issue_name).text = bookmark.issueName

        // Rows from an expired checkout get a grayscale cover and muted label colours. Both
        // branches set all three text colours because holders are recycled, and a reused row would
        // otherwise keep the previous row's colours.
        if (bookmark.isFromAnExpiredCheckout) {
            imageUri?.let {
                holder.bookmarkView.findViewById<ImageView>(ViewIds.iv_story_image).loadSource(
                    it,
                    GrayScaleTransformation(),
                    CenterCrop()
                )
            }
            holder.bookmarkView.findViewById<TextView>(ViewIds.tv_title)
                .setTextColor(ContextCompat.getColor(viewContext, com.calnovo.sdk.R.color.quaternary_label))
            holder.bookmarkView.findViewById<TextView>(ViewIds.tv_publication_name)
                .setTextColor(ContextCompat.getColor(viewContext, com.calnovo.sdk.R.color.quaternary_label))
            holder.bookmarkView.findViewById<TextView>(ViewIds.tv_issue_name)
                .setTextColor(ContextCompat.getColor(viewContext, com.calnovo.sdk.R.color.quaternary_label))
        } else {
            imageUri?.let {
                holder.bookmarkView.findViewById<ImageView>(ViewIds.iv_story_image).loadSource(
                    it,
                    CenterCrop()
                )
            }
            holder.bookmarkView.findViewById<TextView>(ViewIds.tv_title)
                .setTextColor(ContextCompat.getColor(viewContext, com.calnovo.sdk.R.color.label))
            holder.bookmarkView.findViewById<TextView>(ViewIds.tv_publication_name)
                .setTextColor(ContextCompat.getColor(viewContext, com.calnovo.sdk.R.color.label))
            holder.bookmarkView.findViewById<TextView>(ViewIds.tv_issue_name)
                .setTextColor(ContextCompat.getColor(viewContext, com.calnovo.sdk.R.color.secondary_label))
        }

        // The check layer shows only when selection mode is on and this bookmark's listId is
        // selected; it is hidden explicitly in every other case to reset recycled rows.
        if (isSelectionModeEnabled)
            if (selectedIds.contains(bookmark.listId))
                holder.bookmarkView.findViewById<ConstraintLayout>(ViewIds.bookmark_checkable_layer)
                    .setVisible()
            else
                holder.bookmarkView.findViewById<ConstraintLayout>(ViewIds.bookmark_checkable_layer)
                    .setGone()
        else
            holder.bookmarkView.findViewById<ConstraintLayout>(ViewIds.bookmark_checkable_layer)
                .setGone()

    }

    private fun bindBookmarkByTitle(
        position: Int,
        holder: CoverViewHolder
    ) {
        // Regrouping on every bind keeps the positions consistent with getItemCount in GROUPED
        // mode.
        val group = groupedByPublication(bookmarks)[position]
        holder.itemView.setOnClickListener {
            bookmarkByTitleListener?.onBookmarkByTitleClicked(
                group.publicationId,
                group.publicationName,
                group.bookmarks
            )
        }
        loadImages(holder, group.issueCovers)
        holder.itemView.findViewById<TextView>(R.id.tv_publication_name).text =
            group.publicationName
        holder.itemView.findViewById<TextView>(R.id.tv_issue_name).text = getSubtitleText(group)
    }

    /**
     * Maps a cover slot to its ImageView: 1 to 9 pick the middle and deeper covers, and 0 or any
     * other index picks the front cover.
     */
    private fun getImageViewByPosition(holder: CoverViewHolder, position: Int): ImageView {
        return holder.itemView.findViewById(
            when (position) {
                1 -> R.id.iv_cover_middle
                2 -> R.id.iv_cover_deeper
                3 -> R.id.iv_cover_deeper_2
                4 -> R.id.iv_cover_deeper_3
                5 -> R.id.iv_cover_deeper_4
                6 -> R.id.iv_cover_deeper_5
                7 -> R.id.iv_cover_deeper_6
                8 -> R.id.iv_cover_deeper_7
                9 -> R.id.iv_cover_deeper_8
                else -> R.id.iv_cover_front
            }
        )
    }

    override fun getContext(): Context {
        return viewContext
    }

    /**
     * The group size both chooses the plural form and fills the number, so 1 bookmark uses the
     * singular wording.
     */
    private fun getSubtitleText(group: BookmarkGroup): String = viewContext.resources.getQuantityString(
            R.plurals.my_lib_bookmarks_count,
            group.bookmarks.size,
            group.bookmarks.size
        )

    /**
     * Groups the given bookmarks by Publication Id.
     */
    private fun groupedByPublication(list: List<Bookmark>): List<BookmarkGroup> {
        // groupBy keeps publication ids in the order they first appear, so the same list always
        // yields groups in the same order.
        return list
            .groupBy { it.publicationId }
            .map { BookmarkGroup(it.value) }
    }

    private fun loadImages(viewHolder: CoverViewHolder, covers: List<String>) {
        // Fills all ten slots: with 3 covers, slots 0 to 2 show images and 3 to 9 turn INVISIBLE,
        // keeping their space; covers past the tenth are ignored.
        for (index in 0..9) {
            val imageView = getImageViewByPosition(viewHolder, index)
            if (index < covers.size) {
                imageView.visibility = View.VISIBLE
                val cover = covers[index]
                ViewCompat.setTransitionName(imageView, cover)
                imageView.loadSource(cover.toScaledImageUri())
            } else {
                imageView.visibility = View.INVISIBLE
                // Clearing the name stops a recycled card from keeping a previous cover's
                // transition name.
                imageView.transitionName = null
            }
        }
    }

    override fun getItemCount(): Int {
        // GROUPED counts distinct publication ids, so 5 bookmarks spread over 2 publications give
        // 2 cards.
        return when (viewType) {
            ViewType.SINGLE -> bookmarks.size
            else -> groupedByPublication(bookmarks).size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder compares this value with GROUPED.value to pick the layout.
        return viewType.value
    }

    /**
     * The loading placeholders use a row count and ghost layout that match the current mode.
     */
    override fun getShimmerItemAmount() = when (viewType) {
        ViewType.SINGLE -> getContext().resources.getInteger(R.integer.bookmarks_child_count)
        ViewType.GROUPED -> getContext().resources.getInteger(R.integer.list_child_count)
    }

    override fun getShimmerLayoutId() = when (viewType) {
            ViewType.SINGLE -> R.layout.bookmark_recycler_item_ghost_mode
            ViewType.GROUPED -> R.layout.issue_item_ghost_mode
        }

    /**
     * The casts depend on onCreateViewHolder building a CoverViewHolder only for the GROUPED type
     * value and a BookmarkViewHolder otherwise.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            ViewType.GROUPED -> bindBookmarkByTitle(position, holder as CoverViewHolder)
            else -> bindBookmarkByDate(position, holder as BookmarkViewHolder)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The GROUPED value inflates the cover card, and any other value inflates the bookmark
        // row.
        if (viewType == ViewType.GROUPED.value) {
            return CoverViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.entitlement_title_recycler_item, parent, false)
            )
        }

        return BookmarkViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.bookmark_recycler_item, parent, false)
        )
    }
    /**
     * Selecting all replaces the selection with every bookmark's listId, and deselecting clears
     * it; the full redraw refreshes every check layer. No listener is told the new count.
     */
    fun onSelectAllOptionChanged(selectAll: Boolean) {
        if (selectAll) {
            selectedIds.clear()
            selectedIds.addAll(bookmarks.map { it.listId })
        } else
            selectedIds.clear()
        notifyDataSetChanged()
    }

    /**
     * The mode defaults to SINGLE, so a call that omits it switches the list back to rows; the
     * given list is copied into the adapter's own list.
     */
    fun refreshBookmarks(bookmarks: List<Bookmark>, viewType: ViewType = ViewType.SINGLE) {
        this.bookmarks.clear()
        this.bookmarks.addAll(bookmarks)
        this.viewType = viewType
        notifyDataSetChanged()
    }

    /**
     * Callbacks from SINGLE rows: a plain click, the start of editing from a long press, and
     * selection count changes.
     */
    interface BookmarkByDateListener {
        fun onBookmarkByDateClicked(position: Int, bookmark: Bookmark)
        fun onEnableBookmarkViewToEdit()
        fun onBookmarkByDateSelectedToEdit(selectedCount: Int)
    }

    /**
     * Called when a GROUPED card is tapped, with the publication id, its name and all of its
     * bookmarks.
     */
    interface BookmarkByTitleListener {
        fun onBookmarkByTitleClicked(id: Int, title: String, bookmarks: List<Bookmark>)
    }
}
