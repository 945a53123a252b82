/*
 * Declares one method that fills the injectable members of a LegalInformationActivity.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.settings.view.activity.LegalInformationActivity

interface LegalInformationComponent {

    fun inject(legalInformationActivity: LegalInformationActivity)
}
