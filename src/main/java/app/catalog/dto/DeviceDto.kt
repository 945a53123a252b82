/*
 * Immutable value holder pairing a numeric id with a device udid string.
 */
package app.catalog.dto

data class DeviceDto(
    val id: Long,
    val udid: String
)
