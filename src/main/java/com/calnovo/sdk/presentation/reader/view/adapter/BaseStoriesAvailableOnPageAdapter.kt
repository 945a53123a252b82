/*
 * Builds the rows of a list of stories available on a page, where each row shows a story's title,
 * its page number and an optional thumbnail. Concrete subclasses supply the rest of the adapter,
 * while the base class AnimatedItemAdapter gets its binding step first on every bind. The title
 * and page-number colors and the row background are resource ids fixed at construction, so every
 * row uses the same colors. The thumbnail comes first from a local file that still exists, then
 * from a remote URL, and otherwise the image is hidden.
 */
package com.calnovo.sdk.presentation.reader.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem
import com.calnovo.sdk.presentation.reader.view.adapter.viewholder.StoryOnPageViewHolder
import com.calnovo.sdk.presentation.reader.view.custom.OnClickStoryItemListener

import androidx.core.content.ContextCompat
import app.ui.common.toImageUri
import app.ui.common.toUri
import app.ui.common.loadSource

/**
 * This view adapter is used to build list of available stories per page.
 */
abstract class BaseStoriesAvailableOnPageAdapter(
    private val context: Context,
    protected val dataset: ArrayList<StoriesAvailableOnPageViewItem>,
    private val titleColorResource: Int,
    private val backgroundColorResource: Int
) : AnimatedItemAdapter<StoryOnPageViewHolder>() {

    var onClickStoryItemListener: OnClickStoryItemListener? = null

    override fun getContext(): Context = context

    override fun getItemCount(): Int = dataset.size

    /**
     * Retrieves a view holder of type [StoryOnPageViewHolder] for a given [viewType]
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryOnPageViewHolder =
        StoryOnPageViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.zsdk_story_at_this_page_recycler_item, parent, false))

    /**
     * Binds the view elements for the item at a given [position]
     */
    override fun onBindViewHolder(holder: StoryOnPageViewHolder, position: Int) {
        // Lets the base adapter do its own binding step before this class fills the row's fields.
        super.onBindViewHolder(holder, position)
        val item = dataset[position]
        holder.tvTitle.apply {
            text = item.title
            // The color resource id is resolved against the row's context on each bind, and the
            // page number below uses the same color.
            setTextColor(ContextCompat.getColor(holder.rootView.context, titleColorResource))
        }

        holder.tvPageNumber.apply {
            // The page index is shown as it is stored, so a pageIndex of 3 shows "3".
            text = item.pageIndex.toString()
            setTextColor(ContextCompat.getColor(holder.rootView.context, titleColorResource))
        }

        // This is a background resource id, not a resolved color, so it is applied through
        // setBackgroundResource.
        holder.rootView.setBackgroundResource(backgroundColorResource)

        setupThumbnail(holder, item)
    }

    /**
     * Selects the correct story thumbnail precedence for a given [holder] and [story]
     */
    fun setupThumbnail(
        holder: StoryOnPageViewHolder,
        story: StoriesAvailableOnPageViewItem
    ) {
        // Copying the file into a local lets the null check smart-cast. The exists() check then
        // drops a file that is stored but missing on disk, so that story falls back to its URL.
        val file = story.localThumbnail
        when {
            file != null && file.exists() -> {
                holder.ivStoryImage.apply {
                    visibility = View.VISIBLE
                    if (story.localThumbnail != null) {
                        this.loadSource(story.localThumbnail!!.toUri(), CenterCrop())
                    }
                }
            }
            // This branch is reached only when there is no usable local file.
            story.thumbnailUrl != null -> {
                holder.ivStoryImage.apply {
                    visibility = View.VISIBLE
                    this.loadSource(story.thumbnailUrl!!.toImageUri(), CenterCrop())
                }
            }
            else -> {
                // INVISIBLE rather than GONE keeps the image's space in the layout, so rows
                // without a thumbnail keep the same geometry.
                holder.ivStoryImage.visibility = View.INVISIBLE
            }
        }
    }
}
