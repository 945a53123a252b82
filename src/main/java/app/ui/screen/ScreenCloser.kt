package app.ui.screen

/**
 * Contract for ending the current screen, optionally reporting a result code and boolean extras.
 */
interface ScreenCloser {
    fun closeScreen(resultCode: Int? = null, extras: HashMap<String, Boolean>? = null)

    /**
     * Closes the screen with the given result code (none by default) and no extras.
     */
    fun closeScreenWithDefaults(resultCode: Int? = null) = closeScreen(resultCode, null)
}
