/*
 * Screen that lets a user restore earlier purchases: a button sends the request to the injected
 * RestorePurchasesPresenter, which drives the rest through RestorePurchasesView callbacks. When
 * the presenter asks for a Google account, the activity launches the system account chooser under
 * request code 333 and hands the chosen account name back in onActivityResult. Progress, error
 * snackbars and completion are all triggered by the presenter; on completion the activity returns
 * RESULT_OK to its caller and closes.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import com.audiencemedia.app501.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.CalnovoConversionButton
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.audiencemedia.app501.R.id as ViewIds
import app.di.factory.StoreModule
import app.injection.component.RestorePurchaseComponent2
import app.settings.mvp.RestorePurchasesPresenter
import app.settings.mvp.RestorePurchasesView
import app.task.base.TaskCanceller
import app.ui.common.dismissProgress
import app.ui.common.makeSnackBar
import app.ui.common.showProgress
import javax.inject.Inject

class RestorePurchaseActivity : BaseActivity2(), RestorePurchasesView {
    /**
     * Set by the inject call in setupComponent, which onCreate runs before any view wiring.
     */
    @Inject
    lateinit var presenter: RestorePurchasesPresenter

    override fun getPresenter(): TaskCanceller = presenter

    private lateinit var toolbar: CalnovoToolbar

    override val sourceScreen: String
        get() = getString(R.string.an_screen_restore_purchases)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_restore_purchases)
        setupComponent()
        setToolbar()
        setViews()
    }

    private fun setupComponent() {
        RestorePurchaseComponent2.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .restorePurchasesModule(StoreModule(this))
                .build()
                .inject(this)
    }

    private fun setToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar.attachToActivity(this)
        toolbar.isHomeButtonEnabled = true
        toolbar.isTitleVisible = true
        toolbar.setTitle(getString(R.string.auth_restore_purchases_button))
    }

    /**
     * Both views are null-checked, so a layout lacking either one is tolerated; the message takes
     * the application name as a format argument of the restore text.
     */
    private fun setViews() {
        val tvMessage = findViewById<TextView>(ViewIds.tv_message)
        if (tvMessage != null) {
            tvMessage.text = String.format(getString(R.string.restore_purchases_text, getString(R.string.application_name)))
        }

        val btnRestorePurchase = findViewById<CalnovoConversionButton>(ViewIds.btn_restore_purchases)
        if (btnRestorePurchase != null) {
            btnRestorePurchase.setOnClickListener { presenter.onRestorePurchasesClick() }
        }
    }

    /**
     * The account chooser returns the chosen account name under the AccountManager key
     * "authAccount"; a missing intent or extra leaves the presenter uncalled.
     */
    private fun onGoogleAuthenticationRequest(data: Intent?) {
        if (data != null) {
            data.getStringExtra("authAccount")?.let { presenter.onGoogleAccountToRestoreSelected(it) }
        }
    }

    override fun showLoading(showLoading: Boolean) {
        showProgress(false, getString(R.string.restore_purchases_waiting_message))
    }

    /**
     * Closes the progress dialog opened by showLoading.
     */
    override fun hideLoading() {
        dismissProgress()
    }

    fun onNetworkError() {
        // The snackbar line limit comes from resources, and the safe call skips showing when
        // makeSnackBar returns null.
        makeSnackBar(getString(R.string.network_error), Snackbar.LENGTH_LONG, resources.getInteger(R.integer.snackbar_max_lines))?.show()
    }

    override fun onUnexpectedError() {
        makeSnackBar(getString(R.string.unexpected_error), Snackbar.LENGTH_LONG, resources.getInteger(R.integer.snackbar_max_lines))?.show()
    }

    /**
     * Reports success before closing so the launching screen can check for RESULT_OK.
     */
    override fun onRestorePurchasesCompleted() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showGoogleAccountsChooser() {
        // API 23 and later use the overload without the alwaysPromptForAccount flag; older
        // releases use the deprecated one with false, and both restrict the chooser to accounts of
        // type com.google.
        val accountChooserIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AccountManager.newChooseAccountIntent(null, null, arrayOf("com.google"), null, null, null, null)
        } else {
            //noinspection deprecation
            AccountManager.newChooseAccountIntent(null, null, arrayOf("com.google"), false, null, null, null, null)
        }
        // The request code must match the check in onActivityResult.
        startActivityForResult(accountChooserIntent, 333)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the chooser request reaches onGoogleAuthenticationRequest,
        // so a cancelled chooser does nothing.
        if (RESULT_OK == resultCode && requestCode == 333) {
            onGoogleAuthenticationRequest(data)
        }
    }
}
