/*
 * Mutable Gson model holding one country code, empty by default.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class ConfigurationCountryDto(
    @SerializedName("country_code") var countryCode: String = ""
)
