/*
 * Backs the settings screen by forwarding each query to a single collaborator: settings items,
 * current user, login state, connectivity, configuration flags and the logger. Test mode is not a
 * separate setting; it is the logger's enabled flag, so turning it off also wipes the collected
 * log. getDeviceMetadata assembles one flat view from three sources: a fresh snapshot of device
 * and app properties, the current user (only when someone is logged in) and publisher values from
 * configuration. Analytics calls choose the plain or parameterised tracking overload depending on
 * whether parameters were given.
 */
package app.domain.interactor

import android.util.SparseArray
import app.analytics2.AnalyticsRepository
import app.config.model.ConfigurationRepository
import app.context.logging.LoggerToggle
import app.data.dao.UserDao
import app.device.info.model.AppInformationData
import app.info.device.DeviceInfo
import app.payments.model.DeviceMetadataView
import app.payments.model.SettingsItem
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.data.database.model.UserTable
import com.calnovo.sdk.domain.repository.ConnectivityRepository

class SettingsInteractorImpl(
    private val authenticationDatabaseRepository: UserDao,
    private val userManagerRepository: UserManagerRepository,
    private val appInformationRepository: DeviceInfo,
    private val settingsConfigurationInteractor: SettingItemsProvider,
    private val analyticsRepository: AnalyticsRepository,
    private val connectivityRepository: ConnectivityRepository,
    private val configurationRepository: ConfigurationRepository,
    private val calnovoLoggerRepository: LoggerToggle
) : AppSettingsSource {

    override fun getSettingsItem(): List<SettingsItem> =
        settingsConfigurationInteractor.getSettingItems()

    override suspend fun getUserInformation(): UserTable =
        authenticationDatabaseRepository.getCurrentUser()

    override fun isUserLogged(): Boolean =
        userManagerRepository.isUserLogged()

    /**
     * Reports whether the logger is enabled, which is the only state behind test mode.
     */
    override fun isTestModeEnabled() = calnovoLoggerRepository.isEnabled()

    override fun enableTestMode() {
        calnovoLoggerRepository.setEnabled(true)
    }

    /**
     * Disabling clears the log after switching logging off, while enabling leaves any earlier log
     * in place.
     */
    override fun disableTestMode() {
        calnovoLoggerRepository.setEnabled(false)
        calnovoLoggerRepository.clearLog()
    }

    override fun isConnectedToInternet(): Boolean = connectivityRepository.isConnected()

    override fun hasContactUsUrl(): Boolean = configurationRepository.hasContactUsUrl()

    /**
     * Suspends because reading the current user goes through the suspending DAO call; the app
     * information is read first, before the login check.
     */
    override suspend fun getDeviceMetadata(): DeviceMetadataView {
        val appInformation = getAppInformation()
        // When nobody is logged in the user is null, so userId becomes the text "null" (Kotlin's
        // toString on a null receiver) and email falls back to an empty string.
        val userInformation = if (isUserLogged()) getUserInformation() else null
        return DeviceMetadataView(
            appName = appInformation.appName,
            platform = appInformation.platform,
            deviceInformation = appInformation.deviceInformation,
            androidVersion = appInformation.androidVersion,
            deviceModel = appInformation.deviceModel,
            appVersion = appInformation.appVersion,
            coreVersion = appInformation.coreVersion,
            batteryLevel = appInformation.batteryLevel,
            totalSpace = appInformation.totalSpace,
            freeSpace = appInformation.freeSpace,
            networkType = appInformation.networkType,
            userId = userInformation?.id.toString(),
            email = userInformation?.email ?: "",
            countryCode = appInformation.countryCode,
            language = appInformation.language,
            publisherId = configurationRepository.getPublisherId(),
            publisherName = configurationRepository.getPublisherName(),
            publicationId = configurationRepository.getPublicationId(),
            authOptions = configurationRepository.getAuthOptions()
        )
    }

    /**
     * Copies each DeviceInfo property into AppInformationData at call time, so values such as
     * battery level, free space and network type reflect the moment getDeviceMetadata runs.
     */
    private fun getAppInformation() =
        AppInformationData(
            appName = appInformationRepository.appName,
            platform = appInformationRepository.platform,
            deviceInformation = appInformationRepository.deviceInformation,
            androidVersion = appInformationRepository.androidVersion,
            deviceModel = appInformationRepository.deviceModel,
            appVersion = appInformationRepository.appVersion,
            coreVersion = appInformationRepository.coreVersion,
            batteryLevel = appInformationRepository.batteryLevel,
            totalSpace = appInformationRepository.totalSpace,
            freeSpace = appInformationRepository.freeSpace,
            networkType = appInformationRepository.networkType,
            countryCode = appInformationRepository.countryCode,
            language = appInformationRepository.language
        )

    /**
     * A null parameter array selects the no-parameter trackClick overload instead of passing null
     * through.
     */
    override fun trackAnalyticsClick(id: Int, parameters: SparseArray<String>?) {
        if (parameters == null) {
            analyticsRepository.trackClick(id)
        } else {
            analyticsRepository.trackClick(id, parameters)
        }
    }

    /**
     * Mirrors trackAnalyticsClick for actions; it has no override modifier, so callers holding
     * only AppSettingsSource cannot reach it.
     */
    fun trackAnalyticsAction(id: Int, parameters: SparseArray<String>?) {
        if (parameters == null) {
            analyticsRepository.trackAction(id)
        } else {
            analyticsRepository.trackAction(id, parameters)
        }
    }
}
