/*
 * Exposes the single entry point that runs application start-up initialization.
 */
package app.presenter

interface ApplicationPresenter {
  fun initializeCalnovoApplication()
}
