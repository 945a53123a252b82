/*
 * Declares one method that fills a FreeTrialActivity's injectable members.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.issue.view.activity.FreeTrialActivity

interface FreeTrialComponent {

    fun inject(freeTrialActivity: FreeTrialActivity)
}
