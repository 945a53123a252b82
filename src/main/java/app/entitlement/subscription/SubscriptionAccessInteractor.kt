package app.entitlement.subscription

/**
 * Common subscription access entry point shared by the subscription validators.
 */
interface SubscriptionAccessInteractor {
    /**
     * Returns the validation state for the requested publication/issue scope.
     */
    suspend fun getSubscriptionState(publicationId: Int, issueId: Int): SubscriptionValidationState

    /**
     * Returns whether the current user has access to the requested publication/issue scope.
     */
    suspend fun hasAccessToSubscription(publicationId: Int, issueId: Int): Boolean
}
