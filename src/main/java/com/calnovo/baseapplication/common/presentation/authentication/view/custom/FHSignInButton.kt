/*
 * Sign-in button for FH. It gets an FHPresenter through FhAuthComponent, sets its text to the
 * sign-in string and registers itself with customize. A click calls signInFH with the screen the
 * button was created for, and tracking sends the FH sign-in click event for whatever origin it is
 * given.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.util.Log
import app.injection.component.FhAuthComponent
import app.di.factory.AppContextModule as ActivityModule
import app.di.factory.FhAuthPresenterModule
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

/**
 * UI View Entry point for FH Sign In button.
 */
class FHSignInButton(context: Context, paramSourceScreen: String) : BaseAuthButtonView(context, paramSourceScreen),
    AuthButtonAction {

  private val TAG = FhSignUpButton::class.java.name

  @Inject
  lateinit var presenter: FHPresenter

  /**
   * Injection comes before customize so that the lateinit presenter is assigned before the view is
   * handed over as its action handler.
   */
  init {
    initializeInjector()
    buttonTextResId = R.string.sign_in_button
    customize(context, this)
  }

  override fun initializeInjector() {
    val builder = FhAuthComponent.builder()
        .applicationComponent((context.applicationContext as CalnovoApplication).applicationComponent)
        .fHAuthActionsModule((FhAuthPresenterModule()))

    // Without an Activity context, only an error is logged and the component is built without the
    // activity module.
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
    presenter.signInFH(paramSourceScreen)
  }

  override fun trackEvent(paramSourceScreen: String) {
    presenter.trackEvent(R.string.an_click_fh_sign_in, paramSourceScreen)
  }

  override fun getViewType(): Int {
    return 10
  }

}
