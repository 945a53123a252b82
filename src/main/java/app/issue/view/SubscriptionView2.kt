package app.issue.view

import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface SubscriptionView2 : BaseView {

    fun showSingleIssueData()

    fun hideLoading()

    fun onNetworkError()

    fun onUnexpectedError()

    fun showSubscriptionData()

    /**
     * Either argument may be null; the two fallback values are paired and describe the error when
     * the throwable alone does not.
     */
    fun showForbiddenDownloadError(
        throwable: Throwable?,
        fallbackErrorType: Int?,
        fallbackErrorTextResources: Int?
    )

    fun unRegisterFromSdkEvents()
}
