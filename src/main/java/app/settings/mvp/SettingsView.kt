/*
 * Declares the settings screen: setting up the list from a package name, errors, test-mode state
 * and titles.
 */
package app.settings.mvp

interface SettingsView {

    fun initializeSettingsList(packageName: String)

    fun onNetworkError()

    val signInTitle: String

    fun showTestModeEnabled()

    fun showTestModeDisabled()

    val sourceScreen: String
}
