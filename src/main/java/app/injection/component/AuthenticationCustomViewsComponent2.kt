/*
 * Declares member injection for three custom buttons. The overloaded inject methods differ only in
 * parameter type, so each button passes itself to have its own fields filled.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaAlreadyHaveAccountButton
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaDontHaveAccountButton
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignInButton

interface AuthenticationCustomViewsComponent2 {

    fun inject(gigyaAlreadyHaveAccountButton: GigyaAlreadyHaveAccountButton)

    fun inject(gigyaDontHaveAccountButton: GigyaDontHaveAccountButton)

    fun inject(gigyaSignInButton: GigyaSignInButton)
}
