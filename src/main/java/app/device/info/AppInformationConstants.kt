/*
 * Log tag and fallback text used by the device information repository.
 */
package app.device.info

object AppInformationConstants {

    internal val TAG = AppInformationRepository::class.java.simpleName
    internal const val NOT_AVAILABLE = "Not available"
}
