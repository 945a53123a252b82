/*
 * Zenith sign-in button that either moves within the hosting authentication screen or hands the
 * work to a ZenithPresenter. The presenter is injected through ZenithAuthComponent while the view
 * is built, before the view registers itself with customize. On a click, the type of the hosting
 * Activity picks the path: an AuthenticationNavigationView opens its sign-in form fragment, and
 * any other host calls signInZenith.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.util.Log
import app.injection.component.ZenithAuthComponent
import app.di.factory.AppContextModule as ActivityModule
import app.di.factory.ZenithAuthModule
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationNavigationView
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

/**
 * UI View Entry point for Zenith Sign In button.
 */
class ZenithSignInButton(context: Context, paramSourceScreen: String) : BaseAuthButtonView(context, paramSourceScreen),
    AuthButtonAction {

  private val TAG = ZenithSignInButton::class.java.name

  @Inject
  lateinit var presenter: ZenithPresenter

  init {
    initializeInjector()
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
   * The context is cast to Activity here, so this handler expects the view to have been created
   * with an Activity context.
   */
  override fun onAuthLoginClicked() {
    val activity = context as Activity

    if (activity is AuthenticationNavigationView) {
      activity.goToSignInFormFragment()
    } else {
      presenter.signInZenith(paramSourceScreen)
    }
  }

  /**
   * The parameter shadows the paramSourceScreen property, so the tracked origin is the one the
   * caller passes, which may differ from the origin given at construction.
   */
  override fun trackEvent(paramSourceScreen: String) {
    presenter.trackEvent(R.string.an_click_sign_in, paramSourceScreen)
  }

  override fun getViewType(): Int {
    return 0
  }
}
