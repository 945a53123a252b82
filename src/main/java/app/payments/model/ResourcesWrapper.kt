/*
 * Turns a settings row type number into a SettingsItem whose title is read from the resources on
 * each call, with the icon left at its default of 0.
 */
package app.payments.model

import android.content.res.Resources
import com.audiencemedia.app501.R

/**
 * Builds the settings rows from the app's resources, one title per row type.
 */
class ResourcesWrapper(private val resources: Resources) {

    /**
     * Maps a row type to its title string resource. Types 11 and 12 share the sign-in title, and
     * any other type, such as 0 or 8, throws IllegalArgumentException.
     */
    private fun titleRes(type: Int): Int = when (type) {
        1 -> R.string.settings_account
        2 -> R.string.settings_help_item
        3 -> R.string.settings_how_to_navigate_item
        4 -> R.string.legal_notices_item
        5 -> R.string.settings_application
        6 -> R.string.settings_preferences_item
        7 -> R.string.payment_info_title
        9 -> R.string.title_activity_international_stores
        10 -> R.string.settings_powered_by
        11, 12 -> R.string.settings_sign_in_item
        13 -> R.string.contact_us_item
        14 -> R.string.settings_restore_purchases_item
        15 -> R.string.external_url_title
        else -> throw IllegalArgumentException("Unknown settings item type $type")
    }

    fun getSettingsItem(type: Int): SettingsItem = SettingsItem(type, resources.getString(titleRes(type)))
}
