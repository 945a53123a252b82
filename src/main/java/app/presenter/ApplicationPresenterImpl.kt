/*
 * Runs application start-up by calling each interactor initialization step once, in a fixed
 * sequence.
 */
package app.presenter

import app.initialization.interactor.ApplicationInteractor

class ApplicationPresenterImpl constructor(
  private val applicationInteractor: ApplicationInteractor
) : ApplicationPresenter {

  /**
   * Crashlytics and analytics run before the reader SDK, so their trackers are already registered
   * when initializeReader is called.
   */
  override fun initializeCalnovoApplication() {
    applicationInteractor.initializeCrashlytics()
    applicationInteractor.initializeAnalytics()
    applicationInteractor.initializeReaderSDK()
    applicationInteractor.initializeBranch()
    applicationInteractor.initializeSyncLibraryService()
  }
}
