/*
 * Provides the shared access check for subscription interactors. hasAccessToSubscription asks the
 * subclass's getSubscriptionState and is true only when that result equals GrantedState. The
 * protected helpers read login status and the user id from the user manager repository on each
 * call.
 */
package app.entitlement.subscription

import app.entitlement.repository.SubscriptionApi
import app.user.repository.UserManagerRepository

abstract class BaseSubscriptionValidationInteractor(
    private val userManagerRepository: UserManagerRepository,
    private val fulfillmentApiRepository: SubscriptionApi
) : SubscriptionAccessInteractor {

    abstract override suspend fun getSubscriptionState(
        publicationId: Int,
        issueId: Int
    ): SubscriptionValidationState

    /**
     * The state a subclass reports when access is not granted.
     */
    abstract val validationState: SubscriptionValidationState

    override suspend fun hasAccessToSubscription(publicationId: Int, issueId: Int) =
        getSubscriptionState(publicationId, issueId) == SubscriptionValidationState.GrantedState

    protected fun isUserLoggedIn() = userManagerRepository.isUserLogged()

    protected val userId
        get() = userManagerRepository.getUserId()
}
