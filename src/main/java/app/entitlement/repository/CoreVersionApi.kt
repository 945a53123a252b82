package app.entitlement.repository

import app.catalog.dto.VersionInfo

/**
 * Тонкий контракт для версии core проекта.
 */
interface CoreVersionApi {
    /**
     * Fetches the minimum core version the app requires.
     */
    suspend fun getMinCoreVersion(): VersionInfo
}
