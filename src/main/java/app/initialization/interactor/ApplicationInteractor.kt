/*
 * Declares the separate start-up steps that ApplicationPresenterImpl calls in order.
 */
package app.initialization.interactor

interface ApplicationInteractor {
  fun initializeCrashlytics()
  fun initializeAnalytics()
  fun initializeReaderSDK()
  fun initializeBranch()
  fun initializeSyncLibraryService()
}
