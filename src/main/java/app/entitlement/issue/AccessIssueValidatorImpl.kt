/*
 * Maps an entitlement verification to an AccessIssueState by its access type. Only CHECKOUT and
 * NO_ACCESS are handled, and every other type gives Unknown; hasAccessToSingleIssue reduces the
 * state to whether it is Granted.
 */
package app.entitlement.issue

import app.catalog.dto.AccessLevel
import app.catalog.dto.EntitlementVerificationDto

class AccessIssueValidatorImpl(): AccessIssueValidator {

    override suspend fun getSingleIssueState(verification: EntitlementVerificationDto): AccessIssueState {
        when (verification.accessType) {
            // An allowed CHECKOUT gives Granted once checked out and CheckedOut otherwise, while a
            // disallowed one leaves the when with no result.
            AccessLevel.CHECKOUT -> if (verification.isAllow) {
                return if (verification.isCheckedOut) {
                    AccessIssueState.Granted
                } else {
                        AccessIssueState.CheckedOut
                    }
                }
            AccessLevel.NO_ACCESS -> {
                return if (!verification.isAllow) {
                    // Blocked needs both a checkout and at least one access validation, so a
                    // checked-out verification with an empty list gives Denied.
                    if (verification.isCheckedOut && verification.accessValidations.any()) {
                        AccessIssueState.Blocked
                    } else {
                        AccessIssueState.Denied
                    }
                } else {
                    AccessIssueState.Unknown
                }
            }

            else -> return AccessIssueState.Unknown
        }

        // Reached only by a disallowed CHECKOUT verification.
        return AccessIssueState.Unknown
    }

    override suspend fun hasAccessToSingleIssue(verification: EntitlementVerificationDto): Boolean {
       return getSingleIssueState(verification) == AccessIssueState.Granted
    }

}
