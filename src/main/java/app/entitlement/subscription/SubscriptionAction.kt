/*
 * Offer type carried in SubscriptionValidationState.AccessState, either a first purchase or a
 * renewal.
 */
package app.entitlement.subscription

enum class SubscriptionAction {
    Buy, Renew
}
