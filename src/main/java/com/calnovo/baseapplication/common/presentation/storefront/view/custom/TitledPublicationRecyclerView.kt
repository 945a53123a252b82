/*
 * Shows a titled horizontal list of Issue items from an IssueList2 through HorizontalIssueAdapter
 * and reports itself as PUBLICATION_LIST. updateDataset replaces the contents of the list handed
 * to the adapter in initAdapter and then notifies the adapter.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app501.R.id as ViewIds
import app.content.model.IssueList2
import app.issue.detail.Issue
import app.storefront.stories.HorizontalIssueAdapter

class TitledPublicationRecyclerView @JvmOverloads constructor(context: Context,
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
     * Stores the listener and forwards it to the adapter created during construction.
     */
    fun setOnIssueClickListener(issueClickListener: HorizontalIssueAdapter.IssueClickListener?) {
        mOnIssueClickListener = issueClickListener
        mAdapter.setOnClickIssueItemListener(mOnIssueClickListener)
    }

    override fun setup() {
        listViewTypeId = PUBLICATION_LIST
        super.setup()
    }

    /**
     * Only the adapter receives the list name. This view's title, and so its heading, is left
     * unchanged, and the View All tap fires only if a caller has set title. listCode and type come
     * from super.updateDataset.
     */
    fun updateDataset(storefrontPublicationList: IssueList2) {
        super.updateDataset(storefrontPublicationList)

        val type = storefrontPublicationList.type
        mAdapter.setType(type)
        val code = storefrontPublicationList.code
        mAdapter.setListCode(code)
        mAdapter.setTitle(storefrontPublicationList.name)
        mDataset.clear()
        val issues = storefrontPublicationList.issues
        // A null issues list throws NullPointerException here, after the dataset has already been
        // cleared.
        mDataset.addAll(issues!!)
        mAdapter.notifyDataSetChanged()
    }
}
