package app.authentication.presenter

import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.AuthAnalyticsTracker
import app.domain.interactor.AuthenticationFlow
import app.task.base.BaseTaskRunner
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationResultView
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.SignInView
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.common.util.handleError
/**
 * Auth0Authentication Presenter that signs the user in with an Auth0 access token
 */

class Auth0AuthenticationPresenter(
        private val auth0AuthenticationContract: AuthenticationResultView,
        private val auth0AuthenticationInteractor: AuthenticationFlow,
        private val authenticationTrackingInteractor: AuthAnalyticsTracker,
        private val coroutineDispatchers: CoroutineDispatchers
) : SignInView, BaseTaskRunner() {

    override fun signInProcess(projectId: Int, applicationId: Int, accessToken: String) {
        // Loading is shown before the task starts and hidden on both the success and error paths,
        // so the indicator never stays on after completion.
        showProgress()
        // Sign-in tracking runs only after success is reported, so failed attempts are never
        // counted as sign-ins.
        runTask(
                block = { auth0AuthenticationInteractor.signIn(projectId, applicationId, accessToken) },
                onSuccess = {
                    notifyAuthenticationSuccess()
                    hideProgress()
                    authenticationTrackingInteractor.trackSignInAction(auth0AuthenticationContract.getSourceScreen())
                },
                onError = {
                    hideProgress()
                    if (it is CalnovoException) {
                        // Only CalnovoException is mapped to failure, unexpected or network
                        // callbacks; any other throwable falls through to the generic unexpected
                        // error.
                        handleError(
                                exception = it,
                                onError = auth0AuthenticationContract::onAuthenticationFailure,
                                onUnexpectedError = auth0AuthenticationContract::onUnexpectedError,
                                onNetworkError = auth0AuthenticationContract::onNetworkError
                        )
                    } else {
                        notifyUnexpectedError()
                    }
                },
                dispatchers = coroutineDispatchers
        )
    }

    private fun hideProgress() {
        auth0AuthenticationContract.hideLoading()
    }

    private fun notifyAuthenticationSuccess() {
        auth0AuthenticationContract.onAuthenticationSuccess()
    }

    private fun notifyUnexpectedError() {
        auth0AuthenticationContract.onUnexpectedError()
    }

    private fun showProgress() {
        auth0AuthenticationContract.showLoading()
    }
}
