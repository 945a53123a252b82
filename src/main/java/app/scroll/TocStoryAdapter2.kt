/*
 * Binds issue table-of-contents entries to StoryViewHolder rows and reports taps through an
 * optional TocIssueListener. Each bind picks an image by device type, supplies a default section
 * title, and passes fixed numbers to the holder's setup along with the entry's text.
 */
package app.scroll

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.audiencemedia.app501.R

import app.content.model.IssueTocInformation
import app.toc.story.StoryViewHolder
import com.calnovo.baseapplication.common.presentation.common.view.adapter.BaseRecyclerAdapter

class TocStoryAdapter2(
    private val context: Context,
    private val dataSet: List<IssueTocInformation>,
    var listener: TocIssueListener? = null,
    var type: String? = null
) : BaseRecyclerAdapter<StoryViewHolder>() {

    interface TocIssueListener {
        /**
         * Event triggered when a Toc issue is clicked.
         *
         * @param view A instance of [View] related to the clicked item.
         * @param issueToc An issue toc information instance.
         * @param position A number with the position in the TOC list.
         */
        fun onTocIssueClicked(view: View, issueToc: IssueTocInformation, position: Int, type: String)
    }

    override fun getContext(): Context = context

    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        val issueToc = dataSet[position]
        // When the is_tablet resource is true, the landscape image is used; otherwise the portrait
        // image is used.
        val imagePath = when {
            context.resources.getBoolean(com.calnovo.sdk.R.bool.is_tablet) -> issueToc.imageLandscape
            else -> issueToc.imagePortrait
        }
        // An empty section falls back to the in_this_issue_title string.
        val articleSection = if (issueToc.section.isEmpty()) {
            context.getString(R.string.in_this_issue_title)
        } else {
            issueToc.section
        }
        val title = issueToc.title
        val excerpt = issueToc.excerpt

        val readingTime = issueToc.readingTime

        // A null reading time is passed as 0.
        holder.setup(
            title,
            articleSection,
            excerpt,
            readingTime ?: 0,
            imagePath,
            4,
            2,
            12
        )

        // The listener and type are read at click time, so they can be set after binding, and a
        // null type is sent as an empty string. position is captured when the row is bound.
        holder.itemView.setOnClickListener {
            listener?.onTocIssueClicked(it, issueToc, position, type ?: "")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder =
        StoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.toc_story_recycler_item, parent, false)
        )

}
