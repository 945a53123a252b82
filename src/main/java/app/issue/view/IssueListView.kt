package app.issue.view

import app.issue.detail.Issue
import com.calnovo.baseapplication.common.presentation.common.view.BaseView

/**
 * View for an issue list; addData appends one page to showData's list and needs the item layout.
 */
interface IssueListView : BaseView {

    fun showData(data: List<Issue>)

    fun addData(data: List<Issue>, issueListItemLayout: Int)

    fun hideLoading()

    fun showRefreshLoading()

    fun showPaginationLoading()

    fun onNetworkError()

    fun onUnexpectedError()
}
