package app.entitlement.issue

import app.catalog.dto.EntitlementVerificationDto

/**
 * Determines whether a user has access to the content in a requested issue
 */
interface SingleIssueValidator {
    /**
     * Returns the detailed state; hasAccessToSingleIssue reduces it to a yes or no answer.
     */
    suspend fun getSingleIssueState(verification: EntitlementVerificationDto): AccessIssueState
    suspend fun hasAccessToSingleIssue(verification: EntitlementVerificationDto): Boolean
}
