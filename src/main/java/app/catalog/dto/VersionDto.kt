/*
 * Gson model carrying the minimum Android version as a string.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class VersionDto(
    @SerializedName("min_android_version") val minVersion: String
)
