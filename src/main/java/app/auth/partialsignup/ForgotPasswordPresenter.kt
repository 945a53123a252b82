/*
 * Contract the forgot-password fragment relies on: submitting an email, cancelling loading on
 * pause, and supplying the success string and text overrides.
 */
package app.auth.partialsignup

import androidx.annotation.StringRes
import app.interactor.auth.SignInState
import app.task.base.TaskCanceller

interface ForgotPasswordPresenter : TaskCanceller {
    fun forgotPasswordProcess(email: String)
    fun onLoadingCancelled()
    @StringRes fun forgotPasswordSuccessMessage(): Int
    fun getTextsToOverride(): Map<SignInState, Int>
}
