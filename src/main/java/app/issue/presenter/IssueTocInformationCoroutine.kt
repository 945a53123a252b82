/*
 * Fetches one issue's table of contents through the interactor. issueId must be non-null, or the
 * !! throws NullPointerException.
 */
package app.issue.presenter

import app.content.model.IssueToc

internal class IssueTocInformationCoroutine(
    private val presenter: MagazineProfilePresenter,
    private val issueId: Int?,
    private val publicationId: Int
) : suspend () -> IssueToc? {

    override suspend fun invoke(): IssueToc? =
        presenter.magazineProfileInteractor.getIssueTocInformationList(issueId!!)
}
