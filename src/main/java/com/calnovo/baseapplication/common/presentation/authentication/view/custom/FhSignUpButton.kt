/*
 * Builds the FH sign-up button. It injects a FHPartialSignInPresenter through FhAuthComponent and
 * sets its label text. On a tap it either navigates within an authentication screen or asks the
 * presenter to start the partial sign-in. Injection runs before customize, so the presenter is set
 * before any tap or tracking call.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.util.Log
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationNavigationView
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import app.di.factory.AppContextModule as ActivityModule2
import app.di.factory.FhAuthPresenterModule as FHAuthSignUpModule
import app.injection.component.FhAuthComponent
import javax.inject.Inject

class FhSignUpButton(context: Context, paramSourceScreen: String) :
    BaseAuthButtonView(context, paramSourceScreen), AuthButtonAction {

    private val TAG = FhSignUpButton::class.java.name

    @Inject
    lateinit var presenter: FHPartialSignInPresenter

    init {
        // A non-Activity context only logs inside initializeInjector, and the component is then
        // built without an activity module.
        initializeInjector()
        buttonTextResId = R.string.fh_sign_in_button
        customize(context, this)
    }

    override fun initializeInjector() {
        val fhAuthComponentBuilder = FhAuthComponent.builder()
                .applicationComponent((context.applicationContext as CalnovoApplication).applicationComponent)
                .fHAuthActionsModule(FHAuthSignUpModule())

        if (context is Activity) {
            fhAuthComponentBuilder.activityModule(ActivityModule2(context as Activity))
        } else {
            Log.e(TAG, "Non appropiate context to inject module")
        }

        fhAuthComponentBuilder.build().inject(this)
    }

    /**
     * If the hosting activity implements AuthenticationNavigationView, the tap only switches to
     * the partial sign-up fragment. Any other activity hands the flow to the presenter, with the
     * source screen.
     */
    override fun onAuthLoginClicked() = if (context as Activity is AuthenticationNavigationView) {
        (context as AuthenticationNavigationView).goToPartialSignUpFragment()
    } else {
        presenter.partialSignInFH(paramSourceScreen)
    }

    override fun trackEvent(paramSourceScreen: String) {
        // Logs the click as the an_click_fh_sign_up event, tagged with the screen that showed the
        // button.
        presenter.trackEvent(R.string.an_click_fh_sign_up, paramSourceScreen)
    }

    override fun getViewType() = 7
}
