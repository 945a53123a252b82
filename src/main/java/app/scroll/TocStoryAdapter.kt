package app.scroll

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.content.model.IssueTocInformation
import app.toc.story.StoryViewHolder
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.common.view.adapter.BaseRecyclerAdapter
import com.calnovo.common.presentation.view.ShimmerConfig

class TocStoryAdapter(
    override val context: Context,
    private val dataSet: List<IssueTocInformation>,
    var listener: OnTocIssueClickListener? = null
) : BaseRecyclerAdapter<StoryViewHolder>(), ShimmerConfig {

    override val shimmerLayoutId = R.layout.toc_story_recycler_item_ghost_mode

    override fun getItemCount() = dataSet.size

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        dataSet[position].let { tocItem ->
            val articleImage: String = if (context.resources.getBoolean(R.bool.is_tablet)) {
                tocItem.imageLandscape
            } else {
                tocItem.imagePortrait
            }
            // An empty section falls back to the "in this issue" title, so a section label is
            // always shown.
            val sectionName = if (tocItem.section.isNotEmpty()) tocItem.section else
                context.getString(R.string.in_this_issue_title)

            holder.setup(
                storyTitle = tocItem.title,
                storySection = sectionName,
                storyExcerpt = tocItem.excerpt,
                readingTimeMinutes = tocItem.readingTime ?: 0,
                imageUrl = articleImage,
                maxExpandedLines = 3,
                maxCollapsedTitle = 2,
                maxCollapsedExcerpt = 10
            )

            holder.layout.setOnClickListener {
                // The position captured at bind time is passed on, so it can be stale if the list
                // changes without a rebind.
                listener?.onTocIssueClicked(
                    clickedView = it,
                    tocIssue = tocItem,
                    position = position
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.activity_toc_list_toc_story_recycler_item, parent, false)
        return StoryViewHolder(view)
    }

    override val shimmerItemAmount: Int
        get() = context.resources.getInteger(R.integer.list_child_count)

    interface OnTocIssueClickListener {

        fun onTocIssueClicked(
            clickedView: View,
            tocIssue: IssueTocInformation,
            position: Int
        )
    }
}
