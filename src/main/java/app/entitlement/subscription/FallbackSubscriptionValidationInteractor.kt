/*
 * Always reports UnavailableState and denies access, with no user or network lookup.
 * validationState mirrors that state but is not part of the interface.
 */
package app.entitlement.subscription

class FallbackSubscriptionValidationInteractor : SubscriptionStateGateway {

    override suspend fun getSubscriptionState(
        publicationId: Int,
        issueId: Int
    ) : SubscriptionValidationState {
        return SubscriptionValidationState.UnavailableState
    }

    override suspend fun hasAccessToSubscription(publicationId: Int, issueId: Int) = false

    val validationState: SubscriptionValidationState
        get() = SubscriptionValidationState.UnavailableState
}
