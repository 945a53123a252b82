/*
 * Refreshes the issue status, then the subscription status, for the callback presenter's
 * issueDetailView.
 */
package app.issue.presenter

internal class VerifyOrderStatusCoroutine(
    private val orderResultFlowCallback: OrderResultFlowCallback
) : suspend () -> Unit {

    override suspend fun invoke(): Unit = with(orderResultFlowCallback.presenter) {
        getSingleIssueStatus(issueDetailView)
        getSubscriptionStatus(issueDetailView)
    }
}
