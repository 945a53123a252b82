/*
 * Holds the log tag for SettingsPresenter, taken from that class's simple name.
 */
package app.settings.presenter

object SettingsPresenterTag {
    val TAG: String = SettingsPresenter::class.java.simpleName
}
