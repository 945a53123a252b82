/*
 * Checks an issue out of, or back into, the user's entitlement, then deletes any local copy of
 * that issue. Both public calls go through one private method that differs only in its flag. That
 * method reads the stored user id, sends the request, builds a CheckoutResult from the response
 * and asks the download manager about the issue. The manager's delete call runs only when that
 * lookup marks the issue as existing.
 */
package app.domain.interactor

import app.entitlement.repository.CheckoutApi
import app.user.repository.UserManagerRepository
import app.domain.interactor.IssueDownloadManager as CalnovoSdkInteractor

class CheckoutInteractorImpl (
    private val entitlementApiRepository: CheckoutApi,
    private val userManagerRepository: UserManagerRepository,
    private val calnovoSdkInteractor: CalnovoSdkInteractor): CheckoutInteractor {

    override suspend fun checkout(publicationId: Int, issueId: Int): Boolean {
        return executeAycrAction(publicationId, issueId, true)
    }

    /**
     * The flag is passed to the API unchanged, so true checks out and false returns the issue.
     */
    private suspend fun executeAycrAction(publicationId:Int, issueId:Int, checkout: Boolean): Boolean {
        val checkoutResult = entitlementApiRepository
            .checkout(userManagerRepository.getUserId(), publicationId, issueId, checkout)
            .run {
                // Only a response status of 1 counts as success; any other status gives false.
                var checkoutResult = CheckoutResult(
                    issueId = this.issueId,
                    publicationId = this.publicationId.toInt(),
                    checkout = this.status == 1
                )

                calnovoSdkInteractor.getIssueInformation(issueId).map {
                    checkoutResult = checkoutResult.copy(issueExists = it != null)
                }

                // This runs for uncheckout too, so a returned issue is also deleted from the
                // device.
                if (checkoutResult.issueExists) {
                    calnovoSdkInteractor.deleteIssue(issueId, true)
                }

                checkoutResult

            }
        // Callers get only the status flag; issueExists is used only for the delete decision
        // above.
        return checkoutResult.checkout
    }

    override suspend fun uncheckout(publicationId: Int, issueId: Int): Boolean {
        return executeAycrAction(publicationId, issueId, false)
    }

}
