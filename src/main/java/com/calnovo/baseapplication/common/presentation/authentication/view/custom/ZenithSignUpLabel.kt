/*
 * Zenith label that offers a sign-up action, with the same title and action text ids as the Auth0
 * sign-up label. It gets a ZenithPresenter through ZenithAuthComponent and then registers itself
 * with customize as the AuthActionLabelListener. On a click, the type of the hosting Activity
 * picks between opening the sign-up form fragment and asking the presenter to sign up, and
 * tracking records the sign-up click event.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.util.Log
import app.injection.component.ZenithAuthComponent
import app.di.factory.AppContextModule as ActivityModule
import app.di.factory.ZenithAuthModule
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationNavigationView
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.R
import javax.inject.Inject

/**
 * UI View Entry point for Zenith Sign Up Label.
 */
class ZenithSignUpLabel(context: Context, paramSourceScreen: String) : AuthLabelView(context, paramSourceScreen),
    AuthActionLabelListener {

  private val TAG = ZenithSignInButton::class.java.name

  @Inject
  lateinit var presenter: ZenithPresenter

  /**
   * The presenter must be injected before customize gets this listener because it is lateinit; the
   * title and action ids are also assigned before that call.
   */
  init {
    initializeInjector()
    labelTitleResId = R.string.calnovo_have_account
    labelActionResId = com.audiencemedia.app501.R.string.sign_up_button
    customize(context, this)
  }

  override fun initializeInjector() {
    val builder = ZenithAuthComponent.builder()
        .applicationComponent((context.applicationContext as CalnovoApplication).applicationComponent)
        .zenithAuthModule(ZenithAuthModule())

    if (context is Activity) {
      val activity = context as Activity
      builder.activityModule(ActivityModule(activity))
    } else {
      Log.e(TAG, "Non appropiate context to inject module")
    }

    val component = builder.build()
    component.inject(this)
  }

  /**
   * This uses the same host check as the Zenith sign-in label, but it leads to the sign-up form
   * fragment or to signUpZenith instead.
   */
  override fun onAuthActionLabelClicked() {
    val activity = context as Activity

    if (activity is AuthenticationNavigationView) {
      activity.goToSignUpFormFragment()
    } else {
      presenter.signUpZenith(paramSourceScreen)
    }
  }

  /**
   * The origin here is the argument, which shadows the property, so the construction-time source
   * screen is not used unless the caller passes it.
   */
  override fun trackEvent(paramSourceScreen: String) {
    presenter.trackEvent(com.audiencemedia.app501.R.string.an_click_sign_up, paramSourceScreen)
  }

  override fun getViewType(): Int {
    return 9
  }
}
