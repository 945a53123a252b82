/*
 * Declares the single injection method for an AuthenticationActivity's injectable members.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity

interface AuthenticationComponent {

    fun inject(authenticationActivity: AuthenticationActivity)
}
