package app.authentication.presenter

import app.auth.partialsignup.SignUpView
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.AuthAnalyticsTracker
import app.domain.interactor.AuthConfig
import app.domain.interactor.SignInComposedInteractor
import app.domain.interactor.SignInInteractor
import app.interactor.auth.SignInState
import app.task.base.BaseTaskRunner
import app.ui.support.handleGigyaException
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.data.webservice.configuration.exception.GigyaException
import com.calnovo.common.domain.exception.CalnovoException
import app.ui.support.handleError

class SignInFormPresenter(private val view: SignUpView,
                          private val signInComposedInteractor: SignInComposedInteractor,
                          private val authenticationTrackingInteractor: AuthAnalyticsTracker,
                          private val authenticationConfigurationInteractor: AuthConfig,
                          private val userManagerRepository: UserManagerRepository,
                          private var signInInteractor: SignInInteractor,
                          private val coroutineDispatchers: CoroutineDispatchers) : BaseTaskRunner() {

    fun getSignUpOption(): List<Int> {
        return signInInteractor.getProperAuthOptions()
    }

    fun checkIsAllowedZenithSignUp() {
        if (authenticationConfigurationInteractor.isSignUpAllowed()) {
            view.showZenithSignUp()
        } else {
            view.hideZenithSignUp()
        }
    }

    fun getTextsToOverride(): Map<SignInState, Int> = signInInteractor.overrideTexts()

    fun signInProcess(email: String, password: String) {
        // Invalid input stops here: auto-login is left unchanged, no loading is shown and no
        // request is made.
        if (validateFields(email, password)) {
            // Auto-login is switched off before the attempt starts, and it stays off even if
            // sign-in then fails.
            userManagerRepository.setAutoLogin(false)
            view.showLoading()
            runTask(
                { signInComposedInteractor.signIn(email, password) },
                onSuccess = {
                    authenticationTrackingInteractor.trackSignInAction(view.getSourceScreen())
                    onComplete()
                },
                onError = { onError(it) },
                dispatchers = coroutineDispatchers
            )
        }
    }

    private fun validateFields(email: String, password: String): Boolean {
        // Checks run in order and stop at the first failure, so at most one field error is shown
        // per attempt.
        if (!signInInteractor.validateEmail(email)) {
            view.incorrectEmail()
            return false
        }
        if (!signInInteractor.validateNotEmpty(password)) {
            view.emptyPassword()
            return false
        }
        return true
    }

    private fun onComplete() {
        view.hideLoading()
        view.onSuccess()
    }

    private fun onError(error: Throwable) {
        // Loading is hidden before the error is classified, so every error path leaves the
        // indicator cleared.
        view.hideLoading()
        when (error) {
            is CalnovoException -> {
                // For Calnovo errors a conflict means bad credentials, while service-unavailable is
                // reported as a generic unexpected error.
                handleError(error = error, onConflictError = view::onAuthenticationFailed, onServiceUnavailable = {
                    view.onUnexpectedError()
                }, onNetworkError = {
                    view.onNetworkError()
                })
            }
            is GigyaException -> {
                // A base Gigya error is treated as an authentication failure; association errors
                // fall back to the unexpected-error message.
                handleGigyaException(error, view::onAuthenticationFailed, {
                    view.onUnexpectedError()
                }, {
                    view.onNetworkError()
                })
            }
            else -> view.onUnexpectedError()
        }
    }

}
