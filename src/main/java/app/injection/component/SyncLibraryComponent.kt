/*
 * Declares one method that fills a SyncLibraryActivity's injectable members.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.settings.view.activity.SyncLibraryActivity

interface SyncLibraryComponent {

    fun inject(syncLibraryActivity: SyncLibraryActivity)
}
