/*
 * Defines the settings contract for the SDK's reader: on/off flags, default reading and
 * auto-delete modes, an int id, and listeners for paywall, conversion-box and share actions. The
 * thank-you page is configured through one setter whose inputs have matching read-only properties.
 */
package com.calnovo.sdk

import androidx.annotation.StringRes
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

/**
 * The lambda runs with an IssueViewIdentifier as receiver, so its body can read publicationId and
 * issueId directly.
 */
typealias ThankYouPageAction = CalnovoProPreferences.IssueViewIdentifier.() -> Unit

interface CalnovoProPreferences {
    var isTextModeEnabled: Boolean

    var isPdfModeEnabled: Boolean

    val isDownloadAllowed: Boolean

    var isTTSEnabled: Boolean

    var downloadUsingMobileData: Boolean

    var isNotificationsEnabled: Boolean

    var isBookmarkEnabled: Boolean

    var defaultAutoDeleteMode: AutoDeleteMode

    var defaultReaderMode: ReadMode

    var cydenexId: Int

    var showThumbnailsBar: Boolean

    /**
     * Unlike the conversion-box and share listeners below, this listener is non-null, so every
     * implementation must supply one.
     */
    val paywallConversionButtonListener: CalnovoConfiguration.PaywallConversionButtonListener

    val conversionBoxActionListener: CalnovoConfiguration.ConversionBoxListener?

    val shareActionListener: CalnovoConfiguration.ShareListener?

    fun hasThankYouPage(): Boolean

    fun showThankYouPage(show: Boolean)

    /**
     * The text and message take string resource ids. The action and message default to null, so a
     * call can set only the button text.
     */
    fun setThankYouForReadingButtonAction(@StringRes textRes: Int,
        action: (IssueViewIdentifier.() -> Unit)? = null, @StringRes message: Int? = null)

    val thankYouForReadingButtonAction: ThankYouPageAction?

    val thankYouForReadingButtonTextRes: Int

    val thankYouForReadingActionMessage: Int?

    data class IssueViewIdentifier(val publicationId: Int, val issueId: Int)
}
