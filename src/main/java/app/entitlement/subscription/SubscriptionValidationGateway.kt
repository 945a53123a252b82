package app.entitlement.subscription

/**
 * Marker interface for the validated subscription interactor.
 */
interface SubscriptionValidationGateway : SubscriptionAccessInteractor
