/*
 * Reads the minimum core version from the Zenith settings service. The request runs inside
 * retryIO, and whatever retryIO yields is returned unchanged.
 */
package app.auth.repository

import app.catalog.dto.VersionInfo
import app.coroutine.retryIO
import app.entitlement.repository.CoreVersionApi
import app.network.zenith.ZenithApiClient
import javax.inject.Inject

class SettingsApiRepositoryImpl @Inject constructor(
    retrofitAdapter: ZenithApiClient
) : CoreVersionApi {

    private val settingsApi = retrofitAdapter.getSettingsService()

    override suspend fun getMinCoreVersion(): VersionInfo {
        return retryIO {
            settingsApi.getMinCoreVersion()
        }
    }
}
