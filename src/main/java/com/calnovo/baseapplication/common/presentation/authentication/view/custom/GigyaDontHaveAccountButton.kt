/*
 * Shows a don't-have-an-account label with a sign-up action for the Gigya flow. It injects a
 * GigyaAuthPresenter through GigyaAuthComponent, sets the title and action strings, and passes
 * itself to customize as the action listener. A tap opens the sign-up form when the activity can
 * navigate; otherwise the presenter starts Gigya sign-up.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.util.Log
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationNavigationView
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import app.di.factory.AppContextModule as ActivityModule2
import app.di.factory.GigyaAuthModule
import app.injection.component.GigyaAuthComponent
import javax.inject.Inject

class GigyaDontHaveAccountButton(context: Context, paramSourceScreen: String)
    : AuthLabelView(context, paramSourceScreen), AuthActionLabelListener {

    private val TAG = GigyaSignInButton::class.java.name

    @Inject
    lateinit var presenter: GigyaAuthPresenter

    init {
        // Must come before customize so the presenter is injected by the time this object acts as
        // the listener.
        initializeInjector()
        labelTitleResId = R.string.gigya_dont_have_account
        labelActionResId = R.string.gigya_sign_up_button
        customize(context, this)
    }

    override fun getViewType() = 13

    override fun initializeInjector() {
        val gigyaAuthComponentBuilder = GigyaAuthComponent.builder()
                .applicationComponent((context.applicationContext as CalnovoApplication).applicationComponent)
                .gigyaAuthModule(GigyaAuthModule())

        // Has the same effect as the if/else in the other Gigya buttons. A non-Activity context
        // only logs, and the component is built without an activity module.
        when (context) {
            is Activity -> gigyaAuthComponentBuilder.activityModule(ActivityModule2(context as Activity))
            else -> Log.e(TAG, "Non appropiate context to inject module")
        }

        gigyaAuthComponentBuilder.build().inject(this)
    }

    /**
     * Navigation passes fromPartial = true to the sign-up form. Without a navigating activity, the
     * presenter starts Gigya sign-up instead.
     */
    override fun onAuthActionLabelClicked() = if (context as Activity is AuthenticationNavigationView) {
        (context as AuthenticationNavigationView).goToSignUpFormFragment(fromPartial = true)
    } else {
        presenter.signUpGigya(paramSourceScreen)
    }

    override fun trackEvent(paramSourceScreen: String) {
        // Logged as an_click_sign_up, unlike the two sign-in entry points.
        presenter.trackEvent(R.string.an_click_sign_up, paramSourceScreen)
    }
}
