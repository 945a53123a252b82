/*
 * Watches the web login page's console output. Each message is mapped to an external auth
 * response, and only a message that maps to one starts a background sign-in. A successful sign-in
 * is tracked with the source screen before the view is told. Any failure shows the generic
 * unexpected-error string.
 */
package app.core.base.common.presentation.authentication.presenter

import android.webkit.ConsoleMessage
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.AuthAnalyticsTracker
import app.domain.interactor.SignInHandler
import app.task.base.BaseTaskRunner
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginPresenter
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginView
import e.i.b.d.c.c.console.ConsoleMessageMapper
import e.i.d.i.config.resources.ResourcesRepository

/**
 * Reads the FH web login's console messages; a message carrying the auth response signs the user in.
 */
internal class FhLoginPresenterImpl(
    private val view: FhLoginView,
    private val resourcesRepository: ResourcesRepository,
    private val fhSignInInteractor: SignInHandler,
    private val authenticationTrackingInteractor: AuthAnalyticsTracker,
    private val consoleMessageMapper: ConsoleMessageMapper,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseTaskRunner(), FhLoginPresenter {

    override fun handleConsoleMessage(consoleMessage: ConsoleMessage, sourceScreen: String?) {
        // Console messages that map to no response return here, so ordinary page logging never
        // starts a task.
        val response = consoleMessageMapper.mapToExternalAuthResponse(consoleMessage.message()) ?: return
        // Each mapped message starts its own task, and a null source screen is tracked as an empty
        // string.
        runTask(
            task = { fhSignInInteractor.handleSignIn(response) },
            onSuccess = {
                authenticationTrackingInteractor.trackSignInAction(sourceScreen.orEmpty())
                view.onLoginSuccess()
            },
            onError = { view.onLoginError(resourcesRepository.getString(R.string.unexpected_error)) },
            coroutineDispatchers = coroutineDispatchers
        )
    }
}
