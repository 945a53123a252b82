/*
 * Declares suspend lookups of a currency from a country and state, plus a country-code lookup.
 */
package app.domain.interactor

interface CountryCurrencyInteractor {

    suspend fun getAssociatedCountryCurrency(country: String, state: String): String

    suspend fun getCurrencyCode(countryCode: String?): String

    fun getCountryCode(countryCode: String? = null): String

}
