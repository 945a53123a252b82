/*
 * Shows a titled horizontal list of IssueTocInformation items through TocStoryAdapter2 and refills
 * the adapter's list in place on each updateDataset call. It does not override setup, so
 * listViewTypeId stays at 0, the same value as ISSUES_LIST.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app501.R.id as ViewIds
import app.content.model.IssueToc
import app.content.model.IssueTocInformation
import app.scroll.TocStoryAdapter2

class TitledIssueTocRecyclerView @JvmOverloads constructor(context: Context,
                                                           attributeSet: AttributeSet? = null,
                                                           defaultStyle: Int = 0) : BaseTitledRecyclerView(context, attributeSet, defaultStyle) {

    private lateinit var adapter: TocStoryAdapter2
    private lateinit var dataSet: MutableList<IssueTocInformation>

    override fun initAdapter() {
        dataSet = arrayListOf()
        adapter = TocStoryAdapter2(context, dataSet)
        findViewById<RecyclerView>(ViewIds.recycler_view).adapter = adapter
    }

    fun setOnTocIssueClickListener(listener: TocStoryAdapter2.TocIssueListener) {
        adapter.listener = listener
    }

    /**
     * listCode is always "article" here. The View All callback gets the list's own type, while the
     * adapter gets listType.
     */
    fun updateDataset(issueTocList: IssueToc, listType: String) {
        super.updateDataset(issueTocList)

        title = issueTocList.name
        type = issueTocList.type
        listCode = "article"
        adapter.type = listType
        dataSet.clear()
        dataSet.addAll(issueTocList.items)
        adapter.notifyDataSetChanged()
    }
}
