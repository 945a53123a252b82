/*
 * Mutable Gson model of a country: name, code and a format string.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class CountryDto(
    @SerializedName("format") var format: String,
    @SerializedName("name") var name: String,
    @SerializedName("code") var code: String
)
