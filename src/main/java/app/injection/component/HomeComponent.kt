/*
 * Declares one method that fills a HomeActivity's injectable members.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity

interface HomeComponent {

    fun inject(homeActivity: HomeActivity)
}
