/*
 * Declares one method that fills the injectable members of an Auth0AuthenticationActivity.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.Auth0AuthenticationActivity

interface Auth0AuthenticationComponent {

    fun inject(auth0AuthenticationActivity: Auth0AuthenticationActivity)
}
