/*
 * Binds a list of story entities to StoryViewHolder rows, inflating each row from a layout and
 * filling it through StoryViewHolder.setup. A tap on a row reports its position and entity, plus
 * the adapter's list code, type and title, to an optional listener. Because those three are
 * mutable properties read inside the click lambda, the listener gets their values at tap time, not
 * at bind time.
 */
package app.storefront.stories

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.content.model.StoryEntity
import app.storefront.stories.holder.StoryViewHolder
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.common.view.adapter.BaseRecyclerAdapter

class StoryListAdapter(
        private val context: Context,
        private val dataSet: List<StoryEntity>,
        var onClickStoryItemListener: OnStoryItemClickListener?,
        var listCode: String?,
        var listType: String?,
        var listTitle: String?
) : BaseRecyclerAdapter<StoryViewHolder>() {

    override fun getContext(): Context = context

    override fun getItemCount(): Int =
            dataSet.size

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        val item = dataSet[position]
        // A story with an empty section is labelled with the "in this issue" string resource
        // instead.
        val sectionName = if (item.section.isEmpty()) context.getString(R.string.in_this_issue_title)
        else item.section
        val heading = "${item.publication} - ${item.issue}"
        // The 4 and 12 apply only to stories without a thumbnail: setup then uses them as the
        // title line cap and the shared line budget, and otherwise fixes the budget at 3.
        holder.setup(item.title, heading, sectionName, item.excerpt,
                item.readingTime, item.thumbnail, 4,
                12)
        holder.layout.setOnClickListener {
            // With no listener set the tap does nothing; null list fields are passed on as empty
            // strings.
            onClickStoryItemListener?.onClickStoryItemListener(position, item,
                    listCode ?: "", listType ?: "", listTitle ?: "")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val storyItemView = inflater.inflate(R.layout.storefront_story_recycler_item, parent, false)
        return StoryViewHolder(storyItemView)
    }

    interface OnStoryItemClickListener {
        fun onClickStoryItemListener(position: Int, storyEntity: StoryEntity, listCode: String,
                                     listType: String, listTitle: String)
    }

}
