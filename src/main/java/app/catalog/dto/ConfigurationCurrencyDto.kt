/*
 * Gson model pairing a country code with its currency code, both empty by default.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class ConfigurationCurrencyDto(
    @SerializedName("country_code") val countryCode: String = "",
    @SerializedName("currency_code") val currencyCode: String = ""
)
