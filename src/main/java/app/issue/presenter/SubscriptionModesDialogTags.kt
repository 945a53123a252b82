/*
 * Holds the log tag, the simple class name of SubscriptionModesDialogPresenter.
 */
package app.issue.presenter

/**
 * SubscriptionModesDialogTags, logger references.
 */
internal object SubscriptionModesDialogTags {
    val TAG: String = SubscriptionModesDialogPresenter::class.java.simpleName
}
