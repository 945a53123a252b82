/*
 * Binds a fixed list of table-of-contents entries into story rows, showing title, section,
 * excerpt, reading time and an image. Tablets use the landscape image and other devices the
 * portrait one. A ghost-mode layout and a resource-defined count serve as the shimmer
 * placeholders. Row taps go to a listener that can be set after construction.
 */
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
    private val context: Context,
    private val dataSet: List<IssueTocInformation>,
    var listener: OnTocIssueClickListener? = null
) : BaseRecyclerAdapter<StoryViewHolder>(), ShimmerConfig {

    /**
     * Hands the constructor's context to the base adapter.
     */
    override fun getContext(): Context = context

    override fun getShimmerLayoutId() = R.layout.toc_story_recycler_item_ghost_mode

    override fun getItemCount() = dataSet.size

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        dataSet[position].let { tocItem ->
            val articleImage: String = if (context.resources.getBoolean(R.bool.is_tablet)) {
                tocItem.imageLandscape
            } else {
                tocItem.imagePortrait
            }
            // An empty section falls back to the in_this_issue_title string, so every row still
            // shows a section label.
            val sectionName = if (tocItem.section.isNotEmpty()) tocItem.section else
                context.getString(R.string.in_this_issue_title)

            // A null reading time is passed as 0; the line limits are fixed values that
            // StoryViewHolder interprets.
            holder.setup(
                title = tocItem.title,
                section = sectionName,
                excerpt = tocItem.excerpt,
                readingTime = tocItem.readingTime ?: 0,
                imageUrl = articleImage,
                maxLinesWithoutImage = 3,
                maxLinesWithImage = 2,
                maxLineCount = 10
            )

            // The listener is read at click time, so setting it after binding still takes effect,
            // and while it is null taps do nothing.
            holder.itemView.setOnClickListener {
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

    override fun getShimmerItemAmount(): Int =
        context.resources.getInteger(R.integer.list_child_count)

    interface OnTocIssueClickListener {

        fun onTocIssueClicked(
            clickedView: View,
            tocIssue: IssueTocInformation,
            position: Int
        )
    }
}
