/*
 * Declares member injection for two custom views, a sign-up label and a sign-in button. Each call
 * picks its overload by the argument's type.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignInButton
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignUpLabel

interface AuthenticationCustomComponent {

    fun inject(auth0SignUpLabel: Auth0SignUpLabel)

    fun inject(auth0SignInButton: Auth0SignInButton)
}
