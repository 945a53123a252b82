/*
 * Declares one method that fills the injectable members of an InternationalStoresActivity
 * instance.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.settings.view.activity.InternationalStoresActivity

interface InternationalStoresComponent {

    fun inject(internationalStoresActivity: InternationalStoresActivity)
}
