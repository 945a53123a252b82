/*
 * Declares member injection for two button views, FhSignUpButton and FHSignInButton. The overloads
 * are resolved by the argument's type.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FHSignInButton
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhSignUpButton

interface AuthenticationFieldsComponent {

    fun inject(fhSignUpButton: FhSignUpButton)

    fun inject(signInButton: FHSignInButton)
}
