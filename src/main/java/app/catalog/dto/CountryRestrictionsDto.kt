/*
 * Gson model wrapping a restriction's country as a nested CountryCode object.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class CountryRestrictionsDto(
    @SerializedName("country") val country: CountryCode
)
