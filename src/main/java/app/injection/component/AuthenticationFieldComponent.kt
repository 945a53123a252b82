/*
 * Declares one method that fills a FacebookAuthButton's injectable members.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButton

interface AuthenticationFieldComponent {

    fun inject(facebookAuthButton: FacebookAuthButton)
}
