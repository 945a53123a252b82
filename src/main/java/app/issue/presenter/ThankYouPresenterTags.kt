/*
 * Holds the presenter's log tag, its simple class name.
 */
package app.issue.presenter

internal object ThankYouPresenterTags {
    val TAG: String = ThankYouPresenter::class.java.simpleName
}
