/*
 * Binds issues from the data-loading base adapter into rows showing a cover image, the publication
 * name and the issue name. While data loads, placeholder rows use the ghost-mode layout, and their
 * count comes from an integer resource. A row tap is forwarded to the optional IssueClickListener,
 * together with the cover view, the issue, this list's identifier and the row position.
 */
package app.scroll

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.issue.detail.Issue
import app.storefront.stories.holder.BaseStoryHolder
import app.ui.common.toScaledImageUri
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.common.view.adapter.DataLoadingAdapter
import com.calnovo.common.presentation.view.ShimmerConfig
import app.ui.common.loadSource
import com.bumptech.glide.Glide

class IssueListAdapter(context: Context,
                       private val mListener: IssueClickListener?,
                       private val issueListIdentifier: String) :
    DataLoadingAdapter<Issue, BaseStoryHolder>(context, null), ShimmerConfig {

    /**
     * Text and image are set only when getItem returns an issue; the click listener is attached
     * whether or not it does.
     */
    override fun onBindDataViewHolder(issueViewHolder: BaseStoryHolder?, position: Int) {
        val issueView = getItem(position)

        issueView?.let { issueModel ->
            // set issue cover image, or clear a recycled row's earlier one
            issueViewHolder?.itemView?.findViewById<ImageView>(R.id.iv_cover)?.let {
                val imageUrl = issueModel.coverImage
                // Clearing through Glide also cancels any load still pending for this view, so an
                // old cover cannot arrive after a row is recycled.
                if (imageUrl != null) it.loadSource(imageUrl.toScaledImageUri()) else Glide.with(it.context).clear(it)
            }

            // set publication name
            issueViewHolder?.itemView?.findViewById<TextView>(R.id.tv_publication_name)?.text =
                issueModel.publicationName
            // set issue name
            issueViewHolder?.itemView?.findViewById<TextView>(R.id.tv_issue_name)?.text =
                issueModel.issueName
        }
        // attach listener to views
        issueViewHolder?.let { holder ->
            holder.itemView?.setOnClickListener {
                // The position is the one captured at bind time, and this adapter always passes
                // null as the queryId.
                mListener?.onClickIssueItem(
                    holder.itemView.findViewById<ImageView>(R.id.iv_cover) /* clickedView */,
                    issueView /* issue instance */,
                    issueListIdentifier,
                    position,
                    null)
            }
        }
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): BaseStoryHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.issue_recycler_item, parent, false)
        return BaseStoryHolder(view)
    }

    /**
     * The number of shimmer placeholder rows comes from the list_child_count integer resource, so
     * it can vary with the resource configuration.
     */
    override fun getShimmerItemAmount(): Int =
        context.resources.getInteger(R.integer.list_child_count)

    override fun getShimmerLayoutId() = R.layout.issue_item_ghost_mode

    interface IssueClickListener {
        fun onClickIssueItem(
            clickedView: View /* imageView of issue */,
            issue: Issue,
            issueListIdentifier: String,
            position: Int,
            queryId: String?
        )
    }
}
