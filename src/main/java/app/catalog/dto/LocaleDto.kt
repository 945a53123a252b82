package app.catalog.dto

import com.google.gson.annotations.SerializedName

/** The locale a publication is written for. */
data class LocaleDto(
    @SerializedName("code") val code: String?,
    @SerializedName("language_code") val languageCode: String?
)
