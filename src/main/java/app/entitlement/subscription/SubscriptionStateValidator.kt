package app.entitlement.subscription

/**
 * Determines user's subscription state
 */
interface SubscriptionStateValidator: SubscriptionAccessInteractor
