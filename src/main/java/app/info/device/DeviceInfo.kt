/*
 * Describes the running device and app as string properties, including storage, battery and
 * network values that are given as text rather than numbers.
 */
package app.info.device

interface DeviceInfo {
    val platform: String
    val appName: String
    val androidVersion: String
    val appVersion: String
    val deviceModel: String
    val deviceInformation: String
    val coreVersion: String
    val countryCode: String
    val freeSpace: String
    val totalSpace: String
    val batteryLevel: String
    val language: String
    val networkType: String
}
