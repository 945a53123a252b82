/*
 * Declares the settings presenter, which initialises data, returns the SettingsItem rows and
 * handles a click on each settings entry. It also forwards analytics events.
 */
package app.settings.mvp

import android.util.SparseArray
import app.payments.model.SettingsItem
import app.task.base.TaskCanceller

interface SettingsPresenter : TaskCanceller {
    fun initData()
    fun clickOnRestorePurchases()
    fun clickOnInternationalStores()
    fun clickOnVersionTrigger()
    fun clickOnUserProfile()
    fun clickOnPaymentInformation()
    fun clickOnPreferences()
    fun getSettingItems(): List<SettingsItem>
    fun clickOnHowToNavigate()
    fun clickOnFaqs()
    fun clickOnContactUs()
    fun clickOnLegalInformation()
    fun clickOnExternalUrl()
    /**
     * map defaults to null, so an event can be tracked with its Int code alone.
     */
    fun trackAnalyticsClick(eventUsed: Int, map: SparseArray<String>? = null)

}
