/*
 * Shows Issue items in rows inflated from issue_recycler_item and wrapped in BaseStoryHolder.
 * Binding loads the cover from a scaled image URI, fills in the publication and issue names and
 * attaches a click handler. Clicks report the cover image view rather than the row itself.
 */
package app.fragments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app501.R
import app.issue.detail.Issue
import app.storefront.stories.holder.BaseStoryHolder
import app.ui.common.toScaledImageUri
import app.ui.common.loadSource
import com.bumptech.glide.Glide

class IssueAdapter(
    context: Context,
    dataSet: List<Issue>,
    onClickItemListener: ClickableListAdapter.OnClickItemListener<Issue>
) : ClickableListAdapter<Issue>(context, dataSet, onClickItemListener) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val issue: Issue = dataSet[position]
        // The cast holds only because onCreateViewHolder creates a BaseStoryHolder for every
        // viewType; any other holder type would throw ClassCastException here.
        bindIssueViewHolder(holder as BaseStoryHolder, issue, position)
    }

    private fun bindIssueViewHolder(
        issueViewHolder: BaseStoryHolder,
        issueView: Issue,
        position: Int
    ) {
        // With no cover image the loader is skipped and the view is cleared, together with any
        // load still pending for it.
        val coverView = issueViewHolder.itemView.findViewById<ImageView>(R.id.iv_cover)
        val coverImage = issueView.coverImage
        if (coverImage != null) {
            coverView.loadSource(
                coverImage.toScaledImageUri()
            )
        } else {
            Glide.with(coverView.context).clear(coverView)
        }

        issueViewHolder.itemView.findViewById<TextView>(R.id.tv_publication_name).text =
            issueView.publicationName
        issueViewHolder.itemView.findViewById<TextView>(R.id.tv_issue_name).text =
            issueView.issueName

        // The handler is set again on each bind, so a recycled row reports the issue and position
        // of its latest bind, not the ones it was first created for.
        issueViewHolder.itemView.setOnClickListener {
            // The view passed is the cover ImageView, looked up again here, not the row that
            // received the click.
            onClickItemListener.onClick(
                issueViewHolder.itemView.findViewById(R.id.iv_cover),
                issueView,
                position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BaseStoryHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.issue_recycler_item, parent, false
            )
        )
}
