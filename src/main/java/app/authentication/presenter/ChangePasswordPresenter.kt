/*
 * Handles the change-password screen. It validates the new password locally, then submits the old
 * and new passwords through the interactor as a task and maps the result onto ChangePasswordView
 * callbacks. Validation stops at the first failing check, so the request is sent only when the
 * passwords match and the new one meets the format rule. Success notifies the view and closes the
 * screen, while cancel just closes it.
 */
package app.authentication.presenter

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordPresenter as ChangePasswordActions
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordView
import com.calnovo.common.domain.exception.CalnovoException
import app.domain.interactor.PasswordInteractor
import e.i.d.i.config.resources.ResourcesRepository
import app.navigation.AppNavigator
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.task.base.BaseTaskRunner
import com.calnovo.common.util.handleError

/**
 * Presenter to change your password.
 */
class ChangePasswordPresenter(
        private val view: ChangePasswordView,
        private val changePasswordInteractor: PasswordInteractor,
        private val resourcesRepository: ResourcesRepository,
        private val navigator: AppNavigator,
        private val coroutineDispatchers: CoroutineDispatchers
) : BaseTaskRunner(), ChangePasswordActions {

    /**
     * Resolved on first use, which is the first validation that gets past the match check. The
     * interactor supplies a string resource id, and the resources repository turns it into the
     * rule string passed to validatePassword.
     */
    private val passwordValidationRule by lazy { resourcesRepository.getString(changePasswordInteractor.passwordValidationRule()) }

    /**
     * User clicks on CANCEL button. We left the activity
     */
    override fun clickOnCancel() {
        navigator.closeScreenWithDefaults()
    }

    /**
     * Send new password to services
     */
    override fun changePasswordProcess(oldPassword: String, newPassword: String, confirmPassword: String) {
        // When input is invalid, validateFields has already reported it, so nothing else happens:
        // no loading, no cleared errors and no request.
        if (validateFields(newPassword, confirmPassword)) {
            showProgress()
            // Earlier field errors are cleared before the request so that stale mismatch or format
            // messages do not stay visible.
            view.clearInputFieldsError()
            runTask(
                    task = { changePasswordInteractor.changePassword(oldPassword, newPassword) },
                    onSuccess = {
                        hideProgress()
                        handleSuccess()
                    },
                    onError = {
                        hideProgress()
                        if (it is CalnovoException) {
                            // Maps CalnovoException to the authentication, unexpected or network
                            // callbacks; any other throwable falls to the generic unexpected
                            // error.
                            handleError(it, ::notifyAuthenticationFailedError, ::notifyUnexpectedError, ::notifyNetworkError)
                        } else {
                            // Any throwable other than a CalnovoException reaches the view only as
                            // a generic unexpected error.
                            notifyUnexpectedError()
                        }
                    },
                    coroutineDispatchers = coroutineDispatchers
            )
        }

    }

    /**
     * The view is told about success before the navigator closes the screen.
     */
    private fun handleSuccess() {
        view.notifySuccess()
        navigator.closeScreenWithDefaults()
    }

    private fun hideProgress() {
        view.hideLoading()
    }

    private fun notifyAuthenticationFailedError(errorTitle: String, errorMessage: String) {
        view.onAuthenticationFailed(errorTitle, errorMessage)
    }

    private fun notifyIncorrectPasswordFormat() {
        view.incorrectPasswordFormat()
    }

    private fun notifyNetworkError() {
        view.onNetworkError()
    }

    private fun notifyPasswordMissMatch() {
        view.passwordsMismatch()
    }

    private fun notifyUnexpectedError() {
        view.onUnexpectedError()
    }

    private fun showProgress() {
        view.showLoading()
    }

    /**
     * Returns true only when both checks pass. The mismatch check runs first, so a pair that is
     * both mismatched and badly formatted reports only the mismatch.
     */
    private fun validateFields(newPassword: String, confirmPassword: String): Boolean {
        when {
            !changePasswordInteractor.matchPasswords(newPassword, confirmPassword) -> {
                notifyPasswordMissMatch()
                return false
            }
            !changePasswordInteractor.validatePassword(newPassword, passwordValidationRule) -> {
                notifyIncorrectPasswordFormat()
                return false
            }
            else -> return true
        }
    }

}
