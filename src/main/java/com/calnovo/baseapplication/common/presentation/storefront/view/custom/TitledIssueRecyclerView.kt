/*
 * Shows a titled horizontal list of Issue items through HorizontalIssueAdapter and reports itself
 * as ISSUES_LIST. The list handed to the adapter in initAdapter is kept as mDataset. Each
 * updateDataset call clears and refills that list, pushes code, title and type to this view and to
 * the adapter, then calls notifyDataSetChanged.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app501.R.id as ViewIds
import app.content.model.IssueList
import app.issue.detail.Issue
import app.storefront.stories.HorizontalIssueAdapter

class TitledIssueRecyclerView @JvmOverloads constructor(context: Context,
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
     * mAdapter is created during construction, so this can be called at any time after the view
     * exists. The listener is both stored and forwarded to the adapter.
     */
    fun setOnIssueClickListener(issueClickListener: HorizontalIssueAdapter.IssueClickListener?) {
        mOnIssueClickListener = issueClickListener
        mAdapter.setOnClickIssueItemListener(mOnIssueClickListener)
    }

    override fun setup() {
        listViewTypeId = ISSUES_LIST
        super.setup()
    }

    /**
     * Sets title, type and listCode on this view, which updates the heading and lets the View All
     * tap fire once a listener is set. A null name leaves View All inactive. The same values then
     * go to the adapter.
     */
    private fun updateView(code: String, name: String?, type: String, issues: List<Issue>) {
        title = name
        this.type = type
        listCode = code

        mAdapter.setListCode(code)
        mAdapter.setTitle(title)
        mAdapter.setType(type)
        mDataset.clear()
        mDataset.addAll(issues)
        mAdapter.notifyDataSetChanged()
    }

    fun updateDataset(storefrontIssueList: IssueList) {
        super.updateDataset(storefrontIssueList)

        val code = storefrontIssueList.getCode()
        val name: String? = storefrontIssueList.getName()
        val type = storefrontIssueList.getType()
        val issues: List<Issue> = storefrontIssueList.getIssues()

        updateView(code, name, type, issues)
    }

    /**
     * Works like the other overload, except that listType replaces the list's own type for both
     * the View All callback and the adapter. It overwrites the type stored by super.updateDataset.
     */
    fun updateDataset(storefrontIssueList: IssueList, listType: String) {
        super.updateDataset(storefrontIssueList)

        val code = storefrontIssueList.getCode()
        val name: String? = storefrontIssueList.getName()
        val issues: List<Issue> = storefrontIssueList.getIssues()

        updateView(code, name, listType, issues)
    }
}
