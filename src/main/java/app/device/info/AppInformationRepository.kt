/*
 * Gathers app and device details as display strings for DeviceInfo. Names, build details, locale
 * values and coreVersion are captured once when the object is constructed. appVersion, battery,
 * storage and network are recomputed on every read, so each read queries the system again. Any
 * value that cannot be read becomes the shared "Not available" text instead of null or an
 * exception.
 */
package app.device.info

import android.util.Log
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import app.info.device.DeviceInfo
import com.audiencemedia.app501.R
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToInt

class AppInformationRepository(private val context: Context) : DeviceInfo {

    override val appName: String = context.getString(R.string.application_name)
    override val platform: String = context.getString(R.string.zendesk_platform)
    /**
     * Joins brand, model, device name and OS release, with two spaces before the release.
     */
    override val deviceInformation: String =
        "${Build.BRAND} ${Build.MODEL} ${Build.DEVICE}  ${Build.VERSION.RELEASE}"
    override val androidVersion: String = Build.VERSION.RELEASE
    override val deviceModel: String = Build.MODEL
    override val appVersion: String
        get() =
            try {
                // If the package lookup fails, a warning is logged and the fallback text is
                // returned.
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                pInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w(AppInformationConstants.TAG, "PackageManager.NameNotFoundException: $e")
                AppInformationConstants.NOT_AVAILABLE
            }

    /**
     * A fixed literal, unlike appVersion, which is read from the package manager.
     */
    override val coreVersion: String = "1.40.0"
    override val batteryLevel: String
        get() {
            // A null receiver returns the last sticky battery broadcast without registering a
            // listener. If it is missing, level and scale stay -1 and the fallback is used. Level
            // 37 with scale 50 gives 74%.
            val batteryIntent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            val level = batteryIntent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
            val scale = batteryIntent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
            return if (level < 0 || scale <= 0) AppInformationConstants.NOT_AVAILABLE else "${((level.toFloat() / scale) * 100).roundToInt()}%"
        }

    override val totalSpace: String
        get() {
            val stat = StatFs(Environment.getExternalStorageDirectory().path)
            // Total size is block size times block count on external storage. freeSpace below
            // counts only the blocks available to the app.
            val sizeBytes = stat.blockSizeLong * stat.blockCountLong
            return getHumanReadableSize(sizeBytes)
        }

    override val freeSpace: String
        get() {
            val stat = StatFs(Environment.getExternalStorageDirectory().path)
            val freeSpaceBytes = stat.blockSizeLong * stat.availableBlocksLong
            return getHumanReadableSize(freeSpaceBytes)
        }

    override val networkType: String
        get() {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // With no active network this is null and the fallback is returned. Otherwise the
            // result looks like "MOBILE : LTE", or only the type name when the subtype is empty.
            val activeNetwork = connectivityManager.activeNetworkInfo

            return activeNetwork?.let {
                val mainNetworkType = it.typeName
                val subNetworkType = it.subtypeName

                if (mainNetworkType != null) {
                    if (!subNetworkType.isNullOrEmpty()) {
                        "$mainNetworkType : $subNetworkType"
                    } else {
                        mainNetworkType
                    }
                } else {
                    AppInformationConstants.NOT_AVAILABLE
                }
            } ?: run {
                AppInformationConstants.NOT_AVAILABLE
            }
        }

    /**
     * Read once at construction, so a later locale change is not reflected.
     */
    override val countryCode: String = Locale.getDefault().country

    /**
     * The language is uppercased, for example "en" becomes "EN".
     */
    override val language: String = Locale.getDefault().language.uppercase(Locale.getDefault())

    // Scales the byte count to the largest 1024-based unit that keeps the value at or above one
    private fun getHumanReadableSize(bytes: Long): String =
        if (bytes > 0) {
            val units = arrayOf("B", "kB", "MB", "GB", "TB")
            // digitGroups is the floor of log base 1024, so 5,368,709,120 bytes gives 3 and
            // formats as "5 GB". 1536 gives "1.5 kB". Zero or negative sizes return the fallback.
            val digitGroups = (log10(bytes.toDouble()) / log10(1024.0)).toInt()
            DecimalFormat("#,##0.#").format(bytes / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
        } else {
            AppInformationConstants.NOT_AVAILABLE
        }
}
