/*
 * Turns configuration DTO lists into table rows: countries become consent-required rows holding
 * only the country code, and currencies become default-currency rows pairing country and currency
 * codes. Each list function maps the items one by one through a private extension.
 */
package com.calnovo.baseapplication.common.data.database.mapper

import com.calnovo.baseapplication.common.data.database.model.CountriesConsentRequiredTable
import com.calnovo.baseapplication.common.data.database.model.CountriesDefaultCurrenciesTable

import app.catalog.dto.ConfigurationCountryDto as ConfigurationCountry
import app.catalog.dto.ConfigurationCurrencyDto as ConfigurationCurrency

/**
 * Output keeps input order and size; duplicates stay as separate rows, and an empty list gives an
 * empty result.
 */
fun convertConfigurationCountriesDtos(configurationCountriesDtos: List<ConfigurationCountry>): List<CountriesConsentRequiredTable> {
    val result = mutableListOf<CountriesConsentRequiredTable>()
    configurationCountriesDtos.forEach {
        result.add(it.convertConfigurationCountryDto())
    }
    return result
}

private fun ConfigurationCountry.convertConfigurationCountryDto(): CountriesConsentRequiredTable = CountriesConsentRequiredTable(
    countryCode = countryCode
)

fun convertConfigurationCurrenciesDtos(configurationCurrenciesDtos: List<ConfigurationCurrency>): List<CountriesDefaultCurrenciesTable> {
    val result = mutableListOf<CountriesDefaultCurrenciesTable>()
    configurationCurrenciesDtos.forEach {
        result.add(it.convertConfigurationCurrencyDto())
    }
    return result
}

/**
 * Both codes are copied as they are, with no checks or deduplication.
 */
private fun ConfigurationCurrency.convertConfigurationCurrencyDto(): CountriesDefaultCurrenciesTable =
    CountriesDefaultCurrenciesTable(
    countryCode = countryCode,
    currencyCode = currencyCode
)
