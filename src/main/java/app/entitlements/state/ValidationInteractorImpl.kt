/*
 * Decides a user's access to single issues and subscriptions by choosing one of several injected
 * validators and delegating to it. Issue checks first require a logged-in user. They then fetch a
 * checkout record for that user and issue, whose access level and checked-out flag select either
 * the access-based or the classic issue validator. Subscription checks make no login test here and
 * choose a validator by subscription type. The combined query gets the subscription state before
 * the issue state.
 */
package app.entitlements.state

import app.catalog.dto.AccessLevel
import app.entitlement.issue.AccessIssueState
import app.entitlement.issue.AccessIssueValidator
import app.entitlement.issue.ClassicIssueValidator
import app.entitlement.issue.SingleIssueValidator
import app.entitlement.repository.CheckoutApi
import app.entitlement.subscription.SubscriptionAccessInteractor
import app.entitlement.subscription.SubscriptionStateGateway
import app.entitlement.subscription.SubscriptionStateValidator
import app.entitlement.subscription.SubscriptionValidationGateway
import app.entitlement.subscription.SubscriptionValidationState
import app.entitlement.subscription.SubscriptionValidator
import app.issue.detail.SubscriptionType
import app.user.repository.UserManagerRepository

internal class ValidationInteractorImpl(
    private val userManagerRepository: UserManagerRepository,
    private val entitlementApiRepository: CheckoutApi,
    private val accessSubscriptionValidationInteractor: SubscriptionValidator,
    private val classicSubscriptionValidationInteractor: SubscriptionStateValidator,
    private val timeSubscriptionValidationInteractor: SubscriptionValidationGateway,
    private val accessIssueValidationInteractor: AccessIssueValidator,
    private val classicIssueValidationInteractor: ClassicIssueValidator,
    private val unknownSubscriptionValidationInteractor: SubscriptionStateGateway
) : AccessStateProvider {

    /**
     * Read from the repository on every access rather than cached, and only used after the login
     * check has passed.
     */
    private val userId: Long
        get() = userManagerRepository.getUserId()

    override suspend fun hasAccessToSingleIssue(issueId: Int): Boolean {
        if (!userManagerRepository.isUserLogged()) {
            return false
        }

        // A null checkout makes the result false, so a missing record never grants access.
        val checkout = entitlementApiRepository.verification(userId, issueId)

        return checkout
            ?.let { getIssueAccessValidation(it.accessType, it.isCheckedOut).hasAccessToSingleIssue(it) }
            ?: false
    }

    override suspend fun getSingleIssueState(issueId: Int): AccessIssueState {
        if (!userManagerRepository.isUserLogged()) {
            return AccessIssueState.Unentitled
        }

        // A missing checkout maps to Unknown, which keeps it apart from the Unentitled result
        // given to a logged-out user.
        val checkout = entitlementApiRepository.verification(userId, issueId)
        return checkout
            ?.let { getIssueAccessValidation(it.accessType, it.isCheckedOut).getSingleIssueState(it) }
            ?: AccessIssueState.Unknown
    }

    private fun getIssueAccessValidation(accessLevel: AccessLevel?, checkedOut: Boolean): SingleIssueValidator {
        // The when has no else branch, so any new AccessLevel constant must be mapped here before
        // the code compiles.
        return when (accessLevel) {
            AccessLevel.ENTITLEMENT -> classicIssueValidationInteractor
            // Without an access level, the checked-out flag decides the validator
            null -> if (checkedOut) accessIssueValidationInteractor else classicIssueValidationInteractor
            // A NO_ACCESS or CHECKOUT level uses the access validator even when the checkout is
            // not flagged as checked out.
            AccessLevel.NO_ACCESS, AccessLevel.CHECKOUT -> accessIssueValidationInteractor
        }
    }

    override suspend fun hasAccessToSubscription(type: SubscriptionType, publicationId: Int, issueId: Int): Boolean {
        return getSubscriptionValidation(type).hasAccessToSubscription(publicationId, issueId)
    }

    override suspend fun getSubscriptionState(
        type: SubscriptionType,
        publicationId: Int,
        issueId: Int
    ): SubscriptionValidationState {
        return getSubscriptionValidation(type).getSubscriptionState(publicationId, issueId)
    }

    override suspend fun getSingleIssueAndSubscriptionState(
        type: SubscriptionType,
        publicationId: Int,
        issueId: Int
    ): Pair<AccessIssueState, SubscriptionValidationState> {
        // Each call does its own lookup, so the issue state comes from a separate verification
        // request made after the subscription lookup.
        val subscriptionState = getSubscriptionState(type, publicationId, issueId)
        val issueState = getSingleIssueState(issueId)

        return Pair(issueState, subscriptionState)
    }

    private fun getSubscriptionValidation(type: SubscriptionType): SubscriptionAccessInteractor {
        // Any subscription type not listed here, including types added later, falls through to the
        // unknown-state gateway.
        return when (type) {
            SubscriptionType.TIME_SUBSCRIPTION -> timeSubscriptionValidationInteractor
            SubscriptionType.BUNDLE_SUBSCRIPTION -> accessSubscriptionValidationInteractor
            SubscriptionType.CLASSIC_SUBSCRIPTION -> classicSubscriptionValidationInteractor
            else -> unknownSubscriptionValidationInteractor
        }
    }
}
