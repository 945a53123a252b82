/*
 * Declares one method that fills the injectable members of a RestorePurchaseActivity.
 */
package app.injection.component

import com.calnovo.baseapplication.common.presentation.settings.view.activity.RestorePurchaseActivity

interface RestorePurchaseComponent {

    fun inject(restorePurchaseActivity: RestorePurchaseActivity)
}
