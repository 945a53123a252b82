/*
 * Declares member injection for the sign-in, sign-up, sign-in form and forgot-password fragments.
 * Its methods match ContentListComponent's one for one.
 */
package app.injection.component

import app.auth.partialsignup.ForgotPasswordFragment
import app.auth.partialsignup.SignInFormFragment
import app.auth.partialsignup.SignInFragment
import app.auth.partialsignup.SignUpFragment

interface StoreContentComponent {

    fun inject(signInFragment: SignInFragment)

    fun inject(signUpFragment: SignUpFragment)

    fun inject(signInFormFragment: SignInFormFragment)

    fun inject(forgotPasswordFragment: ForgotPasswordFragment)
}
