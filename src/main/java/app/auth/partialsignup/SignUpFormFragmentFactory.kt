/*
 * Creates SignUpFragment with the source screen always set, and email and account id only when
 * non-null. The "namesFields" key is added with an empty value only when hasNamesFields is true.
 * TAG holds the fragment's simple class name.
 */
package app.auth.partialsignup

import android.os.Bundle
import app.auth.partialsignup.SignUpFragment as SignUpFormFragment

val TAG: String = SignUpFormFragment::class.java.simpleName

fun newInstanceOfSignUpFormFragment(
    sourceScreen: String,
    email: String? = null,
    accountID: String? = null,
    hasNamesFields: Boolean = false
): SignUpFormFragment = SignUpFormFragment().apply {
    arguments = Bundle().apply {
        putString("SIGN_UP_SOURCESCREEN", sourceScreen)
        email?.also { putString("email", it) }
        accountID?.also { putString("account_id", it) }
        if (hasNamesFields) putString("namesFields", "")
    }
}
