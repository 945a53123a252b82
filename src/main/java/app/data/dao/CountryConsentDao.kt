/*
 * Stores which countries need explicit consent and each country's default currency. Bulk inserts
 * return RxJava Observables of Boolean, and lookups by country code are suspend functions with
 * nullable results.
 */
package app.data.dao

import app.catalog.dto.ConfigurationCountryDto as ConfigurationCountry
import app.catalog.dto.ConfigurationCurrencyDto as ConfigurationCurrency

import rx.Observable

interface CountryConsentDao {

    fun insertCountriesDefaultCurrency(currencies: List<ConfigurationCurrency>): Observable<Boolean>

    fun insertCountriesConsentRequired(countries: List<ConfigurationCountry>): Observable<Boolean>

    suspend fun countryRequiresExplicitConsent(countryCode: String): Boolean?

    suspend fun getDefaultCurrencyForCountry(countryCode: String): String?
}
