/*
 * Actions the splash screen can trigger; task cancellation comes from TaskCanceller.
 */
package app.splash.presenter

import app.task.base.TaskCanceller

interface SplashPresenter : TaskCanceller {
    fun getInitialData()
    fun clickOnCancel()
    fun navigateToPlayStore()
    fun openDeepLink(deepLinkUrl: String)
}
