/*
 * Hosts the sign-in, sign-up, forgot-password and partial sign-up fragments in one container and
 * routes between them. onCreate injects the guest merge presenter and inflates the layout. On a
 * fresh start it then picks the first screen from the intent extras. Fragments are created once
 * and cached in fields. replaceFragment tags each fragment with its class simple name and pops
 * back to an existing entry with that tag instead of placing a new one. Every success path sets
 * RESULT_OK, asks the presenter to merge the guest user and finishes with a fade.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.auth.partialsignup.ForgotPasswordFragment
import app.auth.partialsignup.PartialSignUpFragment
import app.auth.partialsignup.SignInFormFragment
import app.auth.partialsignup.SignInFragment
import app.auth.partialsignup.SignUpFragment
import app.auth.partialsignup.newInstanceOfPartialSignUpFragment
import app.auth.partialsignup.newInstanceOfSignInFormFragment
import app.auth.partialsignup.newInstanceOfSignInFragment
import app.auth.partialsignup.newInstanceOfSignUpFormFragment
import app.injection.component.DaggerAuthenticationComponent
import app.di.factory.AppContextModule as ActivityModule2
import app.di.factory.AuthenticationPresenterModule
import app.ui.ext.replace
import app.bottomsheet.LoginListener
import app.ui.common.makeSnackBar
import com.audiencemedia.app501.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

class AuthenticationActivity : BaseActivity2(), AuthenticationNavigationView, LoginListener {


    /**
     * Each fragment field is filled on the first navigation and reused afterwards, so arguments
     * passed to later goTo calls never reach an existing instance.
     */
    private var signInFormFragment: SignInFormFragment? = null

    private var signInFragment: SignInFragment? = null

    private var signUpFormFragment: SignUpFragment? = null

    private var forgotPasswordFragment: ForgotPasswordFragment? = null
    private var partialSignUpFragment: PartialSignUpFragment? = null

    /**
     * Read from the intent on a fresh start and passed to each new fragment and to the presenter.
     */
    var sourceScreen: String = ""

    @Inject
    lateinit var guestMergePresenter: GuestMergeView

    override fun getPresenter(): GuestMergeView = guestMergePresenter

    /**
     * Stays -1 until onActivityResult records request code 64206; any value above -1 is returned
     * to the caller on success.
     */
    private var loginRequestCode = -1

    /**
     * Acts only when bundle is null. After recreation the fragment manager restores its fragments,
     * but the cached fields here stay null.
     */
    private fun checkRestoringState(bundle: Bundle?) {
        if (bundle == null) {
            if (intent.hasExtra("sign_in_process_source_screen"))
                sourceScreen = intent.getStringExtra("sign_in_process_source_screen") ?: ""

            val isSignUpRequested = intent.hasExtra("sign_up")
            val isSignInRequested = intent.hasExtra("sign_in")
            val isSignOnRequested = intent.hasExtra("sign_in_url")
            val isProfileBuilderRequested = intent.hasExtra("partial_sign_up")
            // The first match wins in this order: sign_up, sign_in, sign_in_url, partial_sign_up,
            // then the sign-in form. For example, an intent holding both sign_in and sign_up opens
            // the sign-up form.
            if (isSignUpRequested) {
                goToSignUpFormFragment(
                    userEmail = if (intent.hasExtra("email")) intent.getStringExtra("email") else null,
                    isMoreFields = intent.hasExtra("namesFields"))
            } else if (isSignInRequested) {
                // A sign_in_title extra whose value is null gives an empty title, not the default
                // string.
                val title: String = if (intent.hasExtra("sign_in_title")) intent.getStringExtra("sign_in_title") ?: "" else getString(R.string.start_reading)
                goToSignInFragment(title)
            } else if (isSignOnRequested) {
                // Hands off to the presenter without showing any fragment.
                goToFhLoginActivity()
            } else if (isProfileBuilderRequested) {
                goToPartialSignUpFragment()
            } else {
                goToSignInFormFragment()
            }
        }
    }

    private fun getViews() {
        setContentView(R.layout.activity_authentication)

        val authenticationContainer = findViewById<ConstraintLayout>(R.id.authentication_container)
        // A click that reaches the root container finishes the activity.
        authenticationContainer.setOnClickListener { closeAuthenticationScreen() }
    }

    override fun goToForgotPasswordFragment() {
        if (forgotPasswordFragment == null)
            forgotPasswordFragment = ForgotPasswordFragment.newInstance()
        replaceFragment(forgotPasswordFragment)
    }

    override fun goToPartialSignUpFragment() {
        if (partialSignUpFragment == null)
            partialSignUpFragment = newInstanceOfPartialSignUpFragment(sourceScreen)
        replaceFragment(partialSignUpFragment)
    }

    override fun goToSignInFormFragment(message: String?) {
        if (signInFormFragment == null) {
            signInFormFragment = newInstanceOfSignInFormFragment(sourceScreen, message)
        }
        replaceFragment(signInFormFragment)
    }

    fun goToSignInFragment(title: String) {
        if (signInFragment == null) {
            signInFragment = newInstanceOfSignInFragment(title, sourceScreen)
        }
        replaceFragment(signInFragment)
    }

    /**
     * A null message makes sourceScreen the first argument instead.
     */
    override fun goToSignUpFormFragment(message: String?, userEmail: String?, token: String?, isMoreFields: Boolean) {
        if (signUpFormFragment == null)
            signUpFormFragment =
                newInstanceOfSignUpFormFragment(message ?: sourceScreen, userEmail, token, isMoreFields)

        replaceFragment(signUpFormFragment)
    }

    override fun closeCurrentFragment() {
        supportFragmentManager.popBackStack()
    }

    /**
     * If an entry with this tag is on the back stack, popBackStackImmediate with flags 0 pops
     * everything above it and leaves that screen showing. Otherwise the fragment is placed into
     * fragment_container.
     */
    private fun replaceFragment(fragment: Fragment?) {
        val tag = fragment?.javaClass?.simpleName
        if (!supportFragmentManager.popBackStackImmediate(tag, 0)) {
            supportFragmentManager.replace(
                R.id.fragment_container,
                fragment,
                tag
            )
        }
    }

    /**
     * A null message shows as an empty string. The retry label is always passed, but the listener
     * may be null. If makeSnackBar returns null, nothing is shown.
     */
    private fun showSnackBar(message: String?, onRetry: View.OnClickListener?, duration: Int) {
        val configuration = makeSnackBar(
            message ?: "", duration,
            resources.getInteger(R.integer.snackbar_max_lines), getString(R.string.retry),
            onRetry)
        configuration?.show()
    }

    override fun authenticationError(message: String?) {
        showSnackBar(message, null, Snackbar.LENGTH_LONG)
    }

    /**
     * Example: after request 64206 succeeded, loginRequestCode is 64206 and the result intent
     * carries it under EXTRA_SPECIFIC_LOGIN_REQUEST_CODE; otherwise the result is a plain
     * RESULT_OK. The result is set before finishing so the caller receives it.
     */
    override fun authenticationSuccess() {
        if (loginRequestCode > -1) {
            val intent = Intent().apply {
                putExtra("EXTRA_SPECIFIC_LOGIN_REQUEST_CODE", this@AuthenticationActivity.loginRequestCode)
            }
            setResult(RESULT_OK, intent)
        } else {
            setResult(RESULT_OK)
        }
        guestMergePresenter.mergeGuestUser(sourceScreen)
        closeAuthenticationScreen()
    }

    override fun closeAuthenticationScreen() {
        finish()
        overridePendingTransition(com.calnovo.sdk.R.anim.fade_in, com.calnovo.sdk.R.anim.fade_out)
    }

    fun goToFhLoginActivity() {
        guestMergePresenter.goToFhLoginActivity(sourceScreen)
    }

    fun initializeInjector() {
        DaggerAuthenticationComponent
            .builder()
            .applicationComponent((application as CalnovoApplication).applicationComponent)
            .activityModule(ActivityModule2(this@AuthenticationActivity))
            .authenticationActivityModule(AuthenticationPresenterModule())
            .build()
            .inject(this@AuthenticationActivity)
    }

    /**
     * LENGTH_INDEFINITE keeps the retry action on screen until it is used or dismissed.
     */
    override fun networkError(onRetry: View.OnClickListener?) {
        showSnackBar(getString(R.string.network_error), onRetry, Snackbar.LENGTH_INDEFINITE)
    }

    /**
     * Non-OK results are ignored. Codes 1001 and 1006 take the success path. Code 64206 is
     * forwarded to the cached signInFragment, which does nothing if it was never shown, and is
     * stored for authenticationSuccess.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1001, 1006 -> { authenticationSuccess() }
                64206 -> {
                    signInFragment?.onActivityResult(requestCode, resultCode, data)
                    loginRequestCode = requestCode
                }
            }
        }
    }

    /**
     * Pops one screen while more than one entry is on the back stack; on the first screen it
     * closes the activity.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            closeCurrentFragment()
        } else {
            closeAuthenticationScreen()
        }
    }

    /**
     * Injection comes first so the presenter is ready, and the layout comes before any fragment is
     * placed into fragment_container.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
        getViews()
        checkRestoringState(savedInstanceState)
    }

    /**
     * LoginListener callback that takes the same success path as the fragments.
     */
    override fun onLoginDone() {
        authenticationSuccess()
    }

    override fun showMessage(message: String?) {
        showSnackBar(message, null, Snackbar.LENGTH_LONG)
    }

    /**
     * Indefinite like networkError, so the retry action stays available.
     */
    override fun unexpectedError(onRetry: View.OnClickListener?) {
        showSnackBar(getString(R.string.unexpected_error), onRetry, Snackbar.LENGTH_INDEFINITE)
    }
}
