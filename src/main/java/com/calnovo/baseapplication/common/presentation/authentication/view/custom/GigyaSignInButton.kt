/*
 * Gigya sign-in button: it injects a GigyaAuthPresenter, then passes itself to customize as the
 * button action. It sets no layout or text resource ids before customize. A tap opens the sign-in
 * form inside an authentication screen that can navigate; otherwise it starts Gigya sign-in
 * through the presenter.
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

class GigyaSignInButton(context: Context, paramSourceScreen: String)
    : BaseAuthButtonView(context, paramSourceScreen), AuthButtonAction {

    private val TAG = GigyaSignInButton::class.java.name

    @Inject
    lateinit var presenter: GigyaAuthPresenter

    init {
        // Injection must come first so the lateinit presenter exists before this object serves as
        // the button action.
        initializeInjector()
        customize(context, this)
    }

    override fun getViewType() = 11

    override fun initializeInjector() {
        val gigyaAuthComponentBuilder = GigyaAuthComponent.builder()
                .applicationComponent((context.applicationContext as CalnovoApplication).applicationComponent)
                .gigyaAuthModule(GigyaAuthModule())

        if (context is Activity) {
            gigyaAuthComponentBuilder.activityModule(ActivityModule2(context as Activity))
        } else {
            Log.e(TAG, "Non appropiate context to inject module")
        }

        gigyaAuthComponentBuilder.build().inject(this)
    }


    /**
     * The same routing as GigyaAlreadyHaveAccountButton's label action: navigation wins when the
     * activity supports it, and the presenter is the fallback.
     */
    override fun onAuthLoginClicked() = if (context as Activity is AuthenticationNavigationView) {
        (context as AuthenticationNavigationView).goToSignInFormFragment()
    } else {
        presenter.signInGigya(paramSourceScreen)
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_in, paramSourceScreen)
    }
}
