/*
 * Reuses the classic status check unchanged, but reports ValidatedState instead of
 * UnvalidatedState when the user is logged out or holds no granting status. It is exposed as a
 * SubscriptionValidationGateway.
 */
package app.entitlement.subscription

import app.entitlement.repository.SubscriptionApi
import app.user.repository.UserManagerRepository

class ValidatedSubscriptionInteractorImpl(
    fulfillmentApiRepository: SubscriptionApi,
    userManagerRepository: UserManagerRepository
) : ClassicSubscriptionValidationInteractorImpl(
    fulfillmentApiRepository, userManagerRepository
), SubscriptionValidationGateway {

    override val validationState: SubscriptionValidationState
        get() = SubscriptionValidationState.ValidatedState
}
