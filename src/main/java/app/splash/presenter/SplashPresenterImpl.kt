/*
 * Drives the splash screen. getInitialData runs the interactor's initial check as a background
 * task, then routes to onboarding or home, or shows a version or retry dialog on failure. When
 * hasBranchIo is true, routing waits until the view has checked pending deep links. Each
 * navigation ends by closing the splash screen through the matching navigator.
 */
package app.splash.presenter

import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.OnboardingStatus
import app.navigation.AppNavigator
import app.onboarding.navigation.OnboardingNavigator
import app.task.base.BaseTaskRunner
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashView
import com.calnovo.common.domain.exception.CalnovoErrorType

class SplashPresenterImpl(
    internal val view: SplashView,
    internal val splashInteractor: OnboardingStatus,
    private val appNav: AppNavigator,
    private val onboardingNav: OnboardingNavigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseTaskRunner(), SplashPresenter {

    /**
     * Onboarding is shown only when cards exist and have not yet been seen; every other case goes
     * home.
     */
    internal fun continueWithCommonNavigation() {
        if (splashInteractor.hasOnboardingCards()) {
            if (splashInteractor.hasSeenOnboarding()) {
                navigateToHome()
            } else {
                navigateToOnboarding()
            }
        } else {
            navigateToHome()
        }
    }

    private fun navigateToHome() {
        // When launched from a push notification, the user lands on the library tab instead of the
        // default one.
        if (view.isOpenedFromPushNotification()) {
            appNav.navigateToHomeAndSelectLibraryTab()
        } else {
            appNav.navigateToDefaultTab()
        }

        appNav.closeScreenWithDefaults()
    }

    private fun navigateToOnboarding() {
        onboardingNav.start()
        onboardingNav.closeScreenWithDefaults()
    }

    private fun showRetryDialog() {
        view.showRetryDialog()
    }

    override fun clickOnCancel() {
        appNav.closeScreenWithDefaults()
    }

    override fun getInitialData() {
        runTask(
            task = {
                splashInteractor.checkInitialData()
            },
            onSuccess = {
                if (splashInteractor.hasBranchIo()) {
                    // continueWithCommonNavigation runs as the callback once the view finishes its
                    // pending-link check.
                    view.checkPendingBranchIoDeepLinks {
                        continueWithCommonNavigation()
                    }
                } else {
                    continueWithCommonNavigation()
                }
            },
            onError = {
                if (it is CalnovoErrorType.AndroidVersionException) {
                    view.showInvalidVersionDialog()
                } else {
                    showRetryDialog()
                }
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun navigateToPlayStore() {
        appNav.navigateToPlayStore()
    }

    override fun openDeepLink(deepLinkUrl: String) {
        appNav.navigateToDeepLinkActivity(deepLinkUrl)
        appNav.closeScreenWithDefaults()
    }
}
