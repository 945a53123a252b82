/*
 * Declares one method that fills the injectable members of a ThirdPartyLibrariesActivity instance.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.settings.view.activity.ThirdPartyLibrariesActivity

interface ThirdPartyLibrariesComponent {

    fun inject(thirdPartyLibrariesActivity: ThirdPartyLibrariesActivity)
}
