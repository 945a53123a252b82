/*
 * Runs the change-password screen: it injects a ChangePasswordPresenter bound to itself, sends the
 * three password fields to it on confirm, and shows ChangePasswordView callbacks as field errors,
 * snackbars, a progress indicator or a success toast. Network and unexpected errors offer a retry
 * that repeats the whole submission with whatever the fields hold at that moment. Field error
 * texts survive activity recreation through the saved-state bundle and are put back after the base
 * class restores its state.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.di.factory.ChangePasswordModule
import app.injection.component.ChangePasswordComponent2
import app.ui.support.closeKeyBoard
import app.ui.support.getErrorFromResource
import app.task.base.TaskCanceller
import app.ui.common.dismissProgress
import app.ui.common.makeSnackBar
import app.ui.common.showProgress
import com.audiencemedia.app501.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.textfield.TextInputLayout
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.baseapplication.common.presentation.common.view.custom.PasswordTextInputEditText
import kotlinx.android.synthetic.main.activity_change_password.*
import javax.inject.Inject

class ChangePasswordActivity : BaseActivity2(),
        ChangePasswordView, View.OnClickListener {

    companion object {

        /**
         * Bundle keys that hold each field's error text across recreation; a key is present only
         * if that field showed an error when state was saved.
         */
        private const val ERR_OLD_PASS = "err_old_pass"
        private const val ERR_NEW_PASS = "err_new_pass"
        private const val ERR_CONFIRM_PASS = "err_confirm_pass"
    }

    @Inject
    @JvmField
    var changePasswordPresenter: ChangePasswordPresenter? = null

    /**
     * Hands the base class the injected presenter as its TaskCanceller, so it depends on
     * initializeInjector having already run.
     */
    override fun getPresenter(): TaskCanceller = changePasswordPresenter!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes first so the presenter exists before any listener can fire, and the
        // layout must be set before setViewsListeners, which looks up the views by id.
        initializeInjector()
        getViews()
        setViewsListeners()
    }

    override fun clearInputFieldsError() {
        old_password_tip.error = null
        new_password_tip.error = null
        confirm_password_tip.error = null
    }

    override fun onAuthenticationFailed(errorCode: String?, errorMessage: String?) {
        val snackbar = makeSnackBar(getErrorFromResource(errorCode!!, errorMessage!!),
                BaseTransientBottomBar.LENGTH_SHORT, resources.getInteger(R.integer.snackbar_max_lines),
                getString(R.string.retry), null)
        snackbar!!.show()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun showLoading(isProcessing: Boolean) {
        showProgress()
    }

    override fun notifySuccess() {
        Toast.makeText(this, R.string.password_changed, Toast.LENGTH_SHORT).show()
    }

    override fun onNetworkError() {
        val message = getString(R.string.network_error)

        // Indefinite so it stays until the user acts; Retry calls changePasswordProcess again,
        // which reads the current field text rather than the text of the failed attempt.
        val snackbar = makeSnackBar(message, BaseTransientBottomBar.LENGTH_INDEFINITE,
                resources.getInteger(R.integer.snackbar_max_lines), getString(R.string.retry),
                View.OnClickListener { changePasswordProcess() })
        snackbar!!
                .show()
    }

    override fun onUnexpectedError() {
        val message = getString(R.string.unexpected_error)

        val snackbar = makeSnackBar(message, BaseTransientBottomBar.LENGTH_INDEFINITE,
                resources.getInteger(R.integer.snackbar_max_lines), getString(R.string.retry),
                View.OnClickListener { changePasswordProcess() })
        snackbar!!
                .show()
    }

    override fun passwordsMismatch() {
        confirm_password_tip.error = getString(R.string.authentication_password_mismatch)
    }

    override fun incorrectPasswordFormat() {
        confirm_password_tip
                .error = getString(R.string.authentication_password_rules_mismatch)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Tapping outside the form cancels like the cancel button, but without the fade transition
            R.id.authentication_container -> changePasswordPresenter!!.clickOnCancel()

            R.id.cancel_button -> {
                changePasswordPresenter!!.clickOnCancel()
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }

            R.id.confirm_button -> changePasswordProcess()
        }
    }

    private fun changePasswordProcess() {
        // Errors are cleared before submitting so only errors reported for this attempt remain on
        // the form.
        clearInputFieldsError()
        changePasswordPresenter!!.changePasswordProcess(old_password_field.text.toString(),
                new_password_field.text.toString(), confirm_password_field.text.toString())
        closeKeyBoard(confirm_button)
    }

    private fun getViews() {
        setContentView(R.layout.activity_change_password)
    }

    fun initializeInjector() {
        ChangePasswordComponent2.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .changePasswordModule(ChangePasswordModule(this))
                .build()
                .inject(this)
    }

    private fun setViewsListeners() {
        authentication_container.setOnClickListener(this)
        cancel_button.setOnClickListener(this)
        confirm_button.setOnClickListener(this)
        // Done on the confirm field acts as a confirm tap; returning false leaves the action
        // unconsumed, so the default IME handling still runs.
        confirm_password_field.setOnEditorActionListener(TextView.OnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                confirm_button.performClick()
            }
            false
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        saveFormErrors(outState)
        super.onSaveInstanceState(outState)
    }

    private fun saveFormErrors(outState: Bundle) {
        // A field adds a key only when its error is both enabled and non-null; for example, after
        // a mismatch only ERR_CONFIRM_PASS is written.
        if (old_password_tip.isErrorEnabled && old_password_tip.error != null)
            outState.putString(ERR_OLD_PASS, old_password_tip.error.toString())
        if (new_password_tip.isErrorEnabled && new_password_tip.error != null)
            outState.putString(ERR_NEW_PASS, new_password_tip.error.toString())
        if (confirm_password_tip.isErrorEnabled && confirm_password_tip.error != null)
            outState.putString(ERR_CONFIRM_PASS, confirm_password_tip.error.toString())
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val oldPassError = savedInstanceState.getString(ERR_OLD_PASS)
        val newPassError = savedInstanceState.getString(ERR_NEW_PASS)
        val confirmPassError = savedInstanceState.getString(ERR_CONFIRM_PASS)
        // These run after super, so they are applied after the views restore their own state; with
        // only ERR_CONFIRM_PASS saved, the old and new fields get their error display turned off
        // and the confirm field shows the saved text.
        setOrRemoveFormError(old_password_tip, oldPassError)
        setOrRemoveFormError(new_password_tip, newPassError)
        setOrRemoveFormError(confirm_password_tip, confirmPassError)
    }

    private fun setOrRemoveFormError(textInputLayout: TextInputLayout, errorText: String?) {
        // A missing error switches the error area off entirely instead of only clearing its text,
        // while a non-null text is shown through error, which turns the area on.
        if (errorText == null)
            textInputLayout.isErrorEnabled = false
        else
            textInputLayout.error = errorText
    }
}
