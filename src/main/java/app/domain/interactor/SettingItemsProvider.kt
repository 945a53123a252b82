package app.domain.interactor

import app.payments.model.SettingsItem

/**
 * Provides the list of settings items.
 */
interface SettingItemsProvider {
    /**
     * Returns the settings entries in the order they are to be listed.
     */
    fun getSettingItems(): List<SettingsItem>
}
