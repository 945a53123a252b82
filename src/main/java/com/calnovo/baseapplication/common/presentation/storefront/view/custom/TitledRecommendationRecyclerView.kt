/*
 * Shows a titled horizontal list of recommended Issue items through HorizontalIssueAdapter and
 * reports itself as RECOMMENDATIONS_LIST. updateDataset stores code and type through the base
 * class. updateView then pushes code, name and type to the adapter, replaces the contents of the
 * list the adapter was given and notifies it.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app501.R.id as ViewIds
import app.content.model.StorefrontRecommendationList
import app.issue.detail.Issue
import app.storefront.stories.HorizontalIssueAdapter

class TitledRecommendationRecyclerView @JvmOverloads constructor(context: Context,
                                                                 attributeSet: AttributeSet? = null,
                                                                 defaultStyle: Int = 0) : BaseTitledRecyclerView(context, attributeSet, defaultStyle) {

    private var mOnIssueClickListener: HorizontalIssueAdapter.IssueClickListener? = null
    private lateinit var mAdapter: HorizontalIssueAdapter
    private lateinit var mDataset: MutableList<Issue>

    override fun initAdapter() {
        mDataset = ArrayList()
        mAdapter = HorizontalIssueAdapter(context, mDataset as ArrayList<Issue>, mOnIssueClickListener, listCode, type, title)
        findViewById<RecyclerView>(ViewIds.recycler_view).adapter = mAdapter
    }

    /**
     * Stores the listener and forwards it to the adapter, which exists from construction onward.
     */
    fun setOnRecommendationsClickListener(onIssueClickListener: HorizontalIssueAdapter.IssueClickListener?) {
        mOnIssueClickListener = onIssueClickListener
        mAdapter.setOnClickIssueItemListener(mOnIssueClickListener)
    }

    /**
     * Runs from the base constructor, so listViewTypeId is set before the layout is inflated and
     * the adapter is created.
     */
    override fun setup() {
        listViewTypeId = RECOMMENDATIONS_LIST
        super.setup()
    }

    /**
     * Only the adapter is updated here. The view's title is not set, so the heading stays as it
     * was, and View All fires only if title is set elsewhere.
     */
    private fun updateView(code: String, name: String, type: String, issues: List<Issue>?) {
        mAdapter.setListCode(code)
        mAdapter.setTitle(name)
        mAdapter.setType(type)
        mDataset.clear()
        // Null issues leave the list empty.
        issues?.let { mDataset.addAll(it) }
        mAdapter.notifyDataSetChanged()
    }

    fun updateDataset(storefrontRecommendationList: StorefrontRecommendationList) {
        super.updateDataset(storefrontRecommendationList)

        val code: String = storefrontRecommendationList.getCode()
        val name: String = storefrontRecommendationList.getName()
        val type: String = storefrontRecommendationList.getType()
        val issues: List<Issue>? = storefrontRecommendationList.issues

        updateView(code, name, type, issues)
    }
}
