/*
 * Gson maps project settings into two lists: the countries that require marketing consent and each
 * country's default currency. Import aliases shorten the element type names.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName
import app.catalog.dto.ConfigurationCountryDto as ConfigurationCountry
import app.catalog.dto.ConfigurationCurrencyDto as ConfigurationCurrency

data class ProjectConfigurationDto(
    @SerializedName("countries_marketing_consent_required")
    val countriesRequiringConsent: List<ConfigurationCountry>,

    @SerializedName("countries_default_currencies")
    val countriesDefaultCurrencies: List<ConfigurationCurrency>

)
