/*
 * Binds StoryView items to StoryViewHolder rows on top of DataLoadingAdapter. The ShimmerConfig
 * methods supply the placeholder row layout and the placeholder count, taken from the
 * list_child_count integer resource. For each row, bindStoryViewHolder picks a section label, a
 * heading and a reading text through fallback chains. It then sets a click handler that reports
 * the item and its position.
 */
package com.calnovo.baseapplication.common.presentation.story.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.story.model.StoryView
import app.ui.common.timeAgo
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.common.view.StoryViewHolder
import com.calnovo.baseapplication.common.presentation.common.view.adapter.DataLoadingAdapter
import com.calnovo.common.presentation.view.ShimmerConfig

class StoryRecyclerAdapter(
    context: Context?,
    data: MutableList<StoryView>,
    private val onClickIssueItemListener: OnClickIssueItemListener?
) : DataLoadingAdapter<StoryView, RecyclerView.ViewHolder>(context, data), ShimmerConfig {

    override fun getShimmerLayoutId() = R.layout.feature_article_item_ghost_mode

    override fun getShimmerItemAmount(): Int =
        context.resources.getInteger(R.integer.list_child_count)

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflatedView =
            LayoutInflater.from(parent.context).inflate(R.layout.story_recycler_item, parent, false)
        return StoryViewHolder(inflatedView)
    }

    override fun onBindDataViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) as StoryView
        bindStoryViewHolder(viewHolder as StoryViewHolder, item, position)
    }

    private fun bindStoryViewHolder(viewHolder: StoryViewHolder, item: StoryView, position: Int) {

        // The section label falls back from subtitle to category, then to in_this_issue_title. For
        // example, an empty subtitle with category "Travel" gives "Travel".
        val type = when {
            item.subtitle.isNotEmpty() -> item.subtitle
            item.category.isNotEmpty() -> item.category
            else -> {
                context.getString(R.string.in_this_issue_title)
            }
        }

        // A related issue wins over the author: publicationName "Weekly" and issueName "May" give
        // "Weekly - May". With neither present, the heading is empty.
        val subtitle = when {
            item.relatedIssue != null -> item.relatedIssue?.let {
                "${it.publicationName} - ${it.issueName}"
            } ?: ""
            item.author.isNotEmpty() -> item.author
            else -> ""
        }

        // A positive readingTime such as 5 gives "5" followed by the product_minutes string. A
        // null or 0 value falls back to the publication date's timeAgo text, or to empty if that
        // is null.
        val reading = when {
            item.readingTime != null && item.readingTime!! > 0 -> {
                "${item.readingTime} ${context.resources.getString(R.string.product_minutes)}"
            }
            else -> {
                item.publicationDate.timeAgo() ?: ""
            }
        }

        val title = item.title
        val tags = item.excerpt ?: ""
        viewHolder.setup(
            heading = subtitle,
            title = title,
            section = type,
            excerpt = tags,
            readingTime = reading,
            imageUrl = item.image,
            defaultMaxLineCount = 3,
            maxLineCount = 10
        )

        // The position is captured when the row is bound and is passed to the listener along with
        // the item.
        viewHolder.itemView.setOnClickListener {
            onClickIssueItemListener?.onClickIssueItem(item, position)
        }
    }

    interface OnClickIssueItemListener {
        fun onClickIssueItem(storyView: StoryView, position: Int)
    }
}
