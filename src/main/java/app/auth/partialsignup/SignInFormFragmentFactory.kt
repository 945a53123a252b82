/*
 * Defines the argument keys and builds a SignInFormFragment with its argument bundle.
 */
@file:JvmName("SignInFormFragmentFactory")

package app.auth.partialsignup

import android.os.Bundle

const val SIGN_IN_SOURCESCREEN: String = "SIGN_IN_SOURCESCREEN"

const val EXTRA_SIGN_IN_PARAM_EMAIL = "email_sign_in"

const val FB_CONNECTION_FAILURE = "CONNECTION_FAILURE"

// Method to instantiate sign form fragment
fun newInstanceOfSignInFormFragment(
    sourceScreen: String,
    email: String? = null
): SignInFormFragment {
    return SignInFormFragment().apply {
        val bundle = Bundle().apply {
            putString(SIGN_IN_SOURCESCREEN, sourceScreen)
            // A null email adds no key, so the form's email field stays empty.
            email?.let { putString(EXTRA_SIGN_IN_PARAM_EMAIL, it) }
        }
        arguments = bundle
    }
}
