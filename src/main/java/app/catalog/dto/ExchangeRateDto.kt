/*
 * Gson maps the JSON exchange_rate number into a single Double rate.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class ExchangeRateDto(
    @SerializedName("exchange_rate")
    val exchangeRate: Double
)
