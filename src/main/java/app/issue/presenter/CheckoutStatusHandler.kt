/*
 * Reacts to a checkout result by confirming the checkout on the view and refreshing this issue's
 * status. The view returns to idle on success or error, and the reader is opened afterwards only
 * on success and only when shouldOpenReader was set.
 */
package app.issue.presenter

import app.issue.detail.IssueDetailView
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueStatus

internal class CheckoutStatusHandler(
    private val presenter: MagazineProfilePresenter,
    private val issueDetailView: IssueDetailView,
    private val shouldOpenReader: Boolean
) : Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {
        presenter.view.confirmMagazineCheckout()
        presenter.getSingleIssueStatus(
            issueDetailView,
            onSuccess = {
                presenter.view.render(IssueStatus.Idle)
                if (shouldOpenReader) {
                    presenter.openReader(true)
                }
            },
            onError = {
                presenter.view.render(IssueStatus.Idle)
            }
        )
    }
}
