/*
 * Declares the settings queries and actions: the settings items list, contact-URL, connectivity,
 * login and test-mode checks, test-mode toggles, click analytics with optional attributes, and
 * suspend lookups for the stored user and device metadata.
 */
package app.domain.interactor

import android.util.SparseArray
import app.payments.model.DeviceMetadataView
import app.payments.model.SettingsItem
import com.calnovo.baseapplication.common.data.database.model.UserTable

interface AppSettingsSource {
    fun getSettingsItem(): List<SettingsItem>
    fun hasContactUsUrl(): Boolean
    fun trackAnalyticsClick(label: Int, attributes: SparseArray<String>?)
    fun isConnectedToInternet() : Boolean
    fun isUserLogged() : Boolean
    fun isTestModeEnabled() : Boolean
    suspend fun getUserInformation() : UserTable
    suspend fun getDeviceMetadata() : DeviceMetadataView
    fun enableTestMode()
    fun disableTestMode()
}
