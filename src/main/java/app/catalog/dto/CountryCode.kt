/*
 * Mutable Gson wrapper around one country code read from the "code" key.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

class CountryCode(
    @SerializedName("code") var code: String,
)
