/*
 * Declares one method that fills an FhLoginActivity's injectable members.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginActivity

interface FhLoginComponent {

    fun inject(ficLoginActivity: FhLoginActivity)
}
