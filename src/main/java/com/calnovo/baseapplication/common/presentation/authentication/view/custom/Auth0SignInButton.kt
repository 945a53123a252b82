/*
 * Sign-in button that starts Auth0 login. While it is built, it gets an Auth0Presenter from a
 * Dagger component, then passes itself to the base view's customize as the AuthButtonAction. A
 * click calls signInAuth0 with no origin, and tracking sends the sign-in click event with the
 * source screen.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.util.Log
import app.injection.component.DaggerAuth0SignInComponent
import app.di.factory.AppContextModule as ActivityModule
import app.di.factory.Auth0Module
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

class Auth0SignInButton(context: Context, paramSourceScreen: String) : BaseAuthButtonView(context, paramSourceScreen),
    AuthButtonAction {

  private val TAG = Auth0SignInButton::class.java.name

  @Inject
  lateinit var presenter: Auth0Presenter

  /**
   * Injection runs before customize so that the lateinit presenter is set before this view is
   * handed over as the action handler; reading it while still unset would throw.
   */
  init {
    initializeInjector()
    customize(context, this)
  }

  override fun initializeInjector() {
    val builder = DaggerAuth0SignInComponent.builder()
        .applicationComponent((context.applicationContext as CalnovoApplication).applicationComponent)
        .auth0AuthModule(Auth0Module())

    // The activity module is added only when the context is an Activity; otherwise an error is
    // logged and the component is built without it.
    if (context is Activity) {
      val activity = context as Activity
      builder.activityModule(ActivityModule(activity))
    } else {
      Log.e(TAG, "Non appropiate context to inject module")
    }

    val component = builder.build()
    component.inject(this)
  }

  override fun onAuthLoginClicked() {
    presenter.signInAuth0()
  }

  override fun trackEvent(paramSourceScreen: String) {
    presenter.trackEvent(R.string.an_click_sign_in, paramSourceScreen)
  }

  override fun getViewType(): Int {
    return 2
  }
}
