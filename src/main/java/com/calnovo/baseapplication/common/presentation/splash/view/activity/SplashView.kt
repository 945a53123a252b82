/*
 * Operations of the splash screen: push-launch check, Branch deep-link check with a fallback, and
 * two dialogs.
 */
package com.calnovo.baseapplication.common.presentation.splash.view.activity

interface SplashView {

    fun isOpenedFromPushNotification(): Boolean

    fun checkPendingBranchIoDeepLinks(runIfNoDeepLink: () -> Unit)

    fun showInvalidVersionDialog()

    fun showRetryDialog()
}
