/*
 * Presents an issue's table of contents: it loads the TOC list through IssueTocInteractor, opens a
 * chosen article through IssueDownloadManager (imported as CalnovoSdkInteractor), and forwards
 * screen and click tracking to the TOC interactor. Each load or open shows an indicator, then runs
 * through runTask on the injected dispatchers, and both callbacks hide the indicator before the
 * view is updated.
 */
package app.issue.presenter

import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.IssueTocInteractor
import app.domain.interactor.IssueDownloadManager as CalnovoSdkInteractor
import app.issue.view.TocPresenter2
import app.issue.view.TocView
import app.task.base.BaseTaskRunner
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.common.util.handleError
/**
 * runTask comes from BaseTaskRunner; both calls pass the injected dispatchers, so whoever builds
 * the presenter decides where tasks run.
 */
class TocListPresenter(private val view: TocView,
                       private val tocListInteractor: IssueTocInteractor,
                       private val calnovoSdkInteractor: CalnovoSdkInteractor,
                       private val calnovoCoroutineDispatchers: CoroutineDispatchers) : BaseTaskRunner(), TocPresenter2 {

    /**
     * A CalnovoException goes to ErrorMapper, where only the network branch shows the network error
     * and every other branch falls back to the unexpected-error message.
     */
    private fun handleError(throwable: Throwable) {
        // Anything that is not a CalnovoException, such as a plain IOException, skips the helper
        // and shows the unexpected-error message.
        if (throwable is CalnovoException) {
            // The callbacks are positional: only the third shows the network error, and the first
            // ignores both of its arguments.
            handleError(throwable,
                    { _, _ -> view.onUnexpectedError() },
                    { view.onUnexpectedError() },
                    { view.onNetworkError() })
        } else {
            view.onUnexpectedError()
        }
    }

    override fun getIssueTocInformationList(issueId: Int) {
        // Both callbacks hide the loading indicator, so it clears on success and on failure alike.
        view.showLoading()
        runTask(
                task = { tocListInteractor.getIssueTocInformationList(issueId) },
                onSuccess = { toc ->
                    view.showTocList(toc)
                    view.hideLoading()
                },
                onError = {
                    view.hideLoading()
                    handleError(it)
                },
                coroutineDispatchers = calnovoCoroutineDispatchers
        )
    }

    /**
     * The error branches test for CalnovoErrorType, so a forbidden mobile-data download gets its own
     * message with the publication and issue ids; everything else is treated as network or
     * unexpected.
     */
    override fun openStory(publicationId: Int, issueId: Int, articleId: Int, listName: String, position: Int, sourceScreen: String) {
        // This uses a separate progress indicator from showLoading, and both callbacks hide it
        // again.
        view.showProgressLoading()
        runTask(
                task = { calnovoSdkInteractor.openArticle(issueId, articleId) },
                onSuccess = {
                    view.hideProgressLoading()
                },
                onError = {
                    view.hideProgressLoading()
                    when (it) {
                        is CalnovoErrorType.MobileDataDownloadNotAllowed -> view.showForbiddenDownloadError(publicationId, issueId)
                        is CalnovoErrorType.NetworkError -> view.onNetworkError()
                        else -> view.onUnexpectedError()
                    }
                },
                coroutineDispatchers = calnovoCoroutineDispatchers
        )
        // Called from the method body, not from either callback, so tracking does not depend on
        // which callback fires.
        tocListInteractor.trackClick(publicationId, issueId, articleId, listName, position, sourceScreen)
    }

    override fun trackScreen(publicationId: Int, issueId: Int) {
        tocListInteractor.trackScreen(publicationId, issueId)
    }
}
