/*
 * Drives the Facebook sign-in button in two stages. The SDK callbacks check the granted
 * permissions and pass the access token to the view. The view later hands that token to
 * socialLogin, which exchanges it for an app session in a background task. socialLogin shows a
 * loading indicator first and hides it on both success and failure.
 */
package app.authentication.presenter

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.UserSession as SocialLoginOperations
import app.task.base.BaseTaskRunner
import app.user.repository.UserManagerRepository
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookLoginView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.SocialLoginPresenter
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.common.util.handleError
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/**
 * Exchanges the Facebook token for an app session through the social login operations; it is also
 * the Facebook SDK's login callback, which the button registers.
 */
class FacebookAuthButtonPresenter(
    private val userManagerRepository: UserManagerRepository,
    private val socialLoginInteractor: SocialLoginOperations,
    private val view: FacebookLoginView,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseTaskRunner(), SocialLoginPresenter, FacebookCallback<LoginResult> {

    /** The button asks for the "email" permission; a login that did not grant it can't make an account. */
    override fun onSuccess(result: LoginResult) {
        // The check reads the permission set granted to the returned token, so a user who declines
        // email in the Facebook dialog reaches the else branch even though the login itself
        // succeeded.
        if (result.accessToken.permissions.contains("email")) {
            // Only the raw token string is passed on; the exchange starts only when socialLogin is
            // later called with it.
            view.onFacebookLoginSuccess(result.accessToken.token)
        } else {
            // Without an account to make, no Facebook session is left behind.
            socialLoginInteractor.logoutUser()
            view.onFacebookLoginMissingEmail()
        }
    }

    override fun onCancel() = view.onFacebookLoginCancel()

    /**
     * Throwable.toString gives the exception's class name followed by its message, so the view
     * receives both.
     */
    override fun onError(error: FacebookException) = view.onFacebookLoginError(error.toString())

    override fun socialLogin(token: String) {
        // Loading is shown before the task starts, so both callbacks below must hide it.
        view.showLoading()
        runTask(
            task = { socialLoginInteractor.loginUser(token) },
            onSuccess = {
                view.hideLoading()
                view.socialLoginDone()
            },
            onError = {
                view.hideLoading()
                // A failed exchange leaves no Facebook session behind.
                socialLoginInteractor.logoutUser()
                if (it is CalnovoException) {
                    // The three view callbacks are handed to handleError to route the
                    // CalnovoException; any other throwable goes straight to onUnexpectedError.
                    handleError(it, view::onError, view::onUnexpectedError, view::onNetworkError)
                } else {
                    view.onUnexpectedError()
                }
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * This is the same single-parameter analytics payload as in the web sign-in presenter: the
     * source screen keyed by its string resource id.
     */
    override fun trackEvent(eventResId: Int, paramSourceScreen: String) {
        SparseArray<String>().run {
            put(R.string.an_param_source_screen, paramSourceScreen)
            calnovoAnalyticsRepository.trackAction(eventResId, this)
        }
    }
}
