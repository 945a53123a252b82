package app.catalog.dto

import com.google.gson.annotations.SerializedName

/** The country a publication is published in. */
data class CountryInfo(
    @SerializedName("code") val code: String?,
    @SerializedName("name") val name: String?
)
