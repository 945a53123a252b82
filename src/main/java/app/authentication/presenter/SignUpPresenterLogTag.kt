/*
 * Holds the SignUpPresenter log tag, taken from its simple class name.
 */
package app.authentication.presenter

internal object SignUpPresenterLogTag {
  val TAG: String = SignUpPresenter::class.java.simpleName
}
