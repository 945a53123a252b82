/*
 * Binds a horizontal row of issue covers with names and forwards cover taps to a replaceable
 * listener. The list code, type, title and listener can be set after construction through setters.
 * Each click lambda reads the current field values when it fires, not the values present at bind
 * time. Every row uses one layout and a BaseStoryHolder.
 */
package app.storefront.stories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.common.view.adapter.BaseRecyclerAdapter
import app.issue.detail.Issue
import app.storefront.stories.holder.BaseStoryHolder
import app.ui.common.toScaledImageUri
import app.ui.common.loadSource
import com.bumptech.glide.Glide

class HorizontalIssueAdapter(
    private val mContext: Context,
    private val mDataset: ArrayList<Issue>,
    private var mOnClickIssueItemListener: IssueClickListener?,
    private var listCode: String?,
    private var type: String?,
    private var title: String?
) : BaseRecyclerAdapter<BaseStoryHolder>() {
    override fun getContext(): Context {
        return mContext
    }

    override fun getItemCount(): Int {
        return mDataset.size
    }

    /**
     * Takes effect on the next tap without a rebind, because the click handler reads the field
     * when it runs.
     */
    fun setListCode(listCode: String) {
        this.listCode = listCode
    }

    fun setOnClickIssueItemListener(mOnClickIssueItemListener: IssueClickListener?) {
        this.mOnClickIssueItemListener = mOnClickIssueItemListener
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setType(type: String) {
        this.type = type
    }

    override fun onBindViewHolder(holder: BaseStoryHolder, position: Int) {
        val issue = mDataset[position]
        holder.apply {
            // The listener is called only when type, title and listCode are all non-null. Until
            // the setters supply them, taps are ignored silently. The position passed is the one
            // captured when this row was bound.
            itemView.setOnClickListener {
                if (type != null && title != null && listCode != null) {
                    // The cover ImageView is passed as the view argument, not the whole row.
                    mOnClickIssueItemListener?.onClickIssueItem(
                        itemView.findViewById(R.id.iv_cover),
                        issue,
                        listCode!!,
                        position,
                        type!!,
                        title!!
                    )
                }
            }
            // A missing cover clears the image view, so a recycled row drops the previous issue's
            // cover.
            issue.coverImage?.run {
                itemView.findViewById<ImageView>(R.id.iv_cover).loadSource(this.toScaledImageUri())
            } ?: Glide.with(itemView.context).clear(itemView.findViewById<ImageView>(R.id.iv_cover))
            // The safe calls let a layout leave out either text view without failing.
            itemView.findViewById<TextView>(R.id.tv_publication_name)?.run { text = issue.publicationName }
            itemView.findViewById<TextView>(R.id.tv_issue_name)?.run { text = issue.issueName }
        }
    }

    interface IssueClickListener {
        fun onClickIssueItem(
            view: View,
            issue: Issue,
            listCode: String,
            position: Int,
            type: String,
            title: String
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseStoryHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.issue_recycler_item_horizontal,
                parent,
                false)
        return BaseStoryHolder(view)
    }
}
