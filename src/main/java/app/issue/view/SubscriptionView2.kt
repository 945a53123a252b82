package app.issue.view

import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface SubscriptionView2 : BaseView {

    fun showSingleIssueData()

    fun hideLoading()

    fun onNetworkError()

    fun onUnexpectedError()

    fun showSubscriptionData()

    /**
     * The publication and issue whose download was refused; either may be null.
     */
    fun showForbiddenDownloadError(
        throwable: Throwable?,
        publicationId: Int?,
        issueId: Int?
    )

    fun unRegisterFromSdkEvents()
}
