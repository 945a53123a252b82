/*
 * Declares member injection for three custom views: a sign-in label, a sign-up label and a sign-in
 * button. Each inject overload is chosen by the view's static type, so each view passes itself.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignInButton
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignInLabel
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignUpLabel

interface AuthenticationCustomViewsComponent {

    fun inject(signInLabel: ZenithSignInLabel)

    fun inject(zenithSignUpLabel: ZenithSignUpLabel)

    fun inject(signInButton: ZenithSignInButton)
}
