/*
 * Opens the reader for the presenter's current issue. The view shows loading while the
 * interactor's openReader runs as a task with the issue and publication ids, then returns to idle
 * on success.
 */
package app.issue.presenter

import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueStatus

internal class OpenReaderHandler(
    private val presenter: MagazineProfilePresenter
) : Function1<Boolean, Unit> {

    override fun invoke(isCheckout: Boolean) {
        presenter.view.render(IssueStatus.Loading())
        presenter.runTask(
            task = {
                presenter.magazineProfileInteractor.openReader(
                    presenter.issueDetailView.issueId,
                    presenter.issueDetailView.publicationId,
                    isCheckout
                )
            },
            onSuccess = {
                presenter.view.render(IssueStatus.Idle)
            },
            onError = { error ->
                presenter.handleError(error, presenter.issueDetailView.publicationId, presenter.issueDetailView.issueId)
            },
            coroutineDispatchers = presenter.coroutineDispatchers
        )
    }
}
