/*
 * Immutable holder for the thirteen string values the device information repository exposes, with
 * data-class equality and copy.
 */
package app.device.info.model

data class AppInformationData(
    val appName: String,
    val platform: String,
    val deviceInformation: String,
    val androidVersion: String,
    val deviceModel: String,
    val appVersion: String,
    val coreVersion: String,
    val batteryLevel: String,
    val totalSpace: String,
    val freeSpace: String,
    val networkType: String,
    val countryCode: String,
    val language: String

)
