package app.catalog.dto

import com.google.gson.annotations.SerializedName

/**
 * Body of settings/v2/verify_version: the lowest app core version the backend still serves.
 */
data class VersionInfo(
    @SerializedName("min_android_version") val minVersion: String
)
