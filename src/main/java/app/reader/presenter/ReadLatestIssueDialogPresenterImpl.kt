/*
 * Presents the dialog that opens the reader for the latest issue, or sends the user home. Opening
 * runs the SDK call through runTask with the given dispatchers while the view shows loading. Both
 * outcomes hide loading first. Success then hides the dialog and failure shows an error.
 */
package app.reader.presenter

import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.IssueDownloadManager as CalnovoSdkInteractor
import app.issue.detail.IssueDetailView
import app.navigation.AppNavigator
import app.task.base.BaseTaskRunner
import app.ui.support.isForbiddenDownloadError
import app.ui.support.isNetworkError
import com.calnovo.baseapplication.common.presentation.common.view.IssueNavigator
import com.calnovo.baseapplication.common.presentation.common.view.LoadingErrorView
import app.ui.common.showLoading

class ReadLatestIssueDialogPresenterImpl(
    private val view: LoadingErrorView,
    private val navigator: AppNavigator,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseTaskRunner(), IssueNavigator {

    override fun navigateToReadLatestIssue(issueDetailView: IssueDetailView) {
        view.showLoading()
        runTask(
            task = {
                calnovoSdkInteractor.openReader(issueDetailView.publicationId, issueDetailView.issueId)
            },
            onSuccess = {
                view.hideLoading()
                view.hide()
            },
            onError = { exception ->
                view.hideLoading()
                if (exception.isForbiddenDownloadError()) {
                    // A forbidden download gets its own error carrying the publication and issue
                    // ids; any other failure falls through to the network or unexpected split.
                    view.showForbiddenDownloadError(issueDetailView.publicationId, issueDetailView.issueId)
                } else {
                    handleReaderException(exception)
                }
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun navigateToBackHome() {
        navigator.navigateToHome()
    }

    /**
     * Network errors are checked first; every other exception, whatever its type, ends as the
     * generic unexpected error.
     */
    private fun handleReaderException(exception: Throwable) {
        if (exception.isNetworkError()) {
            view.onNetworkError()
        } else {
            view.onUnexpectedError()
        }
    }
}
