package app.ui.screen

/**
 * Contract for ending the current screen, optionally reporting a result code and boolean extras.
 */
interface ScreenCloser {
    fun closeScreen(resultCode: Int? = null, extras: HashMap<String, Boolean>? = null)

    /**
     * Closes the screen with no result code and no extras.
     */
    fun closeScreenWithDefaults() = closeScreen()
}
