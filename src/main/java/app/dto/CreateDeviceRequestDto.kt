/*
 * Holds a device-creation body; Gson sends each required field under its snake_case key, platform
 * as an integer.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class CreateDeviceRequestDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("last_seen_at")
    val lastSeenAt: String,
    @SerializedName("os")
    val os: String,
    @SerializedName("udid")
    val udid: String,
    @SerializedName("platform")
    val platform: Int
)
