/*
 * Declares member injection for four sign-in and sign-up fragments. StoreContentComponent declares
 * the same four methods, so either interface can inject these fragments.
 */
package app.injection.component

import app.auth.partialsignup.ForgotPasswordFragment
import app.auth.partialsignup.SignInFormFragment
import app.auth.partialsignup.SignInFragment
import app.auth.partialsignup.SignUpFragment

interface ContentListComponent {

    fun inject(signInFragment: SignInFragment)

    fun inject(signUpFragment: SignUpFragment)

    fun inject(signInFormFragment: SignInFormFragment)

    fun inject(forgotPasswordFragment: ForgotPasswordFragment)
}
