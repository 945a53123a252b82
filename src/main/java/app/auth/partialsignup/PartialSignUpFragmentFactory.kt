/*
 * Creates a PartialSignUpFragment whose arguments bundle carries the screen it was opened from.
 */
package app.auth.partialsignup

import android.os.Bundle

const val PARTIAL_SIGN_UP_SOURCESCREEN = "PARTIAL_SIGN_UP_SOURCESCREEN"

fun newInstanceOfPartialSignUpFragment(sourceScreen: String) = PartialSignUpFragment().apply {
    arguments = Bundle().apply { putString(PARTIAL_SIGN_UP_SOURCESCREEN, sourceScreen) }
}
