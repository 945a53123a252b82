/*
 * Runs the forgot-password flow. The e-mail is validated locally first, and only a valid address
 * starts a background request, bracketed by showLoading and hideLoading. The success message and
 * the override texts come from the interactor, with a default message as the fallback.
 */
package app.authentication.presenter

import app.auth.partialsignup.ForgotPasswordPresenter
import app.auth.partialsignup.ForgotPasswordView
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.PasswordRecovery
import app.interactor.auth.SignInState
import app.task.base.BaseTaskRunner
import com.audiencemedia.app501.R
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.common.util.handleError

/**
 * Forgot-password screen: checks the e-mail, asks the backend for a reset token and reports the
 * answer to the view.
 */
class ForgotPasswordPresenterImpl(
    private val view: ForgotPasswordView,
    private val forgotPasswordInteractor: PasswordRecovery,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseTaskRunner(), ForgotPasswordPresenter {

    override fun forgotPasswordProcess(email: String) {
        // An invalid address returns before showLoading, so no spinner appears and nothing is
        // sent.
        if (!forgotPasswordInteractor.validateEmail(email)) {
            view.incorrectEmail()
            return
        }
        view.showLoading()
        runTask(
            task = { forgotPasswordInteractor.forgotPassword(email) },
            onSuccess = {
                view.hideLoading()
                view.onSuccess()
            },
            onError = {
                view.hideLoading()
                if (it is CalnovoException) {
                    // Authentication failures in this flow are reported through
                    // onAuthenticationFailed.
                    handleError(it, view::onAuthenticationFailed, view::onUnexpectedError, view::onNetworkError)
                } else {
                    view.onUnexpectedError()
                }
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun onLoadingCancelled() {
        // Running tasks are cancelled before the indicator is hidden.
        cancelTasks()
        view.hideLoading()
    }

    /**
     * A null override from the interactor falls back to the default success string resource.
     */
    override fun forgotPasswordSuccessMessage(): Int =
        forgotPasswordInteractor.overridePasswordSuccessMessage() ?: R.string.forgot_password_success

    override fun getTextsToOverride(): Map<SignInState, Int> = forgotPasswordInteractor.overrideTexts()
}
