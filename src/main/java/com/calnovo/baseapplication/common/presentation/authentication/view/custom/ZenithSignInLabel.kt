/*
 * Zenith label that offers a sign-in action. It gets a ZenithPresenter through
 * ZenithAuthComponent, sets its title and action text ids, and then registers itself with
 * customize as the AuthActionLabelListener. Click handling matches the Zenith sign-in button: the
 * type of the hosting Activity decides between in-app navigation and the presenter.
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

class ZenithSignInLabel(context: Context, paramSourceScreen: String) : AuthLabelView(context, paramSourceScreen),
    AuthActionLabelListener {

  private val TAG = ZenithSignInButton::class.java.name

  @Inject
  lateinit var presenter: ZenithPresenter

  /**
   * Injection comes first so that the lateinit presenter is ready before customize receives this
   * listener, and both label ids are set before that call too.
   */
  init {
    initializeInjector()
    labelTitleResId = R.string.calnovo_already_have_account
    labelActionResId = com.audiencemedia.app501.R.string.sign_in_button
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
   * If the Activity host is an AuthenticationNavigationView, it opens its sign-in form fragment;
   * any other Activity host calls signInZenith with the source screen given at construction.
   */
  override fun onAuthActionLabelClicked() {
    val activity = context as Activity

    if (activity is AuthenticationNavigationView) {
      activity.goToSignInFormFragment()
    } else {
      presenter.signInZenith(paramSourceScreen)
    }
  }

  /**
   * Tracking uses the app501 sign-in click event, the same id the Zenith sign-in button reports,
   * with the origin passed in by the caller.
   */
  override fun trackEvent(paramSourceScreen: String) {
    presenter.trackEvent(com.audiencemedia.app501.R.string.an_click_sign_in, paramSourceScreen)
  }

  override fun getViewType(): Int {
    return 8
  }
}
