/*
 * Stores reader preferences: the default reading mode, thumbnail navigation, cellular downloads
 * and the auto-delete mode.
 */
package app.reader.settings

import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

interface ReaderSettings {
    fun saveDefaultReadingMode(readMode: Int)
    /**
     * The reading mode is saved as an Int and read back either as the SDK's ReadMode or, through
     * getDefaultReadingMode, as the raw Int.
     */
    fun getDefaultReadingModeForReaderSDK(): ReadMode
    fun getDefaultReadingMode(): Int
    fun shouldEnableThumbnailNavigation(): Boolean
    fun saveEnableThumbnailNavigation(isEnabled: Boolean)
    fun canDownloadUsingCellular(): Boolean
    fun saveDownloadUsingCellular(download: Boolean)
    /**
     * The auto-delete mode has a getter only and no save method here.
     */
    fun getAutoDeleteMode(): AutoDeleteMode
}
