/*
 * Holds settings constants and a factory that returns a new SettingsFragment.
 */
package app.reader.injection

const val MIN_CLICKS_ON_VERSION = 10
const val GOOGLE_AUTHORIZATION_CODE = 333

fun newInstanceOfSettingsFragment(): SettingsFragment = SettingsFragment()
