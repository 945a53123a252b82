/*
 * Holds the log tag for AuthenticationPresenter, which is its simple class name.
 */
package app.authentication.presenter

object AuthenticationPresenterTags {
    val TAG = AuthenticationPresenter::class.java.simpleName
}
