package app.issue.presenter

/**
 * PurchaseType, identifies each type of purchase.
 */
enum class PurchaseType {
    /**
     * Passed to the backend purchase call to tell single issues from subscriptions.
     */
    SINGLE_ISSUE, SUBSCRIPTION
}
