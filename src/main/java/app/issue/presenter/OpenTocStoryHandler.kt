/*
 * Opens a story chosen from an issue's table of contents and records the click. Loading is shown
 * while the task runs, followed by idle on success or handleError on failure.
 */
package app.issue.presenter

import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueStatus

internal class OpenTocStoryHandler(
    private val presenter: MagazineProfilePresenter
) : Function5<Int, Int, String, Int, Int, Unit> {

    override fun invoke(
        articleId: Int,
        position: Int,
        listName: String,
        issueId: Int,
        publicationId: Int
    ) {
        presenter.view.render(IssueStatus.Loading())
        // Both interactor calls run in order inside one task. Tracking is reached only if
        // openArticle returns without throwing.
        presenter.runTask(
            task = {
                presenter.magazineProfileInteractor.openArticle(
                    issueId,
                    articleId
                )
                presenter.magazineProfileInteractor.trackClickIssueProfileCard(
                    publicationId,
                    issueId,
                    position,
                    listName,
                    presenter.view.getSourceScreen(),
                    articleId
                )
            },
            onSuccess = {
                presenter.view.render(IssueStatus.Idle)
            },
            onError = { error ->
                presenter.handleError(error, publicationId, issueId)
            },
            coroutineDispatchers = presenter.coroutineDispatchers
        )
    }
}
