/*
 * Runs a token-based sign-in and hands the outcome back to the launching screen. onCreate reads
 * the token from the intent extras, builds the Dagger component that sets the presenter, and then
 * calls login. The presenter reports back through the AuthenticationResultView callbacks. Success
 * returns RESULT_OK and finishes. Each error shows a dialog whose Retry calls login again and
 * whose Cancel finishes the activity. Injection must come before login because the presenter is
 * lateinit.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import app.injection.component.DaggerAuth0AuthenticationComponent
import app.di.factory.AppContextModule as ActivityModule2
import app.di.factory.Auth0Module2
import app.base.activity.BaseActivity2 as BaseComponentActivity
import app.ui.common.dismissProgress
import app.ui.common.showProgress
import com.audiencemedia.app501.R
import javax.inject.Inject

class Auth0AuthenticationActivity() : BaseComponentActivity(), AuthenticationResultView {
    /**
     * Stays empty when the intent carries no token, and login then sends the empty string.
     */
    private var accessToken: String = ""

    /**
     * Holds the latest error dialog; each error callback replaces it with a new one.
     */
    private var alertDialog: AlertDialog? = null

    override fun getSourceScreen(): String {
        return getString(R.string.an_value_auth0_sign_in_source_screen)
    }

    /**
     * Set by initializeInjector; reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var auth0AuthenticationPresenter: SignInView

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * Shows the presenter's message. Retry calls login again with the same token. Cancel finishes
     * without setting a result, so the caller receives RESULT_CANCELED.
     */
    override fun onAuthenticationFailure(userId: String, message: String) {
        alertDialog = AlertDialog.Builder(this@Auth0AuthenticationActivity)
                .setTitle(R.string.title_error_dialog_authentication)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(getString(R.string.retry), object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, position: Int) {
                        di.dismiss()
                        login()
                    }
                })
                .setNegativeButton(getString(R.string.cancel), object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, position: Int) {
                        di.cancel()
                        finish()
                    }
                }).create()
        alertDialog?.show()
    }

    /**
     * The result is set before finishing so the caller gets RESULT_OK, and the zero resources mean
     * no exit animation.
     */
    override fun onAuthenticationSuccess() {
        setResult(RESULT_OK)
        finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extra = intent.extras
        // If the key is present but maps to null, the !! throws NullPointerException during
        // onCreate.
        if ((extra != null) && extra.containsKey("AUTH0_AUTHENTICATION_KEY")) {
            this.accessToken = extra.getString("AUTH0_AUTHENTICATION_KEY")!!
        }
        // Must precede login, which reads the injected presenter.
        initializeInjector()
        login()
    }

    /**
     * Same Retry and Cancel dialog as onAuthenticationFailure, but with the fixed network error
     * text.
     */
    override fun onNetworkError() {
        alertDialog = AlertDialog.Builder(this@Auth0AuthenticationActivity)
                .setTitle(R.string.title_error_dialog_authentication)
                .setMessage(R.string.network_error)
                .setCancelable(true)
                .setPositiveButton(getString(R.string.retry), object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, position: Int) {
                        di.dismiss()
                        login()
                    }
                })
                .setNegativeButton(getString(R.string.cancel), object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, position: Int) {
                        di.cancel()
                        finish()
                    }
                }).create()
        alertDialog?.show()
    }

    /**
     * Same dialog again, this time with the fixed unexpected-error text.
     */
    override fun onUnexpectedError() {
        alertDialog = AlertDialog.Builder(this@Auth0AuthenticationActivity)
                .setTitle(R.string.title_error_dialog_authentication)
                .setMessage(R.string.unexpected_error)
                .setCancelable(true)
                .setPositiveButton(getString(R.string.retry), object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, position: Int) {
                        di.dismiss()
                        login()
                    }
                })
                .setNegativeButton(getString(R.string.cancel), object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, position: Int) {
                        di.cancel()
                        finish()
                    }
                }).create()
        alertDialog?.show()
    }

    /**
     * The flag is not used; the progress indicator is always shown with false.
     */
    override fun showLoading(shouldCoverInvisibleComponents: Boolean) {
        showProgress(false)
    }

    /**
     * Combines the base activity's applicationComponent with modules built from this activity,
     * then injects the presenter field.
     */
    fun initializeInjector() {
        DaggerAuth0AuthenticationComponent
            .builder()
            .applicationComponent(applicationComponent)
            .auth0AuthenticationModule(Auth0Module2(this))
            .activityModule(ActivityModule2(this@Auth0AuthenticationActivity))
            .build()
            .inject(this@Auth0AuthenticationActivity)
    }

    /**
     * Starts a new sign-in with the project and application ids read from integer resources plus
     * the stored token. It is also the Retry action of every error dialog.
     */
    fun login() {
        val resources = resources
        this.auth0AuthenticationPresenter.signInProcess(resources.getInteger(R.integer.zenith_project_id), resources.getInteger(R.integer.zenith_application_id), accessToken)
    }
}
