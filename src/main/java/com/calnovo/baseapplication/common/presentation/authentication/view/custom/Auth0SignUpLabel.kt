/*
 * Sign-up label backed by Auth0. It gets an Auth0Presenter through the same component the Auth0
 * sign-in button uses, sets its title and action text, and then registers itself with customize as
 * the AuthActionLabelListener. A click on the action calls signInAuth0, the same presenter call
 * the sign-in button makes, while tracking records the sign-up click event instead.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.util.Log
import app.injection.component.DaggerAuth0SignInComponent
import app.di.factory.AppContextModule as ActivityModule
import app.di.factory.Auth0Module
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.R
import javax.inject.Inject

/**
 * UI View Entry point for Auth0 Sign Up Label.
 */
class Auth0SignUpLabel(context: Context, paramSourceScreen: String) : AuthLabelView(context, paramSourceScreen),
    AuthActionLabelListener {

  private val TAG = Auth0SignUpLabel::class.java.name

  @Inject
  lateinit var presenter: Auth0Presenter

  init {
    initializeInjector()
    // The title id comes from the sdk R class, while the action text and the tracking event come
    // from the app501 R class. Both ids are assigned after injection and before customize runs.
    labelTitleResId = R.string.calnovo_have_account
    labelActionResId = com.audiencemedia.app501.R.string.sign_up_button
    customize(context, this)
  }

  override fun initializeInjector() {
    val builder = DaggerAuth0SignInComponent.builder()
        .applicationComponent((context.applicationContext as CalnovoApplication).applicationComponent)
        .auth0AuthModule(Auth0Module())

    if (context is Activity) {
      val activity = context as Activity
      builder.activityModule(ActivityModule(activity))
    } else {
      Log.e(TAG, "Non appropiate context to inject module")
    }

    val component = builder.build()
    component.inject(this)
  }

  override fun onAuthActionLabelClicked() {
    presenter.signInAuth0()
  }

  override fun trackEvent(paramSourceScreen: String) {
    presenter.trackEvent(com.audiencemedia.app501.R.string.an_click_sign_up, paramSourceScreen)
  }

  override fun getViewType(): Int {
    return 5
  }
}
