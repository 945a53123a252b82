/*
 * Wraps the Facebook SDK login button as one of the app's authentication buttons. A tap on this
 * view clicks the hidden SDK button. The SDK result comes back through a CallbackManager that the
 * host screen feeds from its activity result, and is handed to the injected presenter. The
 * presenter answers through the FacebookLoginView methods here, which become loading, success or
 * error calls on the AuthenticationView listener. Injection must finish before customize, since
 * customize registers the presenter with the SDK button.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.audiencemedia.app501.R
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import app.di.factory.AppContextModule as ActivityModule2
import app.di.factory.SocialSignInModule
import app.injection.component.FacebookAuthButtonComponent
import app.ui.support.getErrorFromResource
import javax.inject.Inject

class FacebookAuthButton(context: Context, private val authButtonActionsListener: AuthenticationView, paramSourceScreen: String)
    : BaseAuthButtonView(context, paramSourceScreen), AuthButtonAction, FacebookLoginView {

    private val TAG = FacebookAuthButton::class.java.name

    @Inject
    lateinit var presenter: SocialLoginPresenter

    /**
     * Declared above init, so it already exists when customize registers it. The same instance
     * must get the onFacebookSignInResult calls, or no SDK callback fires.
     */
    private val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()

    init {
        // Runs first because customize below reads the lateinit presenter, which would throw if it
        // were not yet injected.
        initializeInjector()
        buttonLayoutResId = R.layout.view_facebook_button
        buttonTextResId = R.string.sign_in_fb_button
        customize(context, this)
    }

    override fun getViewType() = 1

    override fun initializeInjector() {
        val facebookLoginComponentBuilder = FacebookAuthButtonComponent.builder()
                .applicationComponent((context.applicationContext as CalnovoApplication).applicationComponent)
                .facebookAuthModule(SocialSignInModule(this))

        if (context is Activity) {
            facebookLoginComponentBuilder.activityModule(ActivityModule2(context as Activity))
        } else {
            Log.e(TAG, "Non appropiate context to inject module")
        }

        facebookLoginComponentBuilder.build().inject(this)
    }

    override fun customize(context: Context, authButtonAction: AuthButtonAction?) {
        super.customize(context, authButtonAction)

        findViewById<LoginButton>(R.id.fb_login_button_from_fb_framework)?.apply {
            // Only the email read permission is requested from Facebook.
            setReadPermissions("email")
            // The injected presenter also receives the Facebook login callbacks
            registerCallback(facebookCallbackManager, presenter as FacebookCallback<LoginResult>)
        }
    }

    override fun onAuthLoginClicked() {
        findViewById<LoginButton>(R.id.fb_login_button_from_fb_framework)?.apply {
            // Forwards this view's tap to the SDK button, which starts the Facebook login flow;
            // nothing happens if the layout lacks that button.
            performClick()
        }
    }

    override fun onFacebookLoginSuccess(token: String) = presenter.socialLogin(token)

    override fun onFacebookLoginMissingEmail() = showMessage(context.getString(R.string.authentication_facebook_missing_email))

    override fun onFacebookLoginCancel() = showMessage(context.getString(R.string.authentication_facebook_cancelled))

    override fun onFacebookLoginError(errorMessage: String) {
        // A substring match: any SDK message containing CONNECTION_FAILURE shows the network_error
        // text, and every other message is shown unchanged.
        if (errorMessage.contains("CONNECTION_FAILURE")) {
            showMessage(context.getString(R.string.network_error))
        } else {
            showMessage(errorMessage)
        }
    }

    override fun onError(code: String, errorMessage: String) = showMessage(context.getErrorFromResource(code, errorMessage))

    override fun onNetworkError() = showMessage(context.getString(R.string.network_error))

    override fun onUnexpectedError() = showMessage(context.getString(R.string.unexpected_error))

    override fun showLoading() = authButtonActionsListener.showLoading()

    override fun hideLoading() = authButtonActionsListener.hideLoading()

    override fun socialLoginDone() = authButtonActionsListener.onAuthenticationSuccess()

    /**
     * Every message goes to the listener's onAuthenticationError, so the host screen decides how
     * to display it.
     */
    private fun showMessage(message: String) = authButtonActionsListener.onAuthenticationError(message)

    /**
     * The host activity must pass its onActivityResult arguments here; the CallbackManager then
     * dispatches the outcome to the presenter registered in customize.
     */
    fun onFacebookSignInResult(requestCode: Int, resultCode: Int, data: Intent?) {
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun trackEvent(paramSourceScreen: String) = presenter.trackEvent(R.string.an_click_sign_in, paramSourceScreen)
}
