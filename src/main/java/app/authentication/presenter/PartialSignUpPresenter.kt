package app.authentication.presenter

import app.analytics2.AnalyticsRepository
import app.auth.partialsignup.AuthOptionsView
import app.catalog.dto.RemoteUserDto
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.AuthConfig
import app.domain.interactor.IdentityVerificationInteractor as PartialSignUpInteractor
import app.task.base.BaseTaskRunner
import app.user.repository.UserManagerRepository
import com.audiencemedia.app501.R
import com.calnovo.common.domain.exception.CalnovoErrorType

class PartialSignUpPresenter(private val view: AuthOptionsView,
                             private val partialSignUpInteractor: PartialSignUpInteractor,
                             private val userManagerRepository: UserManagerRepository,
                             private val directoryId: Int,
                             private val calnovoAnalyticsRepository: AnalyticsRepository,
                             private val authenticationConfigurationInteractor: AuthConfig,
                             private val coroutineDispatchers: CoroutineDispatchers) : BaseTaskRunner(), app.auth.partialsignup.PartialSignUpPresenter {

    override fun trackScreen() {
        calnovoAnalyticsRepository.trackScreen(R.string.an_partial_sign_up,
                R.string.an_sign_up)
    }

    override fun validatePartialAccountId(accountId: String) {
        view.showLoading()
        // Loading is shown before the task and hidden first in both callbacks, so the indicator
        // clears whether verification succeeds or fails.
        runTask(
                { partialSignUpInteractor.verifyIdentity(directoryId, accountId) },
                onSuccess = { view.hideLoading(); handlePartialUser(accountId, it) },
                onError = { view.hideLoading(); handleZenithVerificationException(it) },
                dispatchers = coroutineDispatchers
        )
    }

    override fun validatePartialEmail(email: String) {
        view.showLoading()
        // The cydenex id is read inside the task, at the moment the task runs.
        runTask(
                { partialSignUpInteractor.verifyEmail(userManagerRepository.getCydenexId(), email) },
                onSuccess = { view.hideLoading(); handlePartialEmail(email, it) },
                onError = { view.hideLoading(); handleZenithVerificationException(it) },
                dispatchers = coroutineDispatchers
        )
    }

    override fun getAuthExtraOptions() {
        val extraAuthOptions = authenticationConfigurationInteractor.getAuthViewTypeSignUpZenith()
        // An empty option list hides the extra-options area instead of adding nothing to it.
        if (extraAuthOptions.isNotEmpty()) {
            view.addExtraAuthOptions(extraAuthOptions)
        } else {
            view.hideExtraAuthOptions()
        }
    }

    // Registration status 1 leads to sign-in, 0 to sign-up
    private fun handlePartialEmail(email: String, user: RemoteUserDto) {
        // Any status other than 1 or 0 matches no branch, so nothing is shown or navigated and the
        // loading indicator has already been hidden.
        when (user.registrationStatus) {
            1 -> view.goToSignIn(email)
            0 -> view.goToSignUpWithPrefilledEmail(email)
        }
    }

    private fun handlePartialUser(accountId: String, user: RemoteUserDto) {
        // Same status rule as for email, but sign-in uses the email returned for the user rather
        // than anything the caller typed.
        when (user.registrationStatus) {
            1 -> view.goToSignIn(user.email)
            0 -> {
                // With no email on record only the account id is carried into sign-up; otherwise
                // both are prefilled.
                if (user.email.isEmpty()) view.goToSignUpWithPrefilledAccountId(accountId)
                else view.goToSignUpWithPrefilledAccountIdAndEmail(accountId, user.email)
            }
        }
    }

    private fun handleZenithVerificationException(error: Throwable) {
        when (error) {
            is CalnovoErrorType.ApiError -> {
                // These two Zenith codes are treated as "not registered" and get an informational
                // message; every other API code counts as an unexpected error.
                if (error.zenithCode == "004.008.007" || error.zenithCode == "002.002.012") {
                    view.showUnregisteredInfoMessage()
                } else {
                    view.onUnexpectedError()
                }
            }
            is CalnovoErrorType.NetworkError -> view.onNetworkError()
            else -> view.onUnexpectedError()
        }
    }
}
