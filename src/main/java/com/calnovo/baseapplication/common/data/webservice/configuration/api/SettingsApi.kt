/*
 * Asks the settings service for version information and returns the parsed VersionInfo directly,
 * without a response wrapper.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.api

import app.catalog.dto.VersionInfo
import retrofit2.http.GET

interface SettingsApi {
    @GET("settings/v2/verify_version")
    suspend fun getMinCoreVersion(): VersionInfo
}
