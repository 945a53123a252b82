/*
 * Holds the log tag, the simple class name of PurchaseConfirmationPresenter.
 */
package app.issue.presenter

/**
 * PurchaseConfirmationTags, logger references.
 */
internal object PurchaseConfirmationTags {
    val TAG: String = PurchaseConfirmationPresenter::class.java.simpleName
}
