/*
 * Lists the navigation and feedback calls an authentication host offers: moving between sign-in,
 * sign-up, partial sign-up and forgot-password fragments, closing screens, and reporting success,
 * errors or messages with optional retry listeners.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.view.View

interface AuthenticationNavigationView {

    fun goToSignInFormFragment(email: String? = null)

    fun goToSignUpFormFragment(source: String? = null, prefilledEmail: String? = null, prefilledAccountId: String? = null, fromPartial: Boolean = false)

    fun goToPartialSignUpFragment()

    fun goToForgotPasswordFragment()

    fun closeAuthenticationScreen()

    fun closeCurrentFragment()

    fun authenticationSuccess()

    fun authenticationError(errorMessage: String?)

    fun showMessage(message: String?)

    fun networkError(retry: View.OnClickListener?)

    fun unexpectedError(retry: View.OnClickListener?)

}
