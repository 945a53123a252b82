/*
 * Declares the reading-preferences screen. It shows or hides the text and PDF reading options, the
 * reading-mode switch and auto-download, and loads each stored setting into its control. It also
 * fills the auto-delete and reading-mode spinners.
 */
package app.settings.mvp

interface ReadingPreferencesView {

    fun showTextReadingOptions()

    fun showPdfReadingOptions()

    fun hidePdfReadingOptions()

    fun hideTextReadingOptions()

    fun showEmailNotificationPreferences()

    fun loadDownloadUsingCellular(downloadUsingCellular: Boolean)

    fun loadAutomaticallyDownloadIssues(automaticallyDownloadIssues: Boolean)

    fun setAutoDeleteModeSpinner(list: List<String>, selectedItem: String)

    val signInTitle: String

    val sourceScreen: String

    fun loadEnableThumbnailNavigation(enableThumbnailNavigation: Boolean)

    /**
     * The default reading mode arrives as an Int, while setReadingModeSpinner receives its values
     * as Strings.
     */
    fun loadDefaultReadingMode(defaultValueFromPreferences: Int)

    fun hideReadingModeSwitch()

    fun setReadingModeSpinner(readingModeValues: List<String>)

    fun showReadingModeSwitch()

    fun showAutoDownload()
}
