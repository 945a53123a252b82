package app.authentication.presenter

import android.util.Log
import app.config.model.ConfigurationRepository
import app.domain.interactor.GuestEntitlementsInteractor
import app.navigation.AppNavigator
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.task.base.BaseTaskRunner
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.GuestMergeView
import com.audiencemedia.app501.R

/**
 * Routes the user after authentication: home if already logged in, the FH flow when an auth
 * provider is configured, otherwise home with an error logged.
 */
class AuthenticationPresenter(
    private val configurationRepository: ConfigurationRepository,
    private val navigator: AppNavigator,
    private val guestUserMigrationInteractor: GuestEntitlementsInteractor,
    private val userManagerRepository: UserManagerRepository,
    private val coroutineDispatchers: CoroutineDispatchers
) : GuestMergeView, BaseTaskRunner() {

    override fun goToFhLoginActivity(sourceScreen: String) {

        // A logged-in user skips sign-in entirely and lands on the library tab.
        if (userManagerRepository.isUserLogged()) {
            navigator.closeScreenWithDefaults()
            navigator.navigateToHomeAndSelectLibraryTab()
        } else if (configurationRepository.getAuthProvider().isNotEmpty()) {
            // The configured auth provider value is passed on as the FH sign-in URL.
            val fhURL = configurationRepository.getAuthProvider()
            navigator.closeScreenWithDefaults()
            navigator.navigateToFhAuthentication(R.string.authentication_sign_in_tab, fhURL, sourceScreen)
        } else {
            navigator.closeScreenWithDefaults()
            navigator.navigateToHome()
            Log.e(AuthenticationPresenterTags.TAG, "fhLoginUrl not found")
        }
    }

    override fun mergeGuestUser(sourceScreen: String) {
        // Fire-and-forget: no success or error callbacks are given, so the view is never told the
        // merge outcome.
        runTask(
            block = { guestUserMigrationInteractor.shouldMergeGuestUserEntitlements(sourceScreen) },
            dispatchers = coroutineDispatchers
        )
    }
}
