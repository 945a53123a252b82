/*
 * Declares one method that fills a SettingsFragment's injectable members.
 */
package app.injection.component

import app.reader.injection.SettingsFragment

interface ArticleComponent {

    fun inject(settingsFragment: SettingsFragment)
}
