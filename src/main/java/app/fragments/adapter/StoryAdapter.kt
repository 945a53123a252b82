/*
 * Shows StoryView items in StoryViewHolder rows inflated from story_recycler_item and turns
 * optional fields into display strings. Missing values become empty strings, and an empty section
 * falls back to a string resource. The reading time is shown only when it is positive. Clicks
 * report the row view, the story and its bind position.
 */
package app.fragments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.common.view.StoryViewHolder
import app.story.model.StoryView

class StoryAdapter(
    context: Context,
    dataSet: List<StoryView>,
    onClickItemListener: ClickableListAdapter.OnClickItemListener<StoryView>
) : ClickableListAdapter<StoryView>(context, dataSet, onClickItemListener) {

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val issue: StoryView = dataSet[position]
        // The cast holds only because onCreateViewHolder always creates a StoryViewHolder.
        bindIssueViewHolder(holder as StoryViewHolder, issue, position)
    }

    private fun bindIssueViewHolder(
        holder: StoryViewHolder,
        storyView: StoryView,
        position: Int
    ) {
        // Arguments: heading, title, article section, body, reading time, image, headline lines, body lines
        holder.setup(
            storyView.relatedIssue?.let {
                "${it.publicationName} - ${it.issueName}"
            } ?: "",
            storyView.title,
            when {
                // An empty section shows the in_this_issue_title string instead, so the section
                // line is never blank.
                storyView.section.isEmpty() -> context.getString(R.string.in_this_issue_title)
                else -> storyView.section
            },
            storyView.excerpt ?: "",
            storyView.readingTime?.let {
                // For example, a reading time of 5 becomes "5" followed by a space and the
                // product_minutes string. A value of 0 or less, or null, gives an empty string.
                if (it.toInt() > 0) "${storyView.readingTime} ${
                    context.resources.getString(
                        R.string.product_minutes
                    )
                }" else ""
            } ?: "",
            storyView.image,
            3,
            10
        )
        // Unlike IssueAdapter, the listener gets the clicked row itself.
        holder.itemView.setOnClickListener {
            onClickItemListener.onClick(
                it,
                storyView,
                position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StoryViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.story_recycler_item, parent, false
            )
        )
}
