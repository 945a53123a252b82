package app.entitlements.state

import app.entitlement.issue.AccessIssueState
import app.entitlement.subscription.SubscriptionValidationState
import app.issue.detail.SubscriptionType

/**
 * Class responsible for checking access to entitlements by id
 */
interface AccessStateProvider {
    /**
     * Get single issue access state from its ID
     * @param issueId [Int] issue ID
     * @return [AccessIssueState]
     */
    suspend fun getSingleIssueState(issueId: Int):AccessIssueState


    /**
     * Get subscription access state by ID and type of subscription
     * @param type [SubscriptionType] type of subscription
     * @param publicationId [Int] ID of subscribed publication
     * @param productId [Int] Sub product Id
     * @return [SubscriptionValidationState]
     */
    suspend fun getSubscriptionState(
        type: SubscriptionType,
        publicationId: Int,
        productId: Int,
    ):SubscriptionValidationState


    /**
     * Boolean shortcut for subscription access, taking the same type, publication and product as
     * getSubscriptionState.
     */
    suspend fun hasAccessToSubscription(
        type: SubscriptionType,
        publicationId: Int,
        productId: Int,
    ):Boolean
    /**
     * Boolean shortcut for single issue access by issue ID, alongside getSingleIssueState.
     */
    suspend fun hasAccessToSingleIssue(issueId: Int):Boolean

    suspend fun getSingleIssueAndSubscriptionState(
        type: SubscriptionType,
        publicationId: Int,
        issueId: Int
    ): Pair<AccessIssueState, SubscriptionValidationState>
}
