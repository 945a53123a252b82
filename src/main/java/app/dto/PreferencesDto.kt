/*
 * Gson maps the single preference default_locale_code to defaultLocaleCode.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class PreferencesDto (
    @SerializedName("default_locale_code")
    val defaultLocaleCode: String,
)
