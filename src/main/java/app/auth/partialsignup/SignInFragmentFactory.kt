/*
 * Creates SignInFragment with a bundle holding the title, the source screen and the expand flag,
 * under the keys that the fragment reads. It also defines the -1 sentinel meaning that no position
 * was found.
 */
package app.auth.partialsignup

import android.os.Bundle

const val NOT_FOUND_POSITION = -1

fun newInstanceOfSignInFragment(title: String, sourceScreen: String, expandHeight: Boolean = false): SignInFragment =
    SignInFragment().apply {
        arguments = Bundle().apply {
            putString("sign_in_title", title)
            putString("sign_in_process_source_screen", sourceScreen)
            putBoolean("expand_height", expandHeight)
        }
    }
