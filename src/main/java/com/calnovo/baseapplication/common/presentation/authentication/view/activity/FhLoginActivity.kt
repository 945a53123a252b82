/*
 * Hosts login in a WebView activity. JavaScript console messages from the page go, with the screen
 * tracker name, to an injected FhLoginPresenter. The FhLoginView callbacks either finish the
 * activity with RESULT_OK or show the error in a snackbar. The presenter's tasks are cancelled
 * when the activity is destroyed.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.app.Activity
import android.os.Bundle
import android.webkit.ConsoleMessage
import app.di.factory.SignInTypeModule as SignInModule
import app.injection.component.DaggerFhLoginComponent
import app.ui.common.makeSnackBar
import com.audiencemedia.app501.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivity
import javax.inject.Inject

class FhLoginActivity : WebViewActivity(), FhLoginView {

    @Inject
    lateinit var presenter: FhLoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate, so the lateinit presenter can be used only from
        // this point on.
        setupComponent()
    }

    private fun setupComponent() = DaggerFhLoginComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .fhLoginModule(SignInModule(this))
            .build()
            .inject(this)

    override fun handleJavascriptConsoleMessage(consoleMessage: ConsoleMessage) {
        super.handleJavascriptConsoleMessage(consoleMessage)
        presenter.handleConsoleMessage(consoleMessage, screenTrackerName)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.cancelTasks()
    }

    override fun onLoginSuccess() {
        // RESULT_OK lets the caller that started this activity for a result see that the login
        // succeeded.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onLoginError(error: String) {
        val snackbar = makeSnackBar(error,
                BaseTransientBottomBar.LENGTH_LONG,
                resources.getInteger(R.integer.snackbar_max_lines),
                getString(R.string.retry))

        snackbar?.show()
    }
}
