/*
 * Shows a titled list of stories in a RecyclerView, building on BaseTitledRecyclerView.
 * initAdapter wraps an empty mDataset in a StoryListAdapter and attaches it to recycler_view.
 * updateDataset later refills that list and copies the list's name, code and type onto the
 * adapter. Both lateinit fields are set only in initAdapter, so it must run before
 * setOnStoryClickListener or updateDataset.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app501.R.id as ViewIds
import app.content.model.StoryEntity
import app.content.model.StoryList
import app.storefront.stories.StoryListAdapter

class TitledStoryRecyclerView : BaseTitledRecyclerView {
    private lateinit var mDataset: MutableList<StoryEntity>
    private lateinit var mAdapter: StoryListAdapter
    private var mOnClickStoryItemListener: StoryListAdapter.OnStoryItemClickListener? = null

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun initAdapter() {
        mDataset = ArrayList()
        mAdapter = StoryListAdapter(
            context,
            mDataset as ArrayList<StoryEntity>,
            mOnClickStoryItemListener,
            listCode,
            type,
            title
        )
        findViewById<RecyclerView>(ViewIds.recycler_view).adapter = mAdapter
    }

    fun setOnStoryClickListener(listener: StoryListAdapter.OnStoryItemClickListener?) {
        mOnClickStoryItemListener = listener
        // The listener is also kept in the field, so an adapter built later by initAdapter
        // receives it too.
        mAdapter.onClickStoryItemListener = listener
    }

    override fun setup() {
        listViewTypeId = 1
        super.setup()
    }

    fun updateDataset(storefrontStoryList: StoryList) {
        super.updateDataset(storefrontStoryList)
        // The list is cleared before addAll, so it holds only the new stories. Title, code and
        // type are set before notifyDataSetChanged, so rows rebind with them.
        mDataset.clear()
        mAdapter.listTitle = storefrontStoryList.name
        mAdapter.listCode = storefrontStoryList.code
        mAdapter.listType = storefrontStoryList.type
        mDataset.addAll(storefrontStoryList.stories)
        mAdapter.notifyDataSetChanged()
    }
}
