/*
 * A view whose only action is opening preferences.
 */
package app.issue.view

interface PreferencesView {

    fun openPreferences()
}
