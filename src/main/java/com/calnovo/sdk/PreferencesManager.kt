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

/**
 * Tag uses the simple name, unlike the other managers, which use the full name.
 */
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
    private var cydenexId: Int = 0
    /**
     * These flags start from the configuration and live only in memory, so changes are lost when a
     * new instance is built.
     */
    private var downloadUsingMobileData: Boolean = calnovoConfiguration.allowMobileDataDownloads()
    private var showThumbnailsBar: Boolean = calnovoConfiguration.enableThumbnailsNavigation()
    private var isPdfModeEnabled: Boolean = calnovoConfiguration.isPdfModeEnabled()
    private var isTextModeEnabled: Boolean = calnovoConfiguration.isTextModeEnabled()
    private var isBookmarkEnabled: Boolean = calnovoConfiguration.isBookmarkEnabled()
    private var isNotificationsEnabled: Boolean = calnovoConfiguration.isNotificationsEnabled()
    private var isTTSEnabled: Boolean = calnovoConfiguration.isTTSEnabled()
    private var hasThankYouPage = true
    @StringRes
    private var thankYouForReadingButtonTextRes = R.string.zsdk_done
    private var thankYouForReadingButtonActionMsg: Int? = null
    private var thankYouForReadingButtonAction: ThankYouPageAction? = null

    /**
     * Acts only when connected without Wi-Fi, i.e. on mobile data: allowing it starts the
     * downloader, disallowing it stops it. On Wi-Fi or offline nothing changes.
     */
    private fun checkConnectivityUsingConfiguration(allowMobileData: Boolean) {
        if (allowMobileData) {
            if (!connectivityRepository.isWifi() && connectivityRepository.isConnected()) {
                try {
                    calnovoProEngine.startDownloader()
                } catch (allowed: CalnovoErrorType.MobileDataDownloadNotAllowed) {
                    Log.e(TAG, allowed.message ?: "")
                }
            }
        } else {
            if (!connectivityRepository.isWifi() && connectivityRepository.isConnected()) {
                calnovoProEngine.stopDownloader()
            }
        }
    }

    override fun getConversionBoxActionListener(): CalnovoConfiguration.ConversionBoxListener =
        calnovoConfiguration.getConversionBoxListener()

    override fun setDefaultAutoDeleteMode(autoDeleteMode: AutoDeleteMode) =
        userRepository.setDefaultAutoDeleteMode(autoDeleteMode)

    override fun getDefaultAutoDeleteMode() = userRepository.getDefaultAutoDeleteMode()

    override fun setDefaultReaderMode(readerMode: ReadMode) =
        userRepository.setDefaultReaderMode(readerMode.value)

    override fun getDefaultReaderMode() = getReadMode(userRepository.getDefaultReaderMode())

    override fun setDownloadUsingMobileData(downloadUsingMobileData: Boolean) {
        this.downloadUsingMobileData = downloadUsingMobileData
        // The field is updated first so a later isDownloadAllowed call already reflects the new
        // choice.
        checkConnectivityUsingConfiguration(downloadUsingMobileData)
    }

    override fun getDownloadUsingMobileData() = downloadUsingMobileData

    override fun setCydenexId(cydenexId: Int) {
        this.cydenexId = cydenexId
        // Stored in both the user repository and analytics so both share one cydenex id.
        userRepository.setCydenexId(this.cydenexId)
        calnovoAnalyticsRepository.setCydenexId(this.cydenexId)
    }

    override fun getCydenexId(): Int = userRepository.getCydenexId()

    override fun getPaywallConversionButtonListener(): CalnovoConfiguration.PaywallConversionButtonListener =
        calnovoConfiguration.getPaywallConversionButtonListener()

    override fun getShareActionListener() = calnovoConfiguration.getShareListener()

    override fun getShowThumbnailsBar() = showThumbnailsBar

    override fun setShowThumbnailsBar(showThumbnailsBar: Boolean) {
        this.showThumbnailsBar = showThumbnailsBar
    }

    /**
     * Wi-Fi always allows downloads; mobile data only when the mobile-data preference is on.
     */
    override fun isDownloadAllowed(): Boolean =
        connectivityRepository.isWifi() || (connectivityRepository.isMobileData() && getDownloadUsingMobileData())

    override fun isNotificationsEnabled() = isNotificationsEnabled

    override fun setNotificationsEnabled(isNotificationsEnabled: Boolean) {
        this.isNotificationsEnabled = isNotificationsEnabled
    }

    override fun isPdfModeEnabled() = isPdfModeEnabled

    override fun setPdfModeEnabled(isPdfModeEnabled: Boolean) {
        this.isPdfModeEnabled = isPdfModeEnabled
    }

    override fun isTextModeEnabled() = isTextModeEnabled

    override fun setTextModeEnabled(isTextModeEnabled: Boolean) {
        this.isTextModeEnabled = isTextModeEnabled
    }

    override fun isBookmarkEnabled(): Boolean = isBookmarkEnabled

    override fun setBookmarkEnabled(isBookmarkEnabled: Boolean) {
        this.isBookmarkEnabled = isBookmarkEnabled
    }

    override fun isTTSEnabled(): Boolean = isTTSEnabled

    override fun setTTSEnabled(isTTSEnabled: Boolean) {
        this.isTTSEnabled = isTTSEnabled
    }

    override fun getThankYouForReadingButtonAction() = thankYouForReadingButtonAction

    override fun getThankYouForReadingButtonTextRes(): Int = thankYouForReadingButtonTextRes

    override fun getThankYouForReadingActionMessage(): Int? = thankYouForReadingButtonActionMsg

    override fun hasThankYouPage() = hasThankYouPage

    override fun showThankYouPage(hasThankYouPage: Boolean) {
        this.hasThankYouPage = hasThankYouPage
    }

    override fun setThankYouForReadingButtonAction(
        textRes: Int, action: ThankYouPageAction?, @StringRes infoTextRes: Int?
    ) {
        // Setting a button action turns the thank-you page back on even after
        // showThankYouPage(false).
        hasThankYouPage = true
        thankYouForReadingButtonTextRes = textRes
        thankYouForReadingButtonActionMsg = infoTextRes
        // The action is wrapped so a null action still yields a non-null handler that does nothing
        // when invoked.
        thankYouForReadingButtonAction = { issueIdentifier: CalnovoProPreferences.IssueViewIdentifier ->
            action?.invoke(issueIdentifier)
        }
    }
}
