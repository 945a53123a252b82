/*
 * Keeps reader settings in shared preferences and mirrors each saved value into the reader SDK
 * through IssueRepository2, so the store and the SDK agree after every save. Reads come only from
 * shared preferences, with defaults when a key is missing. cleanUpPreferences drops the stored
 * reading mode and re-saves the configured default, which also pushes that default to the SDK.
 */
package e.i.b.d.a.settings

import android.content.ContentResolver
import android.content.SharedPreferences
import android.provider.Settings
import app.reader.settings.IssueRepository2
import app.reader.settings.ReaderSettings
import app.prefs.PreferenceStore
import app.config.model.ConfigurationRepository
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.getReadMode

class ReaderPreferencesStore(
    private val configurationRepository: ConfigurationRepository,
    private val contentResolver: ContentResolver,
    private val sharedPreferences: SharedPreferences,
    private val calnovoSdkRepository: IssueRepository2,
) : PreferenceStore(sharedPreferences), ReaderSettings {

    /**
     * With no stored value, this falls back to the first configured reading mode: "pdf" maps to
     * PDF and anything else to TEXT. An empty modes list would throw on index 0.
     */
    override fun getDefaultReadingMode(): Int =
        getIntFromPreferences(
            "KEY_DEFAULT_READING_MODE",
            when(configurationRepository.getReadingModes()[0]) {
                "pdf" -> ReadMode.PDF.value
                else -> ReadMode.TEXT.value
            }
        )

    override fun saveDefaultReadingMode(readMode: Int) {
        syncStoreIntInPreferences("KEY_DEFAULT_READING_MODE", readMode)
        calnovoSdkRepository.setDefaultReaderMode(readMode)
    }

    override fun getDefaultReadingModeForReaderSDK(): ReadMode =
        getDefaultReadingMode().getReadMode()

    override fun shouldEnableThumbnailNavigation(): Boolean =
        getBooleanFromPreferences("KEY_ENABLE_THUBMNAIL_NAVIGATION", true)

    override fun saveEnableThumbnailNavigation(enable: Boolean) {
        storeBooleanInPreferences("KEY_ENABLE_THUBMNAIL_NAVIGATION", enable)
        calnovoSdkRepository.showThumbnailNavigation(enable)
    }

    override fun canDownloadUsingCellular(): Boolean =
        getBooleanFromPreferences("KEY_DOWNLOAD_USING_CELLULAR", false)

    override fun saveDownloadUsingCellular(canUseCellular: Boolean) {
        storeBooleanInPreferences("KEY_DOWNLOAD_USING_CELLULAR", canUseCellular)
        calnovoSdkRepository.setAllowMobileDataDownloads(canUseCellular)
    }

    /**
     * Matches the stored name against the AutoDeleteMode constants, defaulting to NEVER. A stored
     * name with no matching constant makes first throw NoSuchElementException.
     */
    override fun getAutoDeleteMode(): AutoDeleteMode =
        sharedPreferences.getString(
            "KEY_AUTO_DELETE_MODE",
            AutoDeleteMode.NEVER.name
        ).let { storedMode -> AutoDeleteMode.values().first { it.name == storedMode } }

    /**
     * This is not an override of ReaderSettings, so it is reachable only through this class type.
     */
    fun saveDefaultAutoDeleteMode(autoDeleteMode: AutoDeleteMode) {
        storeStringInPreferences("KEY_AUTO_DELETE_MODE", autoDeleteMode.name)
        calnovoSdkRepository.setDefaultAutoDeleteMode(autoDeleteMode)
    }

    val deviceId: String
        get() = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

    private fun reinitializeDefaultReadingMode() {
        saveDefaultReadingMode(getDefaultReadingMode())
    }

    /**
     * apply runs the cleanup only for its side effects, and the function always returns true.
     */
    fun cleanUpPreferences(): Boolean =
        true.apply {
            clearPreferences("KEY_DEFAULT_READING_MODE")
            reinitializeDefaultReadingMode()
        }
}
