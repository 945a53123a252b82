package app.payments.model

/**
 * A third-party library's name with its licence text.
 */
data class ThirdPartyLicenseItem(val name: String, val license: String)
