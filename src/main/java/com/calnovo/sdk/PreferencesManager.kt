/*
 * Implements the SDK preference API from three sources. Values read from and written to the user
 * repository: the cydenex id, the auto-delete mode and the reader mode. Flags copied once from
 * CalnovoConfiguration at construction and then held in memory. Listeners read live from the
 * configuration on each access. Changing downloadUsingMobileData at once starts or stops the
 * downloader through the engine when the device is connected but not on Wi-Fi. The thank-you page
 * settings live only in this object.
 */
package com.calnovo.sdk

import android.util.Log
import androidx.annotation.StringRes
import app.analytics2.AnalyticsRepository
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.getReadMode

private val TAG = PreferencesManager::class.java.simpleName

internal class PreferencesManager constructor(
    private val userRepository: UserRepository,
    private val connectivityRepository: ConnectivityRepository,
    private val calnovoConfiguration: CalnovoConfiguration,
    private val calnovoProEngine: CalnovoProEngine,
    private val calnovoAnalyticsRepository: AnalyticsRepository
) : CalnovoProPreferences {

    /**
     * Starts at 0 and is only written by setCydenexId; getCydenexId reads the repository, not
     * this field.
     */
    override var cydenexId: Int = 0
        get() = userRepository.cydenexId
        set(value) {
            field = value
            // Stored in both the user repository and analytics so both share one cydenex id.
            userRepository.cydenexId = field
            calnovoAnalyticsRepository.setCydenexId(field)
        }
    /**
     * The initializer writes the backing field directly, so the starting value runs no
     * connectivity check. Only later assignments start or stop the downloader.
     */
    override var downloadUsingMobileData: Boolean = calnovoConfiguration.allowMobileDataDownloads()
        set(value) {
            field = value
            checkConnectivityUsingConfiguration(value)
        }
    override var showThumbnailsBar: Boolean = calnovoConfiguration.enableThumbnailsNavigation()
    override var isPdfModeEnabled: Boolean = calnovoConfiguration.isPdfModeEnabled()
    override var isTextModeEnabled: Boolean = calnovoConfiguration.isTextModeEnabled()
    override var isBookmarkEnabled: Boolean = calnovoConfiguration.isBookmarkEnabled()
    override var isNotificationsEnabled: Boolean = calnovoConfiguration.isNotificationsEnabled()
    override var isTTSEnabled: Boolean = calnovoConfiguration.isTTSEnabled()
    private var hasThankYouPage = true
    @StringRes
    override var thankYouForReadingButtonTextRes = R.string.zsdk_done
    private var thankYouForReadingButtonActionMsg: Int? = null
    override var thankYouForReadingButtonAction: ThankYouPageAction? = null

    private fun checkConnectivityUsingConfiguration(allowMobileData: Boolean) {
        if (allowMobileData) {
            // On a connected non-Wi-Fi network, turning mobile data on starts the downloader, and
            // a MobileDataDownloadNotAllowed from it is logged rather than thrown. On Wi-Fi or
            // with no connection, neither branch does anything.
            if (!connectivityRepository.isWifi() && connectivityRepository.isConnected()) {
                try {
                    calnovoProEngine.startDownloader(null)
                } catch (allowed: CalnovoErrorType.MobileDataDownloadNotAllowed) {
                    Log.e(TAG, allowed.message ?: "")
                }
            }
        } else {
            // Turning mobile data off stops the downloader only on a connected non-Wi-Fi network,
            // so downloads over Wi-Fi keep running.
            if (!connectivityRepository.isWifi() && connectivityRepository.isConnected()) {
                calnovoProEngine.stopDownloader()
            }
        }
    }

    override val conversionBoxActionListener: CalnovoConfiguration.ConversionBoxListener?
        get() = calnovoConfiguration.getConversionBoxListener()

    override var defaultAutoDeleteMode: AutoDeleteMode
        get() = userRepository.defaultAutoDeleteMode
        set(autoDeleteMode) { userRepository.defaultAutoDeleteMode = autoDeleteMode }

    /**
     * The reader mode is stored as its value and mapped back with getReadMode on each read.
     */
    override var defaultReaderMode: ReadMode
        get() = getReadMode(userRepository.defaultReaderMode)
        set(readerMode) { userRepository.defaultReaderMode = readerMode.value }

    override val paywallConversionButtonListener: CalnovoConfiguration.PaywallConversionButtonListener
        get() = calnovoConfiguration.getPaywallConversionButtonListener()

    override val shareActionListener: CalnovoConfiguration.ShareListener?
        get() = calnovoConfiguration.getShareListener()

    /**
     * Wi-Fi alone allows downloads, while mobile data also needs the flag. For example, mobile
     * data with downloadUsingMobileData set to false gives false, and a connection that is neither
     * Wi-Fi nor mobile data also gives false.
     */
    override val isDownloadAllowed: Boolean
        get() = connectivityRepository.isWifi() || (connectivityRepository.isMobileData() && downloadUsingMobileData)

    override val thankYouForReadingActionMessage: Int? get() = thankYouForReadingButtonActionMsg

    override fun hasThankYouPage() = hasThankYouPage

    override fun showThankYouPage(hasThankYouPage: Boolean) {
        this.hasThankYouPage = hasThankYouPage
    }

    override fun setThankYouForReadingButtonAction(
        textRes: Int, action: ThankYouPageAction?, @StringRes infoTextRes: Int?
    ) {
        // Setting an action always turns the thank-you page back on, even after
        // showThankYouPage(false).
        hasThankYouPage = true
        thankYouForReadingButtonTextRes = textRes
        thankYouForReadingButtonActionMsg = infoTextRes
        // The stored action is a new lambda that calls the given action with this manager. It is
        // therefore non-null even when action is null, and in that case it does nothing.
        thankYouForReadingButtonAction = {
            action?.invoke(this)
        }
    }
}
