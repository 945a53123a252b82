/*
 * Declares one method that fills the injectable members of a NotificationPreferencesActivity
 * instance.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.settings.view.activity.NotificationPreferencesActivity

interface NotificationPreferencesComponent {

    fun inject(notificationPreferencesActivity: NotificationPreferencesActivity)
}
