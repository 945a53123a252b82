package app.entitlement.subscription

/**
 * Marker interface for the fallback subscription interactor.
 */
interface SubscriptionStateGateway : SubscriptionAccessInteractor
