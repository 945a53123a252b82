/*
 * One inject overload per fragment type; Kotlin picks the overload from the argument's static
 * type, so each implementing component supplies all four.
 */
package app.injection.component

import app.auth.partialsignup.ForgotPasswordFragment
import app.auth.partialsignup.SignInFormFragment
import app.auth.partialsignup.SignInFragment
import app.auth.partialsignup.SignUpFragment

/**
 * Members injectable into the authentication fragments, by the Zenith and the Gigya sign-in
 * components alike.
 */
interface FragmentInjector {
    fun inject(fragment: SignInFormFragment)

    fun inject(fragment: SignUpFragment)

    fun inject(fragment: ForgotPasswordFragment)

    fun inject(fragment: SignInFragment)
}
