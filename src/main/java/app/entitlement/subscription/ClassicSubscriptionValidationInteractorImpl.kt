/*
 * Decides subscription state from the user's publication subscriptions. A logged-out user gets
 * validationState with no remote call. For a logged-in user the subscription list is fetched, and
 * any entry with status 1, 2 or 6 yields GrantedState.
 */
package app.entitlement.subscription

import app.entitlement.repository.SubscriptionApi
import app.user.repository.UserManagerRepository

open class ClassicSubscriptionValidationInteractorImpl(
    private val fulfillmentApiRepository: SubscriptionApi,
    userManagerRepository: UserManagerRepository
) : BaseSubscriptionValidationInteractor(
        userManagerRepository, fulfillmentApiRepository
), SubscriptionStateValidator {

    override val validationState: SubscriptionValidationState
        get() = SubscriptionValidationState.UnvalidatedState

    override suspend fun getSubscriptionState(
        publicationId: Int,
        issueId: Int
    ): SubscriptionValidationState {
        return if (!isUserLoggedIn()) {
            // validationState is read through the overridable getter, so subclasses choose the
            // non-granted result; here it is UnvalidatedState.
            validationState
        } else {
            // Only the user id and publicationId reach the lookup, so issueId does not affect the
            // result.
            val issueSubscriptions =
                fulfillmentApiRepository.getIssueSubscriptionsValidation(userId, publicationId)

            // Subscription statuses 1, 2 and 6 grant access
            issueSubscriptions
                .any { subscription ->
                    subscription.status == 1 ||
                        subscription.status == 2 ||
                        subscription.status == 6
                }.let {
                    if (it) {
                        SubscriptionValidationState.GrantedState
                    } else {
                        // An empty list also lands here, because any returns false.
                        validationState
                    }
                }
        }
    }
}
