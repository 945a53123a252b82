/*
 * Holds a country code and an optional province code, which may be null.
 */
package app.domain.interactor

data class CountryData(
    val countryCode: String,
    val provinceCode: String?
)
