/*
 * Supplies country, US state and Canadian state lists as name and code arrays, with functions that
 * turn a country or state into its display name.
 */
package app.locale.data

interface CountryData {
    val countryCodes: Array<String>
    val countryNames: Array<String>
    val countryCodesAlphaThree: Array<String>

    val countryCodesFromDevice: Array<String>

    val usStatesNames: Array<String>
    val usStatesCodes: Array<String>

    val canadaStatesNames: Array<String>
    val canadaStatesCodes: Array<String>

    fun getCountryName(locale: String): String
    fun getStateName(country: String, state: String): String
}
