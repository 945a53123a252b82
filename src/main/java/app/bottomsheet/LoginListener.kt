/*
 * Callback invoked when a login finishes.
 */
package app.bottomsheet

interface LoginListener {
  fun onLoginDone()
}
