package app.auth.partialsignup

import com.calnovo.baseapplication.common.presentation.common.view.BaseView

/**
 * The sign-in options screen as the sign-in modules bind it: where it was opened from, and how an
 * attempt's failure is shown.
 */
interface PartialSignUpScreen : BaseView {
    fun getSourceScreen(): String
    fun onNetworkError()
    fun onUnexpectedError()
    fun onError(code: String, errorMessage: String)
}
