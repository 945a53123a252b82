/*
 * Chooses grant, renew or buy offers from the checkout and subscription APIs, using the inherited
 * isUserLoggedIn and userId. Each suspend method returns its default without any API call when the
 * user is signed out, and userHasAutoRenewableSubscriptions reuses hasActiveSubscriptions.
 */
package app.entitlement.subscription

import app.catalog.dto.ContentStatus
import app.entitlement.repository.CheckoutApi
import app.entitlement.repository.SubscriptionApi
import app.user.repository.UserManagerRepository

class SubscriptionValidatorImpl(
    private val entitlementApiRepository: CheckoutApi,
    private val fulfillmentApiRepository: SubscriptionApi,
    userManagerRepository: UserManagerRepository,
): BaseSubscriptionValidationInteractor(userManagerRepository, fulfillmentApiRepository), SubscriptionValidator {

    /**
     * Ignores login and API data, so every read gives a Buy AccessState.
     */
    override val validationState: SubscriptionValidationState get() {
        return SubscriptionValidationState.AccessState(type = SubscriptionAction.Buy)
    }

    /**
     * Grants access when any access validation of the issue is active; otherwise
     * offers a renewal when validations exist, or a purchase when there are none
     */
    override suspend fun getSubscriptionState(bundleId: Int, issueId: Int): SubscriptionValidationState {
        if (!isUserLoggedIn()) {
            return SubscriptionValidationState.AccessState(type = SubscriptionAction.Buy)
        }

        // A null verification leaves accessValidations null, which ends in the Buy offer below.
        val entitlementVerification = entitlementApiRepository.verification(userId = userId, issueId = issueId)
        val accessValidations = entitlementVerification?.accessValidations

        accessValidations?.let {
            // One ACTIVE status is enough to grant, even if the other validations are not ACTIVE.
            if (it.map { it.status }.contains(ContentStatus.ACTIVE)) {
                return SubscriptionValidationState.GrantedState
            }
        }

        // Validations that are present but not ACTIVE mean Renew; a single non-ACTIVE entry gives
        // Renew, while a null or empty list gives Buy.
        return if (accessValidations.isNullOrEmpty() == false) {
                SubscriptionValidationState.AccessState(type = SubscriptionAction.Renew)
            } else {
               SubscriptionValidationState.AccessState(type = SubscriptionAction.Buy)
            }
    }


    override suspend fun hasActiveSubscriptions(): Boolean {
        if (!isUserLoggedIn()) {
            return false
        }

        // Covers all of the user's access validations rather than one issue; an empty list gives
        // false.
        val accessValidations = entitlementApiRepository.accessValidation(userId = userId)
        return accessValidations.any {
                it.status == ContentStatus.ACTIVE
            }
    }

    /**
     * Checks if the user has any active auto renewable subscription entitlements
     *
     */
    override suspend fun userHasAutoRenewableSubscriptions(): Boolean {
        if (!isUserLoggedIn()) {
            return false
        }

        val bundles = fulfillmentApiRepository.getAutoRenewableBundleSubscriptions(userId = userId)
        val issues = fulfillmentApiRepository.getAutoRenewableIssueSubscriptions(userId = userId)

        val userHasAutoRenewableSubscriptions = hasActiveSubscriptions()

        // Any ACTIVE access validation counts, so this is true whenever hasActiveSubscriptions is,
        // even with both auto-renewable lists empty.
        return bundles.isNotEmpty() || issues.isNotEmpty() || userHasAutoRenewableSubscriptions
    }
}
