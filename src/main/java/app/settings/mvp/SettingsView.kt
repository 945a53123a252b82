package app.settings.mvp

/**
 * Main settings screen.
 */
interface SettingsView {

    /**
     * packageName is passed to the settings list as it is built.
     */
    fun initializeSettingsList(packageName: String)

    fun onNetworkError()

    fun getSignInTitle(): String

    fun showTestModeEnabled()

    fun showTestModeDisabled()

    fun getSourceScreen(): String?
}
