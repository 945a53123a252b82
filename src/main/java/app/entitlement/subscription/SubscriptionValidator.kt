/*
 * Extends SubscriptionAccessInteractor with parameterless checks of the user's subscriptions as a
 * whole.
 */
package app.entitlement.subscription

interface SubscriptionValidator: SubscriptionAccessInteractor {
   suspend fun hasActiveSubscriptions(): Boolean
    suspend fun userHasAutoRenewableSubscriptions(): Boolean
}
