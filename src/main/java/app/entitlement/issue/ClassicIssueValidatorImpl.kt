/*
 * Grants an issue only for an allowed ENTITLEMENT verification and labels every other case
 * Unentitled, so it never returns Blocked, Denied, Unknown or CheckedOut.
 */
package app.entitlement.issue

import app.catalog.dto.AccessLevel
import app.catalog.dto.EntitlementVerificationDto

class ClassicIssueValidatorImpl(): ClassicIssueValidator {

    override suspend fun getSingleIssueState(verification: EntitlementVerificationDto): AccessIssueState {
        // An allowed CHECKOUT verification still gives Unentitled here.
        return if (verification.accessType == AccessLevel.ENTITLEMENT && verification.isAllow) {
            AccessIssueState.Granted
        } else {
            AccessIssueState.Unentitled
        }
    }

    override suspend fun hasAccessToSingleIssue(verification: EntitlementVerificationDto): Boolean {
        return getSingleIssueState(verification = verification) == AccessIssueState.Granted
    }
}
