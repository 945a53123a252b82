/*
 * Immutable record of app, device, storage, network and user details; every field is a non-null
 * String except the authOptions list.
 */
package app.payments.model

data class DeviceMetadataView(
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
    val userId: String,
    val email: String,
    val countryCode: String,
    val language: String,
    val publisherId: String,
    val publisherName: String,
    val publicationId: String,
    val authOptions: List<String>
)
