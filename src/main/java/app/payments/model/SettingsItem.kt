package app.payments.model

/**
 * One row of the settings list: its type picks the row layout and the click it leads to.
 */
data class SettingsItem(val type: Int, val title: String, val iconRes: Int = 0)
